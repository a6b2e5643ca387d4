/*
 * Builds BasePhoneVerificationPresenter instances from three injected providers plus a
 * SavedStateHandle supplied per call. get draws a fresh value from each provider on every call and
 * hands all four to newInstance, which calls the constructor directly.
 */
package com.landavik.user.verification;

import androidx.lifecycle.SavedStateHandle;

import com.landavik.LandavikNewApplication;
import com.landavik.network.ClientApi;
import com.landavik.user.UserUseCase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BasePhoneVerificationPresenter_Factory {
  // Providers are kept unresolved so that each get asks them again.
  private final Provider<ClientApi> clientAPIProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<LandavikNewApplication> applicationProvider;

  public BasePhoneVerificationPresenter_Factory(Provider<ClientApi> clientAPIProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<LandavikNewApplication> applicationProvider) {
    this.clientAPIProvider = clientAPIProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.applicationProvider = applicationProvider;
  }

  // Arguments reach the constructor in this order: client API, user use case, application, then
  // the handle.
  public BasePhoneVerificationPresenter get(SavedStateHandle savedStateHandle) {
    return newInstance(clientAPIProvider.get(), userUseCaseProvider.get(), applicationProvider.get(), savedStateHandle);
  }

  // Static alternative to the constructor, taking the same three providers.
  public static BasePhoneVerificationPresenter_Factory create(
      Provider<ClientApi> clientAPIProvider, Provider<UserUseCase> userUseCaseProvider,
      Provider<LandavikNewApplication> applicationProvider) {
    return new BasePhoneVerificationPresenter_Factory(clientAPIProvider, userUseCaseProvider, applicationProvider);
  }

  public static BasePhoneVerificationPresenter newInstance(ClientApi clientAPI,
      UserUseCase userUseCase, LandavikNewApplication application,
      SavedStateHandle savedStateHandle) {
    return new BasePhoneVerificationPresenter(clientAPI, userUseCase, application, savedStateHandle);
  }
}
