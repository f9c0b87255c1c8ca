/*
 * Supplies the WinningApi binding to Dagger. Each get takes a Retrofit from the injected provider
 * and passes it to NetworkModule.INSTANCE.provideWinningApi. The static provideWinningApi lets
 * callers do the same step with a Retrofit they already have.
 */
package com.peltetia.di;

import com.peltetia.data.remote.api.WinningApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideWinningApiFactory implements Factory<WinningApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideWinningApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WinningApi get() {
    return provideWinningApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideWinningApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideWinningApiFactory(retrofitProvider);
  }

  public static WinningApi provideWinningApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so a null API fails at
    // this point rather than later where it is injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideWinningApi(retrofit));
  }
}
