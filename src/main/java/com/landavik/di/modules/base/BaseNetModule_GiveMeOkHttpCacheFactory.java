/*
 * Supplies the OkHttp Cache built by BaseNetModule.giveMeOkHttpCache from the
 * LandavikNewApplication instance taken from its provider. Each get() fetches the application and
 * calls the module anew, since the factory caches nothing.
 */
package com.landavik.di.modules.base;

import com.landavik.LandavikNewApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class BaseNetModule_GiveMeOkHttpCacheFactory implements Factory<Cache> {
  private final BaseNetModule module;

  private final Provider<LandavikNewApplication> applicationProvider;

  public BaseNetModule_GiveMeOkHttpCacheFactory(BaseNetModule module,
      Provider<LandavikNewApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // The application provider is queried before the module method runs, so a failure there
    // prevents the cache from being built.
    return giveMeOkHttpCache(module, applicationProvider.get());
  }

  public static BaseNetModule_GiveMeOkHttpCacheFactory create(BaseNetModule module,
      Provider<LandavikNewApplication> applicationProvider) {
    return new BaseNetModule_GiveMeOkHttpCacheFactory(module, applicationProvider);
  }

  public static Cache giveMeOkHttpCache(BaseNetModule instance, LandavikNewApplication application) {
    // Rejects a null Cache from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.giveMeOkHttpCache(application));
  }
}
