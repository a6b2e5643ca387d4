/*
 * Supplies a BraintreeUseCase by passing a ClientApi from the stored provider to
 * BaseActivityModule.providesBraintreeUseCase, which also uses the module's activity. Any caching
 * that @PerActivity implies is not done by this factory, which delegates again on every get().
 */
package com.landavik.di.modules.base;

import com.landavik.network.ClientApi;
import com.landavik.payment.braintree.BraintreeUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseActivityModule_ProvidesBraintreeUseCaseFactory implements Factory<BraintreeUseCase> {
  private final BaseActivityModule module;

  private final Provider<ClientApi> clientApiProvider;

  public BaseActivityModule_ProvidesBraintreeUseCaseFactory(BaseActivityModule module,
      Provider<ClientApi> clientApiProvider) {
    this.module = module;
    this.clientApiProvider = clientApiProvider;
  }

  @Override
  public BraintreeUseCase get() {
    // A fresh ClientApi lookup and a fresh module call happen on each invocation.
    return providesBraintreeUseCase(module, clientApiProvider.get());
  }

  public static BaseActivityModule_ProvidesBraintreeUseCaseFactory create(BaseActivityModule module,
      Provider<ClientApi> clientApiProvider) {
    return new BaseActivityModule_ProvidesBraintreeUseCaseFactory(module, clientApiProvider);
  }

  public static BraintreeUseCase providesBraintreeUseCase(BaseActivityModule module,
      ClientApi clientApi) {
    // A null return from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.providesBraintreeUseCase(clientApi));
  }
}
