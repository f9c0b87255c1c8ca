/*
 * Supplies MaintenanceViewModel instances to Dagger from a single MaintenanceRepository provider.
 * get resolves the provider and passes the result to newInstance, which calls the constructor.
 * create is the static way to wrap the provider.
 */
package com.peltetia.presentation.viewmodel;

import com.peltetia.data.repository.MaintenanceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintenanceViewModel_Factory implements Factory<MaintenanceViewModel> {
  /**
   * Resolved only inside get, so building the factory does not build the repository.
   */
  private final Provider<MaintenanceRepository> maintenanceRepositoryProvider;

  public MaintenanceViewModel_Factory(
      Provider<MaintenanceRepository> maintenanceRepositoryProvider) {
    this.maintenanceRepositoryProvider = maintenanceRepositoryProvider;
  }

  @Override
  public MaintenanceViewModel get() {
    // Every call returns a new MaintenanceViewModel. Whether the repository behind it is shared
    // depends on the provider's scope.
    return newInstance(maintenanceRepositoryProvider.get());
  }

  public static MaintenanceViewModel_Factory create(
      Provider<MaintenanceRepository> maintenanceRepositoryProvider) {
    return new MaintenanceViewModel_Factory(maintenanceRepositoryProvider);
  }

  /**
   * Builds the view model from a repository that is already resolved, bypassing the provider.
   */
  public static MaintenanceViewModel newInstance(
      MaintenanceRepository maintenanceRepository) {
    return new MaintenanceViewModel(maintenanceRepository);
  }
}
