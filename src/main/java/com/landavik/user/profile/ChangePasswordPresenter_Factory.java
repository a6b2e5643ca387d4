/*
 * Supplies ChangePasswordPresenter instances for Dagger: get resolves the UserUseCase provider and
 * constructs a fresh presenter each time, with no caching in this class, while create and
 * newInstance expose the same two steps as static entry points.
 */
package com.landavik.user.profile;

import com.landavik.user.UserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordPresenter_Factory implements Factory<ChangePasswordPresenter> {
  private final Provider<UserUseCase> userUseCaseProvider;

  public ChangePasswordPresenter_Factory(Provider<UserUseCase> userUseCaseProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
  }

  @Override
  public ChangePasswordPresenter get() {
    return newInstance(userUseCaseProvider.get());
  }

  public static ChangePasswordPresenter_Factory create(Provider<UserUseCase> userUseCaseProvider) {
    return new ChangePasswordPresenter_Factory(userUseCaseProvider);
  }

  public static ChangePasswordPresenter newInstance(UserUseCase userUseCase) {
    return new ChangePasswordPresenter(userUseCase);
  }
}
