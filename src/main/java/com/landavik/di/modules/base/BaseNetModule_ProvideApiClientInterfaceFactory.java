/*
 * Supplies the ApiClientInterface that BaseNetModule.provideApiClientInterface creates from a
 * Retrofit instance. Each get() resolves the Retrofit provider and passes the result straight to
 * the module; which Retrofit feeds this provider is set by whatever code constructs the factory,
 * not here.
 */
package com.landavik.di.modules.base;

import com.landavik.network.ApiClientInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BaseNetModule_ProvideApiClientInterfaceFactory implements Factory<ApiClientInterface> {
  private final BaseNetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public BaseNetModule_ProvideApiClientInterfaceFactory(BaseNetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiClientInterface get() {
    return provideApiClientInterface(module, retrofitProvider.get());
  }

  public static BaseNetModule_ProvideApiClientInterfaceFactory create(BaseNetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new BaseNetModule_ProvideApiClientInterfaceFactory(module, retrofitProvider);
  }

  public static ApiClientInterface provideApiClientInterface(BaseNetModule instance,
      Retrofit retrofit) {
    // Turns a null ApiClientInterface from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideApiClientInterface(retrofit));
  }
}
