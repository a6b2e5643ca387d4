/*
 * Supplies a DiscountUseCase built by AppModule.providesDiscountUseCase from a ClientApi, which
 * get() pulls from its provider on each call. The static create and the constructor are
 * interchangeable ways to wire the module and the provider.
 */
package com.landavik.di.modules.base;

import com.landavik.discount.usecase.DiscountUseCase;
import com.landavik.network.ClientApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesDiscountUseCaseFactory implements Factory<DiscountUseCase> {
  private final AppModule module;

  private final Provider<ClientApi> clientApiProvider;

  public AppModule_ProvidesDiscountUseCaseFactory(AppModule module,
      Provider<ClientApi> clientApiProvider) {
    this.module = module;
    this.clientApiProvider = clientApiProvider;
  }

  @Override
  public DiscountUseCase get() {
    return providesDiscountUseCase(module, clientApiProvider.get());
  }

  public static AppModule_ProvidesDiscountUseCaseFactory create(AppModule module,
      Provider<ClientApi> clientApiProvider) {
    return new AppModule_ProvidesDiscountUseCaseFactory(module, clientApiProvider);
  }

  public static DiscountUseCase providesDiscountUseCase(AppModule instance, ClientApi clientApi) {
    // The module's result passes through checkNotNullFromProvides, so a null DiscountUseCase fails
    // here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesDiscountUseCase(clientApi));
  }
}
