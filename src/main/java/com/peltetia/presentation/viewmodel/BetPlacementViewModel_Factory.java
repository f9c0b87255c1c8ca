/*
 * Builds BetPlacementViewModel instances for Dagger from providers of a BettingRepository, a
 * MarketRepository and a ProfileRepository. get resolves each provider and passes the results to
 * newInstance, which calls the constructor. create wraps the same three providers.
 */
package com.peltetia.presentation.viewmodel;

import com.peltetia.data.repository.BettingRepository;
import com.peltetia.data.repository.MarketRepository;
import com.peltetia.data.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BetPlacementViewModel_Factory implements Factory<BetPlacementViewModel> {
  /**
   * The three providers are resolved only inside get, never in the constructor, so building the
   * factory does not build any repository.
   */
  private final Provider<BettingRepository> bettingRepositoryProvider;

  private final Provider<MarketRepository> marketRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public BetPlacementViewModel_Factory(Provider<BettingRepository> bettingRepositoryProvider,
      Provider<MarketRepository> marketRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.bettingRepositoryProvider = bettingRepositoryProvider;
    this.marketRepositoryProvider = marketRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public BetPlacementViewModel get() {
    // Arguments are resolved and passed in constructor order: betting, market, profile. Each call
    // produces a separate BetPlacementViewModel.
    return newInstance(bettingRepositoryProvider.get(), marketRepositoryProvider.get(), profileRepositoryProvider.get());
  }

  public static BetPlacementViewModel_Factory create(
      Provider<BettingRepository> bettingRepositoryProvider,
      Provider<MarketRepository> marketRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new BetPlacementViewModel_Factory(bettingRepositoryProvider, marketRepositoryProvider, profileRepositoryProvider);
  }

  /**
   * Constructs the view model straight from resolved repositories. The parameter order here must
   * follow the BetPlacementViewModel constructor.
   */
  public static BetPlacementViewModel newInstance(BettingRepository bettingRepository,
      MarketRepository marketRepository, ProfileRepository profileRepository) {
    return new BetPlacementViewModel(bettingRepository, marketRepository, profileRepository);
  }
}
