/*
 * Fills the injectable fields of a LogoutActivity from four providers. The constructor (or create)
 * only stores the providers, and injectMembers reads them each time it runs, so one injector can
 * fill many activity instances. injectMembers first passes the base-activity setter a lazy wrapper
 * around the view-model factory provider. It then takes a value from each of the other three
 * providers and assigns it through the matching static setter. Those setters write straight into
 * package-visible fields, so each can also be called alone to set a single dependency.
 */
package com.landavik.menu.logout;

import com.landavik.arch.BaseActivity_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.login.LoginUseCase;
import com.landavik.network.UserCredentialProvider;
import com.landavik.user.UserUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class LogoutActivity_MembersInjector implements MembersInjector<LogoutActivity> {
  /**
   * Never called directly. It is wrapped with DoubleCheck.lazy on each injection, so it is queried
   * at most once per activity, and only when the activity first reads the Lazy.
   */
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<UserCredentialProvider> userCredentialProvider;

  public LogoutActivity_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<LoginUseCase> loginUseCaseProvider,
      Provider<UserCredentialProvider> userCredentialProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.userCredentialProvider = userCredentialProvider;
  }

  public static MembersInjector<LogoutActivity> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<LoginUseCase> loginUseCaseProvider,
      Provider<UserCredentialProvider> userCredentialProvider) {
    return new LogoutActivity_MembersInjector(defaultViewModelFactoryProvider, userUseCaseProvider, loginUseCaseProvider, userCredentialProvider);
  }

  @Override
  public void injectMembers(LogoutActivity instance) {
    BaseActivity_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    // These three are resolved eagerly, in this order. If one provider throws, the fields after it
    // stay unset.
    injectUserUseCase(instance, userUseCaseProvider.get());
    injectLoginUseCase(instance, loginUseCaseProvider.get());
    injectUserCredentialProvider(instance, userCredentialProvider.get());
  }

  public static void injectUserUseCase(LogoutActivity instance, UserUseCase userUseCase) {
    instance.userUseCase = userUseCase;
  }

  public static void injectLoginUseCase(LogoutActivity instance, LoginUseCase loginUseCase) {
    instance.loginUseCase = loginUseCase;
  }

  public static void injectUserCredentialProvider(LogoutActivity instance,
      UserCredentialProvider userCredentialProvider) {
    instance.userCredentialProvider = userCredentialProvider;
  }
}
