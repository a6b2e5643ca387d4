/*
 * Fills a LogoutAddEmailFragment's dependencies from two providers stored at construction.
 * injectMembers gives the base-fragment setter a DoubleCheck lazy wrapper of the view-model
 * factory provider, so that provider is queried at most once and only on first read. It then
 * assigns a value taken from the user use case provider through injectUserUseCase, which can also
 * be called on its own.
 */
package com.landavik.menu.logout;

import com.landavik.arch.BaseFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.user.UserUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class LogoutAddEmailFragment_MembersInjector implements MembersInjector<LogoutAddEmailFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  public LogoutAddEmailFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  public static MembersInjector<LogoutAddEmailFragment> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    return new LogoutAddEmailFragment_MembersInjector(defaultViewModelFactoryProvider, userUseCaseProvider);
  }

  @Override
  public void injectMembers(LogoutAddEmailFragment instance) {
    BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    injectUserUseCase(instance, userUseCaseProvider.get());
  }

  /**
   * Writes the package-visible field directly, with no check on the value passed in.
   */
  public static void injectUserUseCase(LogoutAddEmailFragment instance, UserUseCase userUseCase) {
    instance.userUseCase = userUseCase;
  }
}
