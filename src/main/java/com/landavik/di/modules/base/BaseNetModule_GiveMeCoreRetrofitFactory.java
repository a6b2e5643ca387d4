/*
 * Supplies the Retrofit returned by BaseNetModule.giveMeCoreRetrofit, feeding it an OkHttpClient,
 * a Gson and an AppConfig pulled from three providers. The factory keeps no built Retrofit, so
 * each get() fetches fresh dependencies and calls the module again.
 */
package com.landavik.di.modules.base;

import com.landavik.application.AppConfig;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class BaseNetModule_GiveMeCoreRetrofitFactory implements Factory<Retrofit> {
  private final BaseNetModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AppConfig> appConfigProvider;

  public BaseNetModule_GiveMeCoreRetrofitFactory(BaseNetModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<AppConfig> appConfigProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are evaluated left to right, so the client, Gson and config providers are queried
    // in that order; if one of them throws, the module method does not run.
    return giveMeCoreRetrofit(module, okHttpClientProvider.get(), gsonProvider.get(), appConfigProvider.get());
  }

  public static BaseNetModule_GiveMeCoreRetrofitFactory create(BaseNetModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<AppConfig> appConfigProvider) {
    return new BaseNetModule_GiveMeCoreRetrofitFactory(module, okHttpClientProvider, gsonProvider, appConfigProvider);
  }

  public static Retrofit giveMeCoreRetrofit(BaseNetModule instance, OkHttpClient okHttpClient,
      Gson gson, AppConfig appConfig) {
    // Throws a NullPointerException if the module method returns null, so callers of this path
    // never receive a null Retrofit.
    return Preconditions.checkNotNullFromProvides(instance.giveMeCoreRetrofit(okHttpClient, gson, appConfig));
  }
}
