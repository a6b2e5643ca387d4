/*
 * Builds a ClientConfigUseCase from a RealmClientConfigRepository and a ClientApi, each fetched
 * from its provider at call time and passed to AppModule.providesClientConfigUseCase. The
 * providers are stored at construction but not queried until get(), so building this factory
 * resolves no dependency. Two other factories in this package, for LoginUseCase and
 * RegionDataRepository, take a ClientConfigUseCase as an input.
 */
package com.landavik.di.modules.base;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.repository.RealmClientConfigRepository;
import com.landavik.network.ClientApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesClientConfigUseCaseFactory implements Factory<ClientConfigUseCase> {
  private final AppModule module;

  private final Provider<RealmClientConfigRepository> clientConfigRepositoryProvider;

  private final Provider<ClientApi> clientApiProvider;

  public AppModule_ProvidesClientConfigUseCaseFactory(AppModule module,
      Provider<RealmClientConfigRepository> clientConfigRepositoryProvider,
      Provider<ClientApi> clientApiProvider) {
    this.module = module;
    this.clientConfigRepositoryProvider = clientConfigRepositoryProvider;
    this.clientApiProvider = clientApiProvider;
  }

  @Override
  public ClientConfigUseCase get() {
    return providesClientConfigUseCase(module, clientConfigRepositoryProvider.get(), clientApiProvider.get());
  }

  public static AppModule_ProvidesClientConfigUseCaseFactory create(AppModule module,
      Provider<RealmClientConfigRepository> clientConfigRepositoryProvider,
      Provider<ClientApi> clientApiProvider) {
    return new AppModule_ProvidesClientConfigUseCaseFactory(module, clientConfigRepositoryProvider, clientApiProvider);
  }

  public static ClientConfigUseCase providesClientConfigUseCase(AppModule instance,
      RealmClientConfigRepository clientConfigRepository, ClientApi clientApi) {
    // A null from the module method raises NullPointerException here instead of reaching anything
    // that depends on this use case.
    return Preconditions.checkNotNullFromProvides(instance.providesClientConfigUseCase(clientConfigRepository, clientApi));
  }
}
