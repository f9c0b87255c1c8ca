/*
 * Creates WinningsViewModel for Dagger: get() resolves the stored WinningRepository provider and
 * passes it to newInstance, while the static create and newInstance build the factory or the view
 * model directly.
 */
package com.peltetia.presentation.viewmodel;

import com.peltetia.data.repository.WinningRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WinningsViewModel_Factory implements Factory<WinningsViewModel> {
  private final Provider<WinningRepository> winningRepositoryProvider;

  public WinningsViewModel_Factory(Provider<WinningRepository> winningRepositoryProvider) {
    this.winningRepositoryProvider = winningRepositoryProvider;
  }

  @Override
  public WinningsViewModel get() {
    // A new WinningsViewModel comes back on every call, even when the provider hands back a shared
    // repository.
    return newInstance(winningRepositoryProvider.get());
  }

  public static WinningsViewModel_Factory create(
      Provider<WinningRepository> winningRepositoryProvider) {
    return new WinningsViewModel_Factory(winningRepositoryProvider);
  }

  public static WinningsViewModel newInstance(WinningRepository winningRepository) {
    return new WinningsViewModel(winningRepository);
  }
}
