/*
 * Sets StartActivity's injected fields on an activity that already exists. injectMembers first
 * hands the base-activity setter a lazy wrapper around the view-model factory provider. It then
 * fills the app repository and the login and user use cases with values fetched at once. The
 * static inject methods assign single fields directly, so those fields must be reachable from this
 * package.
 */
package com.landavik.start;

import com.landavik.application.AppRepository;
import com.landavik.arch.BaseActivity_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.login.LoginUseCase;
import com.landavik.user.UserUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  public StartActivity_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<AppRepository> appRepositoryProvider, Provider<LoginUseCase> loginUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  public static MembersInjector<StartActivity> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<AppRepository> appRepositoryProvider, Provider<LoginUseCase> loginUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    return new StartActivity_MembersInjector(defaultViewModelFactoryProvider, appRepositoryProvider, loginUseCaseProvider, userUseCaseProvider);
  }

  @Override
  public void injectMembers(StartActivity instance) {
    // DoubleCheck.lazy defers the factory lookup until the activity first asks for it, then
    // returns that same value on every later call.
    BaseActivity_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    // Unlike the factory, these three are fetched during injection, so a failing provider makes
    // injectMembers itself fail.
    injectAppRepository(instance, appRepositoryProvider.get());
    injectLoginUseCase(instance, loginUseCaseProvider.get());
    injectUserUseCase(instance, userUseCaseProvider.get());
  }

  /**
   * Plain field write with no null check, usable on its own to set just this dependency.
   */
  public static void injectAppRepository(StartActivity instance, AppRepository appRepository) {
    instance.appRepository = appRepository;
  }

  public static void injectLoginUseCase(StartActivity instance, LoginUseCase loginUseCase) {
    instance.loginUseCase = loginUseCase;
  }

  public static void injectUserUseCase(StartActivity instance, UserUseCase userUseCase) {
    instance.userUseCase = userUseCase;
  }
}
