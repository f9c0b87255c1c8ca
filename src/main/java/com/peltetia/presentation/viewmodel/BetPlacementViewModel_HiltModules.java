/*
 * Registers BetPlacementViewModel for Hilt. BindsModule places it in a ViewModel map under its
 * fully qualified class name, and KeyModule adds that same name to a string set.
 */
package com.peltetia.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BetPlacementViewModel_HiltModules {
  private BetPlacementViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.peltetia.presentation.viewmodel.BetPlacementViewModel")
    public abstract ViewModel binds(BetPlacementViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey above. If either string changes alone, the key set and the
      // ViewModel map no longer agree for this class.
      return "com.peltetia.presentation.viewmodel.BetPlacementViewModel";
    }
  }
}
