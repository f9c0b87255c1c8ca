/*
 * Creates WalletViewModel for Dagger from providers of WalletRepository, BankRepository, NoticeApi
 * and MarketRepository. The constructor only stores the providers; get() resolves them and passes
 * the results to newInstance, which calls the view model constructor. create is a static route to
 * the same factory constructor.
 */
package com.peltetia.presentation.viewmodel;

import com.peltetia.data.remote.api.NoticeApi;
import com.peltetia.data.repository.BankRepository;
import com.peltetia.data.repository.MarketRepository;
import com.peltetia.data.repository.WalletRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletViewModel_Factory implements Factory<WalletViewModel> {
  private final Provider<WalletRepository> walletRepositoryProvider;

  private final Provider<BankRepository> bankRepositoryProvider;

  private final Provider<NoticeApi> noticeApiProvider;

  private final Provider<MarketRepository> marketRepositoryProvider;

  public WalletViewModel_Factory(Provider<WalletRepository> walletRepositoryProvider,
      Provider<BankRepository> bankRepositoryProvider, Provider<NoticeApi> noticeApiProvider,
      Provider<MarketRepository> marketRepositoryProvider) {
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.bankRepositoryProvider = bankRepositoryProvider;
    this.noticeApiProvider = noticeApiProvider;
    this.marketRepositoryProvider = marketRepositoryProvider;
  }

  @Override
  public WalletViewModel get() {
    // Every call resolves all four providers in declaration order and returns a new
    // WalletViewModel; the argument order must stay wallet, bank, notice API, market to match
    // newInstance.
    return newInstance(walletRepositoryProvider.get(), bankRepositoryProvider.get(), noticeApiProvider.get(), marketRepositoryProvider.get());
  }

  public static WalletViewModel_Factory create(
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<BankRepository> bankRepositoryProvider, Provider<NoticeApi> noticeApiProvider,
      Provider<MarketRepository> marketRepositoryProvider) {
    return new WalletViewModel_Factory(walletRepositoryProvider, bankRepositoryProvider, noticeApiProvider, marketRepositoryProvider);
  }

  /**
   * Builds the view model from ready dependencies with no provider involved, for callers that
   * already have them.
   */
  public static WalletViewModel newInstance(WalletRepository walletRepository,
      BankRepository bankRepository, NoticeApi noticeApi, MarketRepository marketRepository) {
    return new WalletViewModel(walletRepository, bankRepository, noticeApi, marketRepository);
  }
}
