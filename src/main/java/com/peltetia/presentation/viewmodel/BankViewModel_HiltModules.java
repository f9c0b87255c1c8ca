/*
 * Adds BankViewModel to Hilt's view-model lookup. BindsModule maps the class name to the instance
 * as a ViewModel, and KeyModule contributes the same name to a string set.
 */
package com.peltetia.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BankViewModel_HiltModules {
  private BankViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.peltetia.presentation.viewmodel.BankViewModel")
    public abstract ViewModel binds(BankViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey used in BindsModule, character for character, so the set entry
      // and the map key refer to the same view model.
      return "com.peltetia.presentation.viewmodel.BankViewModel";
    }
  }
}
