/*
 * Supplies the CoreClientInterceptor that BaseNetModule.providesCoreClientInterceptor builds from
 * an AppConfig. The config is taken from its provider on each get(), and the module is asked for a
 * new interceptor every time, because the factory keeps nothing but the module and the provider.
 */
package com.landavik.di.modules.base;

import com.landavik.application.AppConfig;
import com.landavik.network.CoreClientInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseNetModule_ProvidesCoreClientInterceptorFactory implements Factory<CoreClientInterceptor> {
  private final BaseNetModule module;

  private final Provider<AppConfig> appConfigProvider;

  public BaseNetModule_ProvidesCoreClientInterceptorFactory(BaseNetModule module,
      Provider<AppConfig> appConfigProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public CoreClientInterceptor get() {
    return providesCoreClientInterceptor(module, appConfigProvider.get());
  }

  public static BaseNetModule_ProvidesCoreClientInterceptorFactory create(BaseNetModule module,
      Provider<AppConfig> appConfigProvider) {
    return new BaseNetModule_ProvidesCoreClientInterceptorFactory(module, appConfigProvider);
  }

  public static CoreClientInterceptor providesCoreClientInterceptor(BaseNetModule instance,
      AppConfig appConfig) {
    // Guards the module's result: a null interceptor is turned into a NullPointerException before
    // it can be returned.
    return Preconditions.checkNotNullFromProvides(instance.providesCoreClientInterceptor(appConfig));
  }
}
