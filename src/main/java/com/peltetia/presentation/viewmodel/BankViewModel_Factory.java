/*
 * Supplies BankViewModel instances to Dagger. get resolves the BankRepository provider and passes
 * the result to newInstance, which calls the constructor, so every call yields a new view model.
 */
package com.peltetia.presentation.viewmodel;

import com.peltetia.data.repository.BankRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BankViewModel_Factory implements Factory<BankViewModel> {
  /**
   * Kept as a provider so the repository is looked up at each get, not when the factory is built.
   */
  private final Provider<BankRepository> bankRepositoryProvider;

  public BankViewModel_Factory(Provider<BankRepository> bankRepositoryProvider) {
    this.bankRepositoryProvider = bankRepositoryProvider;
  }

  @Override
  public BankViewModel get() {
    return newInstance(bankRepositoryProvider.get());
  }

  public static BankViewModel_Factory create(Provider<BankRepository> bankRepositoryProvider) {
    return new BankViewModel_Factory(bankRepositoryProvider);
  }

  public static BankViewModel newInstance(BankRepository bankRepository) {
    return new BankViewModel(bankRepository);
  }
}
