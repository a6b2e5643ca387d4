/*
 * Supplies the OkHttpClient for the core auth backend. On each get() it resolves the logging
 * interceptor, the cache and the CoreClientInterceptor and passes them to the module's
 * giveMeCoreAuthOkHttpClient, throwing a NullPointerException on a null result. It takes no
 * dependency built from UserCredentialProvider, so it can be built while the credential provider
 * itself is being built.
 */
package com.landavik.di.modules.base;

import com.landavik.network.CoreClientInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class BaseNetModule_GiveMeCoreAuthOkHttpClientFactory implements Factory<OkHttpClient> {
  private final BaseNetModule module;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<CoreClientInterceptor> coreClientInterceptorProvider;

  public BaseNetModule_GiveMeCoreAuthOkHttpClientFactory(BaseNetModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<Cache> cacheProvider,
      Provider<CoreClientInterceptor> coreClientInterceptorProvider) {
    this.module = module;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.cacheProvider = cacheProvider;
    this.coreClientInterceptorProvider = coreClientInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments follow the module method's order (logging interceptor, cache, core interceptor),
    // not the order in which the module installs them on the builder.
    return giveMeCoreAuthOkHttpClient(module, httpLoggingInterceptorProvider.get(), cacheProvider.get(), coreClientInterceptorProvider.get());
  }

  public static BaseNetModule_GiveMeCoreAuthOkHttpClientFactory create(BaseNetModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<Cache> cacheProvider,
      Provider<CoreClientInterceptor> coreClientInterceptorProvider) {
    return new BaseNetModule_GiveMeCoreAuthOkHttpClientFactory(module, httpLoggingInterceptorProvider, cacheProvider, coreClientInterceptorProvider);
  }

  /**
   * Static entry for callers that already hold the three values; it skips the providers and
   * applies the same null check.
   */
  public static OkHttpClient giveMeCoreAuthOkHttpClient(BaseNetModule module,
      HttpLoggingInterceptor httpLoggingInterceptor, Cache cache,
      CoreClientInterceptor coreClientInterceptor) {
    return Preconditions.checkNotNullFromProvides(module.giveMeCoreAuthOkHttpClient(httpLoggingInterceptor, cache, coreClientInterceptor));
  }
}
