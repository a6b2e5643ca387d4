/*
 * Factory over the module method of the same name. get() resolves a ClientApi, and the static
 * helper has the module build the repository from it, throwing NullPointerException if the module
 * returns null.
 */
package com.landavik.di.modules.base;

import com.landavik.cancellationreason.CancellationReasonRepository;
import com.landavik.network.ClientApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealAppModule_ProvidesCancellationReasonRepositoryFactory implements Factory<CancellationReasonRepository> {
  private final RealAppModule module;

  private final Provider<ClientApi> clientApiProvider;

  public RealAppModule_ProvidesCancellationReasonRepositoryFactory(RealAppModule module, Provider<ClientApi> clientApiProvider) {
    this.module = module;
    this.clientApiProvider = clientApiProvider;
  }

  @Override
  public CancellationReasonRepository get() {
    // The ClientApi provider is consulted on every call, and each call yields a new
    // CancellationReasonRepositoryImpl.
    return providesCancellationReasonRepository(module, clientApiProvider.get());
  }

  public static RealAppModule_ProvidesCancellationReasonRepositoryFactory create(RealAppModule module, Provider<ClientApi> clientApiProvider) {
    return new RealAppModule_ProvidesCancellationReasonRepositoryFactory(module, clientApiProvider);
  }

  /**
   * Lets code that already has a ClientApi build the repository without creating this factory.
   */
  public static CancellationReasonRepository providesCancellationReasonRepository(RealAppModule instance, ClientApi clientApi) {
    return Preconditions.checkNotNullFromProvides(instance.providesCancellationReasonRepository(clientApi));
  }
}
