/*
 * Factory for AssetsProvider: each get() calls AppModule.providesAssetsHandler, which wraps the
 * application object in a new AssetsProvider.
 */
package com.landavik.di.modules.base;

import com.landavik.tools.AssetsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesAssetsHandlerFactory implements Factory<AssetsProvider> {
  private final AppModule module;

  public AppModule_ProvidesAssetsHandlerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AssetsProvider get() {
    return providesAssetsHandler(module);
  }

  public static AppModule_ProvidesAssetsHandlerFactory create(AppModule module) {
    return new AppModule_ProvidesAssetsHandlerFactory(module);
  }

  /**
   * A null module result throws NullPointerException.
   */
  public static AssetsProvider providesAssetsHandler(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesAssetsHandler());
  }
}
