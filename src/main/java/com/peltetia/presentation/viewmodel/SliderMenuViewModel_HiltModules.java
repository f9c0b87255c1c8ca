/*
 * Registers SliderMenuViewModel in Dagger multibindings: BindsModule maps its class name to the
 * instance in a ViewModel map, and KeyModule puts the same name into a string set.
 */
package com.peltetia.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SliderMenuViewModel_HiltModules {
  private SliderMenuViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.peltetia.presentation.viewmodel.SliderMenuViewModel")
    public abstract ViewModel binds(SliderMenuViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The set entry has to equal the @StringKey value so the two bindings line up.
      return "com.peltetia.presentation.viewmodel.SliderMenuViewModel";
    }
  }
}
