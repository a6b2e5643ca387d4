/*
 * Creates StartCreateAccountPresenter instances from a login use case and a SavedStateHandle
 * supplied by the caller. The use case is fetched from its provider on each get call. newInstance
 * calls the presenter constructor directly, so the same wiring also works without providers.
 */
package com.landavik.start;

import androidx.lifecycle.SavedStateHandle;

import com.landavik.login.LoginUseCase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StartCreateAccountPresenter_Factory {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  public StartCreateAccountPresenter_Factory(Provider<LoginUseCase> loginUseCaseProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  public StartCreateAccountPresenter get(SavedStateHandle handle) {
    return newInstance(loginUseCaseProvider.get(), handle);
  }

  public static StartCreateAccountPresenter_Factory create(
      Provider<LoginUseCase> loginUseCaseProvider) {
    return new StartCreateAccountPresenter_Factory(loginUseCaseProvider);
  }

  // Takes ready values, so it can build a presenter without any provider.
  public static StartCreateAccountPresenter newInstance(LoginUseCase loginUseCase,
      SavedStateHandle handle) {
    return new StartCreateAccountPresenter(loginUseCase, handle);
  }
}
