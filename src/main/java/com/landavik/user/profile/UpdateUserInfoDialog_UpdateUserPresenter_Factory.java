/*
 * Builds UpdateUserPresenter instances from six dependency providers. get fetches every dependency
 * from its provider on each call and passes them to newInstance, so each call yields a new
 * presenter. create builds the factory from providers, and newInstance builds a presenter from
 * dependencies already in hand.
 */
package com.landavik.user.profile;

import com.landavik.content.booking.dialog.SupportedCountriesUseCase;
import com.landavik.legacy.validators.EmailValidator;
import com.landavik.network.ClientApi;
import com.landavik.network.UserCredentialProvider;
import com.landavik.user.UserRepository;
import com.landavik.user.UserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateUserInfoDialog_UpdateUserPresenter_Factory implements
        Factory<UpdateUserInfoDialog.UpdateUserPresenter> {
  private final Provider<SupportedCountriesUseCase> supportedCountriesUseCaseProvider;

  private final Provider<EmailValidator> emailValidatorProvider;

  private final Provider<ClientApi> clientApiProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Holds a provider of UserCredentialProvider, not the credential provider itself. get unwraps it
   * before the credential provider is passed to the presenter.
   */
  private final Provider<UserCredentialProvider> userCredentialProvider;

  public UpdateUserInfoDialog_UpdateUserPresenter_Factory(
      Provider<SupportedCountriesUseCase> supportedCountriesUseCaseProvider,
      Provider<EmailValidator> emailValidatorProvider, Provider<ClientApi> clientApiProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<UserCredentialProvider> userCredentialProvider) {
    this.supportedCountriesUseCaseProvider = supportedCountriesUseCaseProvider;
    this.emailValidatorProvider = emailValidatorProvider;
    this.clientApiProvider = clientApiProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userCredentialProvider = userCredentialProvider;
  }

  @Override
  public UpdateUserInfoDialog.UpdateUserPresenter get() {
    // The arguments follow the presenter constructor's order: supported countries, email
    // validator, client API, user use case, repository, credential provider.
    return newInstance(supportedCountriesUseCaseProvider.get(), emailValidatorProvider.get(), clientApiProvider.get(), userUseCaseProvider.get(), userRepositoryProvider.get(), userCredentialProvider.get());
  }

  public static UpdateUserInfoDialog_UpdateUserPresenter_Factory create(
      Provider<SupportedCountriesUseCase> supportedCountriesUseCaseProvider,
      Provider<EmailValidator> emailValidatorProvider, Provider<ClientApi> clientApiProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<UserCredentialProvider> userCredentialProvider) {
    return new UpdateUserInfoDialog_UpdateUserPresenter_Factory(supportedCountriesUseCaseProvider, emailValidatorProvider, clientApiProvider, userUseCaseProvider, userRepositoryProvider, userCredentialProvider);
  }

  public static UpdateUserInfoDialog.UpdateUserPresenter newInstance(
      SupportedCountriesUseCase supportedCountriesUseCase, EmailValidator emailValidator,
      ClientApi clientApi, UserUseCase userUseCase, UserRepository userRepository,
      UserCredentialProvider userCredentialProvider) {
    return new UpdateUserInfoDialog.UpdateUserPresenter(supportedCountriesUseCase, emailValidator, clientApi, userUseCase, userRepository, userCredentialProvider);
  }
}
