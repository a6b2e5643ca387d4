/*
 * Supplies the UserCredentialProvider: each get() resolves an AppRepository, an ApiTransformer and
 * a CoreAuthClientInterface and passes them to the module's giveMeCoreAuthentication, throwing a
 * NullPointerException on a null result. The interceptor and authenticator factories both depend
 * on this one, so resolving them first pulls in the CoreAuth Retrofit and its OkHttpClient.
 */
package com.landavik.di.modules.base;

import com.landavik.application.AppRepository;
import com.landavik.network.ApiTransformer;
import com.landavik.network.CoreAuthClientInterface;
import com.landavik.network.UserCredentialProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseNetModule_GiveMeCoreAuthenticationFactory implements Factory<UserCredentialProvider> {
  private final BaseNetModule module;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<ApiTransformer> apiTransformerProvider;

  /**
   * Supplies the auth API interface the credential provider calls; it comes from the client
   * without authorization, which keeps the graph free of a cycle.
   */
  private final Provider<CoreAuthClientInterface> coreAuthClientProvider;

  public BaseNetModule_GiveMeCoreAuthenticationFactory(BaseNetModule module,
      Provider<AppRepository> appRepositoryProvider,
      Provider<ApiTransformer> apiTransformerProvider,
      Provider<CoreAuthClientInterface> coreAuthClientProvider) {
    this.module = module;
    this.appRepositoryProvider = appRepositoryProvider;
    this.apiTransformerProvider = apiTransformerProvider;
    this.coreAuthClientProvider = coreAuthClientProvider;
  }

  @Override
  public UserCredentialProvider get() {
    return giveMeCoreAuthentication(module, appRepositoryProvider.get(), apiTransformerProvider.get(), coreAuthClientProvider.get());
  }

  public static BaseNetModule_GiveMeCoreAuthenticationFactory create(BaseNetModule module,
      Provider<AppRepository> appRepositoryProvider,
      Provider<ApiTransformer> apiTransformerProvider,
      Provider<CoreAuthClientInterface> coreAuthClientProvider) {
    return new BaseNetModule_GiveMeCoreAuthenticationFactory(module, appRepositoryProvider, apiTransformerProvider, coreAuthClientProvider);
  }

  public static UserCredentialProvider giveMeCoreAuthentication(BaseNetModule module,
      AppRepository appRepository, ApiTransformer apiTransformer,
      CoreAuthClientInterface coreAuthClientInterface) {
    // The module hands these to UserCredentialProviderImpl in the order repository, auth client,
    // transformer.
    return Preconditions.checkNotNullFromProvides(module.giveMeCoreAuthentication(appRepository, apiTransformer, coreAuthClientInterface));
  }
}
