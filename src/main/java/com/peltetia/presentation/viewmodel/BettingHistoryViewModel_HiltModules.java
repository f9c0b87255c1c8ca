/*
 * Makes BettingHistoryViewModel known to Hilt. BindsModule maps its fully qualified class name to
 * the instance as a ViewModel, and KeyModule puts that name into a string set.
 */
package com.peltetia.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BettingHistoryViewModel_HiltModules {
  private BettingHistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.peltetia.presentation.viewmodel.BettingHistoryViewModel")
    public abstract ViewModel binds(BettingHistoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay the same string as the StringKey in BindsModule, so that the entry in the key
      // set and the key in the ViewModel map name the same class.
      return "com.peltetia.presentation.viewmodel.BettingHistoryViewModel";
    }
  }
}
