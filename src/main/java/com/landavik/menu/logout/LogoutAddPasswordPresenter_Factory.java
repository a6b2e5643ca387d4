/*
 * Builds LogoutAddPasswordPresenter instances that need an injected UserUseCase plus a
 * SavedStateHandle known only at creation time. The constructor and create only store the
 * provider, so nothing is resolved until get. Each get call reads the use case and forwards it
 * with the handle to newInstance.
 */
package com.landavik.menu.logout;

import androidx.lifecycle.SavedStateHandle;

import com.landavik.user.UserUseCase;

import javax.inject.Provider;

public final class LogoutAddPasswordPresenter_Factory {
  private final Provider<UserUseCase> userUseCaseProvider;

  public LogoutAddPasswordPresenter_Factory(Provider<UserUseCase> userUseCaseProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
  }

  public LogoutAddPasswordPresenter get(SavedStateHandle savedStateHandle) {
    return newInstance(userUseCaseProvider.get(), savedStateHandle);
  }

  public static LogoutAddPasswordPresenter_Factory create(
      Provider<UserUseCase> userUseCaseProvider) {
    return new LogoutAddPasswordPresenter_Factory(userUseCaseProvider);
  }

  public static LogoutAddPasswordPresenter newInstance(UserUseCase userUseCase,
      SavedStateHandle savedStateHandle) {
    return new LogoutAddPasswordPresenter(userUseCase, savedStateHandle);
  }
}
