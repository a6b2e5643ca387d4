/*
 * Factory of ChangePasswordPresenter. get() resolves a UserUseCase, and the static helper has the
 * module build the presenter from it, throwing NullPointerException on a null result.
 */
package com.landavik.di.modules.base;

import com.landavik.user.UserUseCase;
import com.landavik.user.profile.ChangePasswordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealAppModule_ProvidesChangePasswordPresenterFactory implements Factory<ChangePasswordPresenter> {
  private final RealAppModule module;

  private final Provider<UserUseCase> userUseCaseProvider;

  public RealAppModule_ProvidesChangePasswordPresenterFactory(RealAppModule module, Provider<UserUseCase> userUseCaseProvider) {
    this.module = module;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  @Override
  public ChangePasswordPresenter get() {
    // Each call resolves the use case again and builds a new presenter.
    return providesChangePasswordPresenter(module, userUseCaseProvider.get());
  }

  public static RealAppModule_ProvidesChangePasswordPresenterFactory create(RealAppModule module, Provider<UserUseCase> userUseCaseProvider) {
    return new RealAppModule_ProvidesChangePasswordPresenterFactory(module, userUseCaseProvider);
  }

  /**
   * Callable without a factory object when the UserUseCase is already at hand.
   */
  public static ChangePasswordPresenter providesChangePasswordPresenter(RealAppModule instance, UserUseCase uuc) {
    return Preconditions.checkNotNullFromProvides(instance.providesChangePasswordPresenter(uuc));
  }
}
