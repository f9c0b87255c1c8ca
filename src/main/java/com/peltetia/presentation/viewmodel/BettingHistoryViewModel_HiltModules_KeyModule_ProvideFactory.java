/*
 * Exposes BettingHistoryViewModel's key string as a Dagger Factory. Both get and the static
 * provide call KeyModule.provide and throw on null. create returns one shared instance.
 */
package com.peltetia.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BettingHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BettingHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BettingHistoryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Because this nested class is loaded lazily, INSTANCE is created on the first call to create
   * and only once.
   */
  private static final class InstanceHolder {
    private static final BettingHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BettingHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
