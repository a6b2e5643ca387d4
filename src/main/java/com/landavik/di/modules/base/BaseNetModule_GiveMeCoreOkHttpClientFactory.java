/*
 * Supplies the OkHttpClient for the core API backend. Each get() resolves a logging interceptor, a
 * cache, a CoreClientInterceptor, a RefreshTokenAuthenticator and an AuthorizationInterceptor and
 * passes them to the module's giveMeCoreOkHttpClient, throwing a NullPointerException when the
 * module returns null. The authenticator and the authorization interceptor both trace back to
 * UserCredentialProvider, so getting this client also involves the whole CoreAuth chain.
 */
package com.landavik.di.modules.base;

import com.landavik.network.CoreClientInterceptor;
import com.landavik.network.authentication.AuthorizationInterceptor;
import com.landavik.network.authentication.RefreshTokenAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class BaseNetModule_GiveMeCoreOkHttpClientFactory implements Factory<OkHttpClient> {
  private final BaseNetModule module;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<CoreClientInterceptor> coreClientInterceptorProvider;

  /**
   * Parameter order here matches the module method, not the builder, where the module adds the
   * authorization interceptor before setting the authenticator.
   */
  private final Provider<RefreshTokenAuthenticator> refreshTokenAuthenticatorProvider;

  private final Provider<AuthorizationInterceptor> authorizationInterceptorProvider;

  public BaseNetModule_GiveMeCoreOkHttpClientFactory(BaseNetModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<Cache> cacheProvider,
      Provider<CoreClientInterceptor> coreClientInterceptorProvider,
      Provider<RefreshTokenAuthenticator> refreshTokenAuthenticatorProvider,
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider) {
    this.module = module;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.cacheProvider = cacheProvider;
    this.coreClientInterceptorProvider = coreClientInterceptorProvider;
    this.refreshTokenAuthenticatorProvider = refreshTokenAuthenticatorProvider;
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are called left to right, so the logging interceptor and cache are resolved before
    // the two credential-based dependencies; an exception from any of them aborts the call before
    // the module runs.
    return giveMeCoreOkHttpClient(module, httpLoggingInterceptorProvider.get(), cacheProvider.get(), coreClientInterceptorProvider.get(), refreshTokenAuthenticatorProvider.get(), authorizationInterceptorProvider.get());
  }

  public static BaseNetModule_GiveMeCoreOkHttpClientFactory create(BaseNetModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<Cache> cacheProvider,
      Provider<CoreClientInterceptor> coreClientInterceptorProvider,
      Provider<RefreshTokenAuthenticator> refreshTokenAuthenticatorProvider,
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider) {
    return new BaseNetModule_GiveMeCoreOkHttpClientFactory(module, httpLoggingInterceptorProvider, cacheProvider, coreClientInterceptorProvider, refreshTokenAuthenticatorProvider, authorizationInterceptorProvider);
  }

  /**
   * Static form for callers that already hold the five values; it performs the same null check as
   * get().
   */
  public static OkHttpClient giveMeCoreOkHttpClient(BaseNetModule module,
      HttpLoggingInterceptor httpLoggingInterceptor, Cache cache,
      CoreClientInterceptor coreClientInterceptor,
      RefreshTokenAuthenticator refreshTokenAuthenticator,
      AuthorizationInterceptor authorizationInterceptor) {
    return Preconditions.checkNotNullFromProvides(module.giveMeCoreOkHttpClient(httpLoggingInterceptor, cache, coreClientInterceptor, refreshTokenAuthenticator, authorizationInterceptor));
  }
}
