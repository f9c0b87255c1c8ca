/*
 * Exposes BankViewModel's key string as a Dagger Factory. get and the static provide both delegate
 * to KeyModule.provide and reject a null result. create always returns one shared instance.
 */
package com.peltetia.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BankViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BankViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BankViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This holder class is initialized only on the first call to create, so the single instance is
   * built lazily and the JVM makes that step thread-safe.
   */
  private static final class InstanceHolder {
    private static final BankViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BankViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
