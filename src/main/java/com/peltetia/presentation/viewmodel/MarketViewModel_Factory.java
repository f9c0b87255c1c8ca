/*
 * Builds MarketViewModel instances for Dagger from providers of a MarketRepository, a
 * WalletRepository and a TokenManager. get resolves all three and passes them to newInstance,
 * which calls the constructor. create wraps the same providers in a factory.
 */
package com.peltetia.presentation.viewmodel;

import com.peltetia.data.local.TokenManager;
import com.peltetia.data.repository.MarketRepository;
import com.peltetia.data.repository.WalletRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketViewModel_Factory implements Factory<MarketViewModel> {
  /**
   * Providers are held unresolved, so none of the three dependencies is looked up before get runs.
   */
  private final Provider<MarketRepository> marketRepositoryProvider;

  private final Provider<WalletRepository> walletRepositoryProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public MarketViewModel_Factory(Provider<MarketRepository> marketRepositoryProvider,
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.marketRepositoryProvider = marketRepositoryProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public MarketViewModel get() {
    // Arguments are resolved in constructor order: market repository, wallet repository, token
    // manager. Each call returns a new MarketViewModel.
    return newInstance(marketRepositoryProvider.get(), walletRepositoryProvider.get(), tokenManagerProvider.get());
  }

  public static MarketViewModel_Factory create(Provider<MarketRepository> marketRepositoryProvider,
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new MarketViewModel_Factory(marketRepositoryProvider, walletRepositoryProvider, tokenManagerProvider);
  }

  /**
   * Constructs the view model directly from dependencies that are already resolved. The parameter
   * order follows the MarketViewModel constructor.
   */
  public static MarketViewModel newInstance(MarketRepository marketRepository,
      WalletRepository walletRepository, TokenManager tokenManager) {
    return new MarketViewModel(marketRepository, walletRepository, tokenManager);
  }
}
