/*
 * Registers MaintenanceViewModel for Hilt. BindsModule maps its fully qualified class name to the
 * instance as a ViewModel, and KeyModule adds that name to a string set.
 */
package com.peltetia.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MaintenanceViewModel_HiltModules {
  private MaintenanceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.peltetia.presentation.viewmodel.MaintenanceViewModel")
    public abstract ViewModel binds(MaintenanceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must be the same string as the StringKey on BindsModule, so the set entry and the map key
      // match.
      return "com.peltetia.presentation.viewmodel.MaintenanceViewModel";
    }
  }
}
