/*
 * Wraps RealLocationModule.providesLocationUseCase as a Factory. get resolves the location
 * service, API client and app repository providers in that order and hands the three results to
 * the static helper. The helper calls the module method and rejects a null result. create and the
 * static helper let callers either build the factory or run the module binding directly with
 * values they already hold.
 */
package com.landavik.di.modules.base;

import com.landavik.application.AppRepository;
import com.landavik.content.location.LocationUseCase;
import com.landavik.location.LocationService;
import com.landavik.network.ClientApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealLocationModule_ProvidesLocationUseCaseFactory implements Factory<LocationUseCase> {
  private final RealLocationModule module;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<ClientApi> clientApiProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  public RealLocationModule_ProvidesLocationUseCaseFactory(RealLocationModule module,
      Provider<LocationService> locationServiceProvider, Provider<ClientApi> clientApiProvider,
      Provider<AppRepository> appRepositoryProvider) {
    this.module = module;
    this.locationServiceProvider = locationServiceProvider;
    this.clientApiProvider = clientApiProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public LocationUseCase get() {
    // Every call fetches each dependency from its provider again, so whether those values are
    // shared depends on how those providers are scoped.
    return providesLocationUseCase(module, locationServiceProvider.get(), clientApiProvider.get(), appRepositoryProvider.get());
  }

  public static RealLocationModule_ProvidesLocationUseCaseFactory create(RealLocationModule module,
      Provider<LocationService> locationServiceProvider, Provider<ClientApi> clientApiProvider,
      Provider<AppRepository> appRepositoryProvider) {
    return new RealLocationModule_ProvidesLocationUseCaseFactory(module, locationServiceProvider, clientApiProvider, appRepositoryProvider);
  }

  public static LocationUseCase providesLocationUseCase(RealLocationModule module,
      LocationService locationService, ClientApi clientApi, AppRepository appRepository) {
    // Throws if the module returns null, so callers never receive a null use case.
    return Preconditions.checkNotNullFromProvides(module.providesLocationUseCase(locationService, clientApi, appRepository));
  }
}
