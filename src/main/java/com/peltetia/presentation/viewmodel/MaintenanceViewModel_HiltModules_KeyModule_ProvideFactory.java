/*
 * Exposes MaintenanceViewModel's key string as a Dagger Factory. Both get and the static provide
 * delegate to KeyModule.provide and reject null. create always returns the same instance.
 */
package com.peltetia.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MaintenanceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MaintenanceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MaintenanceViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded only when create first reads INSTANCE, so the shared factory is built lazily and
   * exactly once by class initialization.
   */
  private static final class InstanceHolder {
    private static final MaintenanceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MaintenanceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
