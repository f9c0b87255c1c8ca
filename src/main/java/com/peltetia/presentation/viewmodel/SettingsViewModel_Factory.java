/*
 * Creates SettingsViewModel for Dagger: get() pulls a PushNotificationRepository from the stored
 * provider and hands it to newInstance, and the static create and newInstance let other code build
 * the factory or the view model directly.
 */
package com.peltetia.presentation.viewmodel;

import com.peltetia.data.repository.PushNotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<PushNotificationRepository> pushNotificationRepositoryProvider;

  public SettingsViewModel_Factory(
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider) {
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The provider is asked on each call, and each call returns a new view model.
    return newInstance(pushNotificationRepositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider) {
    return new SettingsViewModel_Factory(pushNotificationRepositoryProvider);
  }

  public static SettingsViewModel newInstance(
      PushNotificationRepository pushNotificationRepository) {
    return new SettingsViewModel(pushNotificationRepository);
  }
}
