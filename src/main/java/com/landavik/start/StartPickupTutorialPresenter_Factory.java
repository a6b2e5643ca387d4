/*
 * Builds StartPickupTutorialPresenter objects by pairing a LoginUseCase taken from a provider with
 * a SavedStateHandle that the caller passes in. create wraps the provider, get resolves it on each
 * request, and newInstance makes the plain constructor call.
 */
package com.landavik.start;

import androidx.lifecycle.SavedStateHandle;

import com.landavik.login.LoginUseCase;

import javax.inject.Provider;

public final class StartPickupTutorialPresenter_Factory {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  public StartPickupTutorialPresenter_Factory(Provider<LoginUseCase> loginUseCaseProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  /**
   * Calls the provider on every request, so whether presenters share one LoginUseCase depends only
   * on how that provider is scoped.
   */
  public StartPickupTutorialPresenter get(SavedStateHandle savedStateHandle) {
    return newInstance(loginUseCaseProvider.get(), savedStateHandle);
  }

  public static StartPickupTutorialPresenter_Factory create(
      Provider<LoginUseCase> loginUseCaseProvider) {
    return new StartPickupTutorialPresenter_Factory(loginUseCaseProvider);
  }

  public static StartPickupTutorialPresenter newInstance(LoginUseCase loginUseCase,
      SavedStateHandle savedStateHandle) {
    return new StartPickupTutorialPresenter(loginUseCase, savedStateHandle);
  }
}
