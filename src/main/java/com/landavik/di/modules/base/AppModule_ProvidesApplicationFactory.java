/*
 * Dagger factory that calls the module's providesApplication on every get, with no caching here. A
 * null result throws NullPointerException from checkNotNullFromProvides instead of reaching the
 * graph.
 */
package com.landavik.di.modules.base;

import com.landavik.LandavikNewApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the application binding; needs no other bindings.
 */
public final class AppModule_ProvidesApplicationFactory implements Factory<LandavikNewApplication> {
  private final AppModule module;

  public AppModule_ProvidesApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LandavikNewApplication get() {
    return providesApplication(module);
  }

  /**
   * Ties the factory to one module instance, which every get reads from.
   */
  public static AppModule_ProvidesApplicationFactory create(AppModule module) {
    return new AppModule_ProvidesApplicationFactory(module);
  }

  public static LandavikNewApplication providesApplication(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesApplication());
  }
}
