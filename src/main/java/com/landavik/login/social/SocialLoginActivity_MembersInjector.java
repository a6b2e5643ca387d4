/*
 * Fills the injectable fields of a SocialLoginActivity from four providers. The view-model factory
 * is handed over as a lazy wrapper through the base activity's injector. The login use case,
 * client API and credential provider are each fetched once and assigned directly. The static
 * create method builds an injector, and the three static inject methods let a caller set a single
 * field without going through injectMembers.
 */
package com.landavik.login.social;

import com.landavik.arch.BaseActivity_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.login.LoginUseCase;
import com.landavik.network.ClientApi;
import com.landavik.network.UserCredentialProvider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SocialLoginActivity_MembersInjector implements MembersInjector<SocialLoginActivity> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<ClientApi> clientApiProvider;

  private final Provider<UserCredentialProvider> userCredentialProvider;

  public SocialLoginActivity_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider, Provider<ClientApi> clientApiProvider,
      Provider<UserCredentialProvider> userCredentialProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.clientApiProvider = clientApiProvider;
    this.userCredentialProvider = userCredentialProvider;
  }

  public static MembersInjector<SocialLoginActivity> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider, Provider<ClientApi> clientApiProvider,
      Provider<UserCredentialProvider> userCredentialProvider) {
    return new SocialLoginActivity_MembersInjector(defaultViewModelFactoryProvider, loginUseCaseProvider, clientApiProvider, userCredentialProvider);
  }

  @Override
  public void injectMembers(SocialLoginActivity instance) {
    // DoubleCheck.lazy defers the factory's creation until first use and then returns the same
    // instance on later calls.
    BaseActivity_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    // Each get here obtains the dependency at injection time; whether it is a fresh instance
    // depends on the provider's scope.
    injectLoginUseCase(instance, loginUseCaseProvider.get());
    injectClientApi(instance, clientApiProvider.get());
    injectUserCredentialProvider(instance, userCredentialProvider.get());
  }

  /**
   * Writes the field directly, so the field must not be private and must be reachable from this
   * package.
   */
  public static void injectLoginUseCase(SocialLoginActivity instance, LoginUseCase loginUseCase) {
    instance.loginUseCase = loginUseCase;
  }

  public static void injectClientApi(SocialLoginActivity instance, ClientApi clientApi) {
    instance.clientApi = clientApi;
  }

  public static void injectUserCredentialProvider(SocialLoginActivity instance,
      UserCredentialProvider userCredentialProvider) {
    instance.userCredentialProvider = userCredentialProvider;
  }
}
