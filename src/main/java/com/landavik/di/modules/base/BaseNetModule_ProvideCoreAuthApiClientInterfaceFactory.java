/*
 * Supplies the CoreAuthClientInterface returned by BaseNetModule.provideCoreAuthApiClientInterface
 * for the Retrofit its provider yields. Construction only stores the module and the provider, and
 * get() resolves the provider and calls the module each time.
 */
package com.landavik.di.modules.base;

import com.landavik.network.CoreAuthClientInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BaseNetModule_ProvideCoreAuthApiClientInterfaceFactory implements Factory<CoreAuthClientInterface> {
  private final BaseNetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public BaseNetModule_ProvideCoreAuthApiClientInterfaceFactory(BaseNetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CoreAuthClientInterface get() {
    // Both get() and the static method end in the same module call, so code already holding a
    // Retrofit can skip the provider by calling the static method directly.
    return provideCoreAuthApiClientInterface(module, retrofitProvider.get());
  }

  public static BaseNetModule_ProvideCoreAuthApiClientInterfaceFactory create(BaseNetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new BaseNetModule_ProvideCoreAuthApiClientInterfaceFactory(module, retrofitProvider);
  }

  public static CoreAuthClientInterface provideCoreAuthApiClientInterface(BaseNetModule instance,
      Retrofit retrofit) {
    // A null from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCoreAuthApiClientInterface(retrofit));
  }
}
