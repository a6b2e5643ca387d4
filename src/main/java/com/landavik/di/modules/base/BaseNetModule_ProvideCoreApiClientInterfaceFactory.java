/*
 * Supplies the CoreApiClientInterface that BaseNetModule.provideCoreApiClientInterface creates
 * from a Retrofit. The factory holds the module and a Retrofit provider, and get() resolves the
 * provider and calls the module every time, keeping no instance of its own.
 */
package com.landavik.di.modules.base;

import com.landavik.network.CoreApiClientInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BaseNetModule_ProvideCoreApiClientInterfaceFactory implements Factory<CoreApiClientInterface> {
  private final BaseNetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public BaseNetModule_ProvideCoreApiClientInterfaceFactory(BaseNetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CoreApiClientInterface get() {
    // The Retrofit passed in is whatever retrofitProvider yields; this factory does not choose
    // between the giveMeCoreRetrofit and giveMeRetrofit results.
    return provideCoreApiClientInterface(module, retrofitProvider.get());
  }

  public static BaseNetModule_ProvideCoreApiClientInterfaceFactory create(BaseNetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new BaseNetModule_ProvideCoreApiClientInterfaceFactory(module, retrofitProvider);
  }

  public static CoreApiClientInterface provideCoreApiClientInterface(BaseNetModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideCoreApiClientInterface(retrofit));
  }
}
