/*
 * Wraps BetPlacementViewModel's key string in a Dagger Factory. Both get and the static provide
 * read KeyModule.provide and fail on null. create hands out the same instance each time.
 */
package com.peltetia.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BetPlacementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BetPlacementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BetPlacementViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is not loaded until create first touches it, so the shared instance is made
   * on demand, once, under JVM class-initialization locking.
   */
  private static final class InstanceHolder {
    private static final BetPlacementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BetPlacementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
