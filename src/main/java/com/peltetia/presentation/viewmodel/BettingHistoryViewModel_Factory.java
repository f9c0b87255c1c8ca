/*
 * Supplies BettingHistoryViewModel instances to Dagger from one BettingHistoryRepository provider.
 * get resolves the provider and passes the repository to newInstance, which calls the constructor,
 * so each call returns a fresh view model.
 */
package com.peltetia.presentation.viewmodel;

import com.peltetia.data.repository.BettingHistoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BettingHistoryViewModel_Factory implements Factory<BettingHistoryViewModel> {
  /**
   * Stored unresolved, so the repository is only looked up when a view model is requested.
   */
  private final Provider<BettingHistoryRepository> bettingHistoryRepositoryProvider;

  public BettingHistoryViewModel_Factory(
      Provider<BettingHistoryRepository> bettingHistoryRepositoryProvider) {
    this.bettingHistoryRepositoryProvider = bettingHistoryRepositoryProvider;
  }

  @Override
  public BettingHistoryViewModel get() {
    return newInstance(bettingHistoryRepositoryProvider.get());
  }

  public static BettingHistoryViewModel_Factory create(
      Provider<BettingHistoryRepository> bettingHistoryRepositoryProvider) {
    return new BettingHistoryViewModel_Factory(bettingHistoryRepositoryProvider);
  }

  /**
   * Builds the view model from a repository that is already resolved, without any provider.
   */
  public static BettingHistoryViewModel newInstance(
      BettingHistoryRepository bettingHistoryRepository) {
    return new BettingHistoryViewModel(bettingHistoryRepository);
  }
}
