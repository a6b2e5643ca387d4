/*
 * Supplies the OkHttpClient built by BaseNetModule.giveMeOkHttpClient from five parts: a logging
 * interceptor, an ApiClientInterceptor, an authorization interceptor, a refresh token
 * authenticator and a Cache, each drawn from its own provider. Construction only stores the module
 * and the providers, and nothing is resolved until get() runs. Each get() queries all five
 * providers in argument order and then calls the module. The factory keeps no client of its own,
 * and the module alone decides how the parts are assembled.
 */
package com.landavik.di.modules.base;

import com.landavik.network.ApiClientInterceptor;
import com.landavik.network.authentication.AuthorizationInterceptor;
import com.landavik.network.authentication.RefreshTokenAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class BaseNetModule_GiveMeOkHttpClientFactory implements Factory<OkHttpClient> {
  private final BaseNetModule module;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<ApiClientInterceptor> apiClientHeaderInterceptorProvider;

  private final Provider<AuthorizationInterceptor> authorizationInterceptorProvider;

  /**
   * Its value is passed to the module as the authenticator argument, separately from the three
   * interceptors.
   */
  private final Provider<RefreshTokenAuthenticator> refreshTokenAuthenticatorProvider;

  private final Provider<Cache> cacheProvider;

  public BaseNetModule_GiveMeOkHttpClientFactory(BaseNetModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<ApiClientInterceptor> apiClientHeaderInterceptorProvider,
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider,
      Provider<RefreshTokenAuthenticator> refreshTokenAuthenticatorProvider,
      Provider<Cache> cacheProvider) {
    this.module = module;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.apiClientHeaderInterceptorProvider = apiClientHeaderInterceptorProvider;
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
    this.refreshTokenAuthenticatorProvider = refreshTokenAuthenticatorProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are called left to right in the listed order, so the logging interceptor is
    // resolved first and the cache last; if any provider throws, the later ones are not called and
    // no client is built.
    return giveMeOkHttpClient(module, httpLoggingInterceptorProvider.get(), apiClientHeaderInterceptorProvider.get(), authorizationInterceptorProvider.get(), refreshTokenAuthenticatorProvider.get(), cacheProvider.get());
  }

  public static BaseNetModule_GiveMeOkHttpClientFactory create(BaseNetModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<ApiClientInterceptor> apiClientHeaderInterceptorProvider,
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider,
      Provider<RefreshTokenAuthenticator> refreshTokenAuthenticatorProvider,
      Provider<Cache> cacheProvider) {
    return new BaseNetModule_GiveMeOkHttpClientFactory(module, httpLoggingInterceptorProvider, apiClientHeaderInterceptorProvider, authorizationInterceptorProvider, refreshTokenAuthenticatorProvider, cacheProvider);
  }

  public static OkHttpClient giveMeOkHttpClient(BaseNetModule instance,
      HttpLoggingInterceptor httpLoggingInterceptor,
      ApiClientInterceptor apiClientHeaderInterceptor,
      AuthorizationInterceptor authorizationInterceptor,
      RefreshTokenAuthenticator authenticator, Cache cache) {
    // A null client from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.giveMeOkHttpClient(httpLoggingInterceptor, apiClientHeaderInterceptor, authorizationInterceptor, authenticator, cache));
  }
}
