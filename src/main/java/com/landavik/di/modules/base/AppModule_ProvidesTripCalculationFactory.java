/*
 * Supplies a TripCalculationRepository to the injection graph by passing a ClientApi from the
 * stored provider to AppModule.providesTripCalculation. The static helper lets callers that
 * already hold a ClientApi build the repository directly.
 */
package com.landavik.di.modules.base;

import com.landavik.booking.repository.TripCalculationRepository;
import com.landavik.network.ClientApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesTripCalculationFactory implements Factory<TripCalculationRepository> {
  private final AppModule module;

  private final Provider<ClientApi> clientApiProvider;

  public AppModule_ProvidesTripCalculationFactory(AppModule module,
      Provider<ClientApi> clientApiProvider) {
    this.module = module;
    this.clientApiProvider = clientApiProvider;
  }

  @Override
  public TripCalculationRepository get() {
    // The factory caches nothing, so each get() asks the provider for a ClientApi and calls the
    // module method again.
    return providesTripCalculation(module, clientApiProvider.get());
  }

  public static AppModule_ProvidesTripCalculationFactory create(AppModule module,
      Provider<ClientApi> clientApiProvider) {
    return new AppModule_ProvidesTripCalculationFactory(module, clientApiProvider);
  }

  public static TripCalculationRepository providesTripCalculation(AppModule module,
      ClientApi clientApi) {
    // A null return from the module method raises a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(module.providesTripCalculation(clientApi));
  }
}
