/*
 * Supplies NotificationViewModel instances to Dagger from a NotificationRepository provider. get
 * resolves the provider and passes the repository to newInstance, which calls the constructor, so
 * every call yields a new view model. create wraps the same provider.
 */
package com.peltetia.presentation.viewmodel;

import com.peltetia.data.repository.NotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  /**
   * Stored as a provider so the repository is resolved at each get rather than when the factory is
   * constructed.
   */
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public NotificationViewModel_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public NotificationViewModel get() {
    return newInstance(notificationRepositoryProvider.get());
  }

  public static NotificationViewModel_Factory create(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new NotificationViewModel_Factory(notificationRepositoryProvider);
  }

  public static NotificationViewModel newInstance(
      NotificationRepository notificationRepository) {
    // Creates the view model directly from a NotificationRepository that is already resolved,
    // without going through the provider.
    return new NotificationViewModel(notificationRepository);
  }
}
