/*
 * Implements Dagger's Factory contract to build LocationUseCaseImpl from three injected providers.
 * Each get() pulls a value from every provider and hands them to newInstance, so whether
 * dependencies are shared between instances depends on how those providers are scoped. The static
 * create() method is how a component obtains the factory.
 */
package com.landavik.content.location;

import com.landavik.application.AppRepository;
import com.landavik.location.LocationService;
import com.landavik.network.ClientApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationUseCaseImpl_Factory implements Factory<LocationUseCaseImpl> {
  private final Provider<LocationService> locationServiceProvider;

  private final Provider<ClientApi> clientApiProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  public LocationUseCaseImpl_Factory(Provider<LocationService> locationServiceProvider,
      Provider<ClientApi> clientApiProvider, Provider<AppRepository> appRepositoryProvider) {
    this.locationServiceProvider = locationServiceProvider;
    this.clientApiProvider = clientApiProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public LocationUseCaseImpl get() {
    // Providers are read in constructor-argument order: location service, then client API, then
    // app repository.
    return newInstance(locationServiceProvider.get(), clientApiProvider.get(), appRepositoryProvider.get());
  }

  public static LocationUseCaseImpl_Factory create(
      Provider<LocationService> locationServiceProvider, Provider<ClientApi> clientApiProvider,
      Provider<AppRepository> appRepositoryProvider) {
    return new LocationUseCaseImpl_Factory(locationServiceProvider, clientApiProvider, appRepositoryProvider);
  }

  /**
   * Builds the use case directly from already-resolved values without touching any provider; get()
   * delegates here after resolving its providers.
   */
  public static LocationUseCaseImpl newInstance(LocationService locationService,
      ClientApi clientApi, AppRepository appRepository) {
    return new LocationUseCaseImpl(locationService, clientApi, appRepository);
  }
}
