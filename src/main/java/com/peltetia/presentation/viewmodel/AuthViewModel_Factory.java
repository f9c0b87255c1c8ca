/*
 * Builds AuthViewModel instances for Dagger from three providers: a Context, an AuthRepository and
 * a PushNotificationRepository. get resolves all three and hands them to newInstance, which calls
 * the constructor. create is the static way to wrap the same providers in a factory.
 */
package com.peltetia.presentation.viewmodel;

import android.content.Context;

import com.peltetia.data.repository.AuthRepository;
import com.peltetia.data.repository.PushNotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  /**
   * Providers are stored unresolved, so nothing is looked up until get is called.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<PushNotificationRepository> pushNotificationRepositoryProvider;

  public AuthViewModel_Factory(Provider<Context> contextProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
  }

  @Override
  public AuthViewModel get() {
    // Every call resolves the providers again, in constructor-argument order, and returns a new
    // AuthViewModel. The factory keeps no instance between calls.
    return newInstance(contextProvider.get(), authRepositoryProvider.get(), pushNotificationRepositoryProvider.get());
  }

  public static AuthViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider) {
    return new AuthViewModel_Factory(contextProvider, authRepositoryProvider, pushNotificationRepositoryProvider);
  }

  /**
   * Builds the view model directly from dependencies that are already resolved, without going
   * through any provider.
   */
  public static AuthViewModel newInstance(Context context, AuthRepository authRepository,
      PushNotificationRepository pushNotificationRepository) {
    return new AuthViewModel(context, authRepository, pushNotificationRepository);
  }
}
