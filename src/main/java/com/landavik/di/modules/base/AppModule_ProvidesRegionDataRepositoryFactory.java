/*
 * Supplies a RegionDataRepository that AppModule.providesRegionDataRepository builds from a
 * ClientApi and a ClientConfigUseCase, both resolved through providers when get() runs. By the
 * module method signatures, these types form a chain: ClientConfigUseCase feeds
 * RegionDataRepository, which in turn feeds the RegionDataUseCase supplied by the fleet factory in
 * this package.
 */
package com.landavik.di.modules.base;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.fleet.RegionDataRepository;
import com.landavik.network.ClientApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesRegionDataRepositoryFactory implements Factory<RegionDataRepository> {
  private final AppModule module;

  private final Provider<ClientApi> clientApiProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  public AppModule_ProvidesRegionDataRepositoryFactory(AppModule module,
      Provider<ClientApi> clientApiProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    this.module = module;
    this.clientApiProvider = clientApiProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
  }

  @Override
  public RegionDataRepository get() {
    // ClientApi is resolved before ClientConfigUseCase, following argument order. A failure in the
    // first stops the second from being requested.
    return providesRegionDataRepository(module, clientApiProvider.get(), clientConfigUseCaseProvider.get());
  }

  public static AppModule_ProvidesRegionDataRepositoryFactory create(AppModule module,
      Provider<ClientApi> clientApiProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    return new AppModule_ProvidesRegionDataRepositoryFactory(module, clientApiProvider, clientConfigUseCaseProvider);
  }

  public static RegionDataRepository providesRegionDataRepository(AppModule instance,
      ClientApi clientApi, ClientConfigUseCase clientConfigUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.providesRegionDataRepository(clientApi, clientConfigUseCase));
  }
}
