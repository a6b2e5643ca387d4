/*
 * Supplies the ApiClientInterceptor that BaseNetModule.provideApiClientHeaderInterceptor builds
 * from a LocaleHelper and an AppConfig. Nothing is resolved at construction. Both inputs are
 * fetched each time get() runs, and the module is called again each time.
 */
package com.landavik.di.modules.base;

import com.landavik.application.AppConfig;
import com.landavik.network.ApiClientInterceptor;
import com.landavik.util.LocaleHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseNetModule_ProvideApiClientHeaderInterceptorFactory implements Factory<ApiClientInterceptor> {
  private final BaseNetModule module;

  private final Provider<LocaleHelper> localeHelperProvider;

  private final Provider<AppConfig> appConfigProvider;

  public BaseNetModule_ProvideApiClientHeaderInterceptorFactory(BaseNetModule module,
      Provider<LocaleHelper> localeHelperProvider, Provider<AppConfig> appConfigProvider) {
    this.module = module;
    this.localeHelperProvider = localeHelperProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public ApiClientInterceptor get() {
    // The locale helper is fetched before the config, following Java's left-to-right argument
    // order, and a throwing provider stops the call before the module runs.
    return provideApiClientHeaderInterceptor(module, localeHelperProvider.get(), appConfigProvider.get());
  }

  public static BaseNetModule_ProvideApiClientHeaderInterceptorFactory create(BaseNetModule module,
      Provider<LocaleHelper> localeHelperProvider, Provider<AppConfig> appConfigProvider) {
    return new BaseNetModule_ProvideApiClientHeaderInterceptorFactory(module, localeHelperProvider, appConfigProvider);
  }

  public static ApiClientInterceptor provideApiClientHeaderInterceptor(BaseNetModule instance,
      LocaleHelper localeHelper, AppConfig appConfig) {
    // Null from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideApiClientHeaderInterceptor(localeHelper, appConfig));
  }
}
