/*
 * Fills the two injectable fields of a StartSendForgotPasswordDialog. The base dialog injector
 * receives the view-model factory, and loginUseCase is set on the dialog itself.
 */
package com.landavik.start;

import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.login.LoginUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartSendForgotPasswordDialog_MembersInjector implements MembersInjector<StartSendForgotPasswordDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  public StartSendForgotPasswordDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  public static MembersInjector<StartSendForgotPasswordDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    return new StartSendForgotPasswordDialog_MembersInjector(defaultViewModelFactoryProvider, loginUseCaseProvider);
  }

  @Override
  public void injectMembers(StartSendForgotPasswordDialog instance) {
    // Unlike the fragment injectors in this package, this one resolves the factory at once with
    // get rather than wrapping it in DoubleCheck.lazy, matching the base dialog injector, which is
    // given a resolved factory here.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectLoginUseCase(instance, loginUseCaseProvider.get());
  }

  public static void injectLoginUseCase(StartSendForgotPasswordDialog instance,
      LoginUseCase loginUseCase) {
    // A plain field write; because the method is static, the assignment can be made without an
    // injector instance.
    instance.loginUseCase = loginUseCase;
  }
}
