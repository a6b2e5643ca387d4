/*
 * Supplies a LocationService on demand: each get() pulls an application, an RxLocation, three
 * LocationRequest objects and an AppRepository from the injected providers. It hands them to the
 * module's providesLocationProvider and rejects a null result. The static create builds the
 * factory from providers, while the static providesLocationProvider lets a caller that already
 * holds the values skip the providers entirely. The factory keeps no result, so each get() repeats
 * the whole chain.
 */
package com.landavik.di.modules.base;

import com.landavik.LandavikNewApplication;
import com.landavik.application.AppRepository;
import com.landavik.location.LocationService;
import com.google.android.gms.location.LocationRequest;
import com.patloew.rxlocation.RxLocation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseLocationModule_ProvidesLocationProviderFactory implements Factory<LocationService> {
  private final BaseLocationModule module;

  private final Provider<LandavikNewApplication> applicationProvider;

  private final Provider<RxLocation> rxLocationProvider;

  /**
   * The three LocationRequest providers share one type, so only their position in the constructor
   * keeps lowest, balanced and high priority apart; swapping two of these arguments still
   * compiles.
   */
  private final Provider<LocationRequest> lowestPriorityLocationRequestProvider;

  private final Provider<LocationRequest> balancedPriorityLocationRequestProvider;

  private final Provider<LocationRequest> highPriorityLocationRequestProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  public BaseLocationModule_ProvidesLocationProviderFactory(
      BaseLocationModule module,
      Provider<LandavikNewApplication> applicationProvider,
      Provider<RxLocation> rxLocationProvider,
      Provider<LocationRequest> lowestPriorityLocationRequestProvider,
      Provider<LocationRequest> balancedPriorityLocationRequestProvider,
      Provider<LocationRequest> highPriorityLocationRequestProvider,
      Provider<AppRepository> appRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.rxLocationProvider = rxLocationProvider;
    this.lowestPriorityLocationRequestProvider = lowestPriorityLocationRequestProvider;
    this.balancedPriorityLocationRequestProvider = balancedPriorityLocationRequestProvider;
    this.highPriorityLocationRequestProvider = highPriorityLocationRequestProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public LocationService get() {
    // Dependencies are resolved left to right in parameter order, each through its own Provider,
    // before the module method runs; a provider that throws stops the call before the module is
    // reached.
    return providesLocationProvider(module, applicationProvider.get(), rxLocationProvider.get(), lowestPriorityLocationRequestProvider.get(), balancedPriorityLocationRequestProvider.get(), highPriorityLocationRequestProvider.get(), appRepositoryProvider.get());
  }

  /**
   * Takes the same arguments in the same order as the constructor and only wraps them; nothing is
   * resolved until get() is called.
   */
  public static BaseLocationModule_ProvidesLocationProviderFactory create(
      BaseLocationModule module,
      Provider<LandavikNewApplication> applicationProvider,
      Provider<RxLocation> rxLocationProvider,
      Provider<LocationRequest> lowestPriorityLocationRequestProvider,
      Provider<LocationRequest> balancedPriorityLocationRequestProvider,
      Provider<LocationRequest> highPriorityLocationRequestProvider,
      Provider<AppRepository> appRepositoryProvider) {
    return new BaseLocationModule_ProvidesLocationProviderFactory(module, applicationProvider, rxLocationProvider, lowestPriorityLocationRequestProvider, balancedPriorityLocationRequestProvider, highPriorityLocationRequestProvider, appRepositoryProvider);
  }

  public static LocationService providesLocationProvider(BaseLocationModule module,
      LandavikNewApplication application, RxLocation rxLocation,
      LocationRequest lowestPriorityLocationRequest,
      LocationRequest balancedPriorityLocationRequest,
      LocationRequest highPriorityLocationRequest, AppRepository appRepository) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a LocationService obtained this way is never null.
    return Preconditions.checkNotNullFromProvides(module.providesLocationProvider(application, rxLocation, lowestPriorityLocationRequest, balancedPriorityLocationRequest, highPriorityLocationRequest, appRepository));
  }
}
