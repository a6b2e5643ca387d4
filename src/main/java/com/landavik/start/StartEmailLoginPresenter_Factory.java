/*
 * Creates StartEmailLoginPresenter instances from a login use case and a user credential provider,
 * plus a SavedStateHandle the caller passes for each presenter. Both dependencies are fetched from
 * their Providers when get runs. newInstance holds the constructor call, so get and any direct
 * caller share one argument order.
 */
package com.landavik.start;

import androidx.lifecycle.SavedStateHandle;

import com.landavik.login.LoginUseCase;
import com.landavik.network.UserCredentialProvider;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StartEmailLoginPresenter_Factory {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  // Holds a Provider of UserCredentialProvider; only the value it yields, not this Provider,
  // reaches the presenter.
  private final Provider<UserCredentialProvider> userCredentialProvider;

  public StartEmailLoginPresenter_Factory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<UserCredentialProvider> userCredentialProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.userCredentialProvider = userCredentialProvider;
  }

  public StartEmailLoginPresenter get(SavedStateHandle handle) {
    return newInstance(loginUseCaseProvider.get(), userCredentialProvider.get(), handle);
  }

  public static StartEmailLoginPresenter_Factory create(
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<UserCredentialProvider> userCredentialProvider) {
    return new StartEmailLoginPresenter_Factory(loginUseCaseProvider, userCredentialProvider);
  }

  public static StartEmailLoginPresenter newInstance(LoginUseCase loginUseCase,
      UserCredentialProvider userCredentialProvider, SavedStateHandle handle) {
    return new StartEmailLoginPresenter(loginUseCase, userCredentialProvider, handle);
  }
}
