/*
 * Exposes WinningsViewModel_HiltModules.KeyModule.provide() as a Dagger Factory<String>; create()
 * hands out a single instance held by InstanceHolder, so repeated calls return the same object.
 */
package com.peltetia.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WinningsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WinningsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast with an exception if the @Provides method yields null.
    return Preconditions.checkNotNullFromProvides(WinningsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final WinningsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WinningsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
