/*
 * Registers WinningsViewModel in Dagger multibindings, one module adding it to a ViewModel map
 * under its class name and the other adding that name to a string set.
 */
package com.peltetia.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WinningsViewModel_HiltModules {
  private WinningsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.peltetia.presentation.viewmodel.WinningsViewModel")
    public abstract ViewModel binds(WinningsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Identical to the @StringKey in BindsModule, which keeps the set and the map in step.
      return "com.peltetia.presentation.viewmodel.WinningsViewModel";
    }
  }
}
