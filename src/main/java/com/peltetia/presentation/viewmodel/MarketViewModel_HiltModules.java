/*
 * Registers MarketViewModel with Hilt. BindsModule adds it to a ViewModel map under its fully
 * qualified class name, and KeyModule adds that same name to a string set.
 */
package com.peltetia.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MarketViewModel_HiltModules {
  private MarketViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.peltetia.presentation.viewmodel.MarketViewModel")
    public abstract ViewModel binds(MarketViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept equal to the StringKey in BindsModule, so the key set and the ViewModel map stay in
      // agreement for this class.
      return "com.peltetia.presentation.viewmodel.MarketViewModel";
    }
  }
}
