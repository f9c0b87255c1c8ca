/*
 * Wraps MarketViewModel's key string in a Dagger Factory. get and the static provide both call
 * KeyModule.provide and throw on null. create returns one shared instance.
 */
package com.peltetia.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MarketViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MarketViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MarketViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating INSTANCE until the first call to create, and the JVM
   * guarantees that creation happens once.
   */
  private static final class InstanceHolder {
    private static final MarketViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MarketViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
