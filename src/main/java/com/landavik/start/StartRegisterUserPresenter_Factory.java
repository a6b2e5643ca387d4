/*
 * Supplies StartRegisterUserPresenter instances from six dependency providers. get pulls one value
 * from every provider in the order the constructor takes them and passes them to newInstance, the
 * only place the constructor is called. create only wraps the providers. Adding or reordering a
 * presenter constructor parameter means changing the fields, the constructor, get, create and
 * newInstance together.
 */
package com.landavik.start;

import com.landavik.content.booking.dialog.SupportedCountriesUseCase;
import com.landavik.legacy.validators.EmailValidator;
import com.landavik.login.LoginUseCase;
import com.landavik.network.ClientApi;
import com.landavik.user.UserRepository;
import com.landavik.user.UserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartRegisterUserPresenter_Factory implements Factory<StartRegisterUserPresenter> {
  /**
   * Providers are kept unresolved, so each dependency is looked up only when get is called, not
   * when the factory is built.
   */
  private final Provider<SupportedCountriesUseCase> supportedCountriesUseCaseProvider;

  private final Provider<EmailValidator> emailValidatorProvider;

  private final Provider<ClientApi> clientApiProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  public StartRegisterUserPresenter_Factory(
      Provider<SupportedCountriesUseCase> supportedCountriesUseCaseProvider,
      Provider<EmailValidator> emailValidatorProvider, Provider<ClientApi> clientApiProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    this.supportedCountriesUseCaseProvider = supportedCountriesUseCaseProvider;
    this.emailValidatorProvider = emailValidatorProvider;
    this.clientApiProvider = clientApiProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  @Override
  public StartRegisterUserPresenter get() {
    // Each call resolves all six providers and builds a new presenter. Nothing is cached here, so
    // whether dependencies are reused depends only on the providers' own scoping.
    return newInstance(supportedCountriesUseCaseProvider.get(), emailValidatorProvider.get(), clientApiProvider.get(), userUseCaseProvider.get(), userRepositoryProvider.get(), loginUseCaseProvider.get());
  }

  public static StartRegisterUserPresenter_Factory create(
      Provider<SupportedCountriesUseCase> supportedCountriesUseCaseProvider,
      Provider<EmailValidator> emailValidatorProvider, Provider<ClientApi> clientApiProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    return new StartRegisterUserPresenter_Factory(supportedCountriesUseCaseProvider, emailValidatorProvider, clientApiProvider, userUseCaseProvider, userRepositoryProvider, loginUseCaseProvider);
  }

  /**
   * Because it is static, it can build a presenter from already resolved values without a factory
   * instance or providers.
   */
  public static StartRegisterUserPresenter newInstance(
      SupportedCountriesUseCase supportedCountriesUseCase, EmailValidator emailValidator,
      ClientApi clientApi, UserUseCase userUseCase, UserRepository userRepository,
      LoginUseCase loginUseCase) {
    return new StartRegisterUserPresenter(supportedCountriesUseCase, emailValidator, clientApi, userUseCase, userRepository, loginUseCase);
  }
}
