/*
 * Supplies a RegionDataUseCase through the module method providesFleetUseCase, passing it a
 * RegionDataRepository taken from the stored provider. That repository is the same type that
 * AppModule_ProvidesRegionDataRepositoryFactory in this package builds from a ClientApi and a
 * ClientConfigUseCase.
 */
package com.landavik.di.modules.base;

import com.landavik.fleet.RegionDataRepository;
import com.landavik.fleet.RegionDataUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesFleetUseCaseFactory implements Factory<RegionDataUseCase> {
  private final AppModule module;

  private final Provider<RegionDataRepository> regionDataRepositoryProvider;

  public AppModule_ProvidesFleetUseCaseFactory(AppModule module,
      Provider<RegionDataRepository> regionDataRepositoryProvider) {
    this.module = module;
    this.regionDataRepositoryProvider = regionDataRepositoryProvider;
  }

  @Override
  public RegionDataUseCase get() {
    return providesFleetUseCase(module, regionDataRepositoryProvider.get());
  }

  public static AppModule_ProvidesFleetUseCaseFactory create(AppModule module,
      Provider<RegionDataRepository> regionDataRepositoryProvider) {
    return new AppModule_ProvidesFleetUseCaseFactory(module, regionDataRepositoryProvider);
  }

  public static RegionDataUseCase providesFleetUseCase(AppModule instance,
      RegionDataRepository regionDataRepository) {
    // Anything asking for a RegionDataUseCase gets this null-checked result. A null from the
    // module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesFleetUseCase(regionDataRepository));
  }
}
