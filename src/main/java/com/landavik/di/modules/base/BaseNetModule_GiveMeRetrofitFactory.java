/*
 * Supplies the Retrofit returned by BaseNetModule.giveMeRetrofit, built from an OkHttpClient, a
 * Gson and an AppConfig that its three providers yield. It takes the same input types as the
 * giveMeCoreRetrofit factory but delegates to a different module method, and it keeps no built
 * instance between calls.
 */
package com.landavik.di.modules.base;

import com.landavik.application.AppConfig;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class BaseNetModule_GiveMeRetrofitFactory implements Factory<Retrofit> {
  private final BaseNetModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AppConfig> appConfigProvider;

  public BaseNetModule_GiveMeRetrofitFactory(BaseNetModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<AppConfig> appConfigProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public Retrofit get() {
    // Each call queries the client, Gson and config providers in that order and then calls the
    // module afresh.
    return giveMeRetrofit(module, okHttpClientProvider.get(), gsonProvider.get(), appConfigProvider.get());
  }

  public static BaseNetModule_GiveMeRetrofitFactory create(BaseNetModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<AppConfig> appConfigProvider) {
    return new BaseNetModule_GiveMeRetrofitFactory(module, okHttpClientProvider, gsonProvider, appConfigProvider);
  }

  public static Retrofit giveMeRetrofit(BaseNetModule instance, OkHttpClient okHttpClient,
      Gson gson, AppConfig appConfig) {
    // A null result from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.giveMeRetrofit(okHttpClient, gson, appConfig));
  }
}
