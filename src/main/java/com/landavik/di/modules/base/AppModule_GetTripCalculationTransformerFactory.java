/*
 * Factory for TripCalculationTransformer: its only input is Gson, fetched from its provider on
 * each get() and passed to AppModule.getTripCalculationTransformer.
 */
package com.landavik.di.modules.base;

import com.landavik.network.booking.transformer.TripCalculationTransformer;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetTripCalculationTransformerFactory
    implements Factory<TripCalculationTransformer> {
  private final AppModule module;

  private final Provider<Gson> gsonProvider;

  public AppModule_GetTripCalculationTransformerFactory(
      AppModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Fresh transformer per call, since neither this class nor the module method caches one.
   */
  @Override
  public TripCalculationTransformer get() {
    return getTripCalculationTransformer(
        module, gsonProvider.get());
  }

  /**
   * Stores references only; the Gson provider is not touched here.
   */
  public static AppModule_GetTripCalculationTransformerFactory create(
      AppModule module, Provider<Gson> gsonProvider) {
    return new AppModule_GetTripCalculationTransformerFactory(module, gsonProvider);
  }

  /**
   * A null result from the module method becomes a NullPointerException at this point.
   */
  public static TripCalculationTransformer getTripCalculationTransformer(
      AppModule instance, Gson gson
  ) {
    return Preconditions.checkNotNullFromProvides(
        instance.getTripCalculationTransformer(
                gson)
    );
  }
}
