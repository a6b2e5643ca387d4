/*
 * Builds AddEmailPresenter instances by pairing a UserUseCase taken from an injected Provider with
 * a SavedStateHandle that the caller passes in on each call. create wraps a provider into a
 * factory, get resolves that provider, and newInstance performs the construction.
 */
package com.landavik.user.email;

import androidx.lifecycle.SavedStateHandle;

import com.landavik.user.UserUseCase;

import javax.inject.Provider;

public final class AddEmailPresenter_Factory {
  private final Provider<UserUseCase> userUseCaseProvider;

  public AddEmailPresenter_Factory(Provider<UserUseCase> userUseCaseProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
  }

  /**
   * Calls userUseCaseProvider.get() on every invocation, so whether two presenters share one
   * UserUseCase depends on how that provider is scoped.
   */
  public AddEmailPresenter get(SavedStateHandle savedStateHandle) {
    return newInstance(userUseCaseProvider.get(), savedStateHandle);
  }

  public static AddEmailPresenter_Factory create(Provider<UserUseCase> userUseCaseProvider) {
    return new AddEmailPresenter_Factory(userUseCaseProvider);
  }

  public static AddEmailPresenter newInstance(UserUseCase userUseCase,
      SavedStateHandle savedStateHandle) {
    return new AddEmailPresenter(userUseCase, savedStateHandle);
  }
}
