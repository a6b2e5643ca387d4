/*
 * Supplies the Retrofit for the core auth backend: each get() resolves an OkHttpClient, the Gson
 * and the AppConfig and passes them to the module's giveMeCoreAuthRetrofit, throwing a
 * NullPointerException if it returns null.
 */
package com.landavik.di.modules.base;

import com.landavik.application.AppConfig;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class BaseNetModule_GiveMeCoreAuthRetrofitFactory implements Factory<Retrofit> {
  private final BaseNetModule module;

  /**
   * Typed only as OkHttpClient, so which of the three named clients arrives depends on how this
   * provider is wired; the module expects the CoreAuthApi one.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AppConfig> appConfigProvider;

  public BaseNetModule_GiveMeCoreAuthRetrofitFactory(BaseNetModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<AppConfig> appConfigProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public Retrofit get() {
    return giveMeCoreAuthRetrofit(module, okHttpClientProvider.get(), gsonProvider.get(), appConfigProvider.get());
  }

  public static BaseNetModule_GiveMeCoreAuthRetrofitFactory create(BaseNetModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<AppConfig> appConfigProvider) {
    return new BaseNetModule_GiveMeCoreAuthRetrofitFactory(module, okHttpClientProvider, gsonProvider, appConfigProvider);
  }

  public static Retrofit giveMeCoreAuthRetrofit(BaseNetModule module, OkHttpClient okHttpClient,
      Gson gson, AppConfig appConfig) {
    // The module reads the core base URL from AppConfig during this call, so Retrofit keeps the
    // value in effect at that moment.
    return Preconditions.checkNotNullFromProvides(module.giveMeCoreAuthRetrofit(okHttpClient, gson, appConfig));
  }
}
