/*
 * Factory for AppConfig: get() fetches an AppRepository from its provider and passes it to
 * AppModule.providesAppConfig, which reads the device id from it and builds an AndroidAppConfig.
 */
package com.landavik.di.modules.base;

import com.landavik.application.AppConfig;
import com.landavik.application.AppRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesAppConfigFactory implements Factory<AppConfig> {
  private final AppModule module;

  private final Provider<AppRepository> appRepositoryProvider;

  public AppModule_ProvidesAppConfigFactory(
      AppModule module, Provider<AppRepository> appRepositoryProvider) {
    this.module = module;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  /**
   * Each call builds a new config and reads the device id again; nothing is cached here.
   */
  @Override
  public AppConfig get() {
    return providesAppConfig(module, appRepositoryProvider.get());
  }

  public static AppModule_ProvidesAppConfigFactory create(
      AppModule module, Provider<AppRepository> appRepositoryProvider) {
    return new AppModule_ProvidesAppConfigFactory(module, appRepositoryProvider);
  }

  /**
   * Rejects a null config with NullPointerException.
   */
  public static AppConfig providesAppConfig(AppModule instance, AppRepository appRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesAppConfig(appRepository));
  }
}
