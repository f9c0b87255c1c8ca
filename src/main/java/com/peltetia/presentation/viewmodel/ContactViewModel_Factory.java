/*
 * Supplies ContactViewModel instances to Dagger. Its only dependency is a MarketRepository, taken
 * from the provider given to the constructor or to create. get resolves that provider and passes
 * the repository to newInstance.
 */
package com.peltetia.presentation.viewmodel;

import com.peltetia.data.repository.MarketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactViewModel_Factory implements Factory<ContactViewModel> {
  private final Provider<MarketRepository> marketRepositoryProvider;

  public ContactViewModel_Factory(Provider<MarketRepository> marketRepositoryProvider) {
    this.marketRepositoryProvider = marketRepositoryProvider;
  }

  @Override
  public ContactViewModel get() {
    // Returns a new ContactViewModel on every call. The repository instance it receives depends on
    // how its provider is scoped.
    return newInstance(marketRepositoryProvider.get());
  }

  public static ContactViewModel_Factory create(Provider<MarketRepository> marketRepositoryProvider) {
    return new ContactViewModel_Factory(marketRepositoryProvider);
  }

  /**
   * Constructs the view model directly from a MarketRepository that is already resolved.
   */
  public static ContactViewModel newInstance(MarketRepository marketRepository) {
    return new ContactViewModel(marketRepository);
  }
}
