/*
 * Registers AuthViewModel with Hilt's view-model lookup. BindsModule adds it to a ViewModel map
 * keyed by its fully qualified class name. KeyModule adds the same name to a set of strings.
 */
package com.peltetia.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuthViewModel_HiltModules {
  private AuthViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.peltetia.presentation.viewmodel.AuthViewModel")
    public abstract ViewModel binds(AuthViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This value must match the StringKey on BindsModule exactly, or the key set and the map
      // will not line up.
      return "com.peltetia.presentation.viewmodel.AuthViewModel";
    }
  }
}
