/*
 * Exposes SliderMenuViewModel_HiltModules.KeyModule.provide() as a Dagger Factory<String>.
 * create() returns one shared instance, built lazily when InstanceHolder is first loaded, and
 * get() and the static provide() both return the key string.
 */
package com.peltetia.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SliderMenuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SliderMenuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the @Provides method returns null.
    return Preconditions.checkNotNullFromProvides(SliderMenuViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SliderMenuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SliderMenuViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
