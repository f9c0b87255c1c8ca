/*
 * Creates SliderMenuViewModel for Dagger from three providers, for AuthRepository,
 * ProfileRepository and TokenManager. get() resolves all three and passes them to newInstance, and
 * create wraps providers in a new factory without resolving them.
 */
package com.peltetia.presentation.viewmodel;

import com.peltetia.data.local.TokenManager;
import com.peltetia.data.repository.AuthRepository;
import com.peltetia.data.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SliderMenuViewModel_Factory implements Factory<SliderMenuViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public SliderMenuViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public SliderMenuViewModel get() {
    // Providers are resolved left to right on every call, so each get() builds a fresh view model
    // and requests each dependency anew; the argument order must stay auth, profile, token to
    // match the constructor.
    return newInstance(authRepositoryProvider.get(), profileRepositoryProvider.get(), tokenManagerProvider.get());
  }

  public static SliderMenuViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new SliderMenuViewModel_Factory(authRepositoryProvider, profileRepositoryProvider, tokenManagerProvider);
  }

  /**
   * Lets callers that already hold the three dependencies skip the providers.
   */
  public static SliderMenuViewModel newInstance(AuthRepository authRepository,
      ProfileRepository profileRepository, TokenManager tokenManager) {
    return new SliderMenuViewModel(authRepository, profileRepository, tokenManager);
  }
}
