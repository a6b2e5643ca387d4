/*
 * Dagger members injector for SelectTravellerDialog. injectMembers first sets the base dialog's
 * default view-model factory through BaseDialogFragment_MembersInjector and then sets userUseCase.
 * Each Provider's get is called once per injected instance.
 */
package com.landavik.content.booking.dialog;

import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.user.UserUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectTravellerDialog_MembersInjector implements MembersInjector<SelectTravellerDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  public SelectTravellerDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  public static MembersInjector<SelectTravellerDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    return new SelectTravellerDialog_MembersInjector(defaultViewModelFactoryProvider, userUseCaseProvider);
  }

  @Override
  public void injectMembers(SelectTravellerDialog instance) {
    // Members declared by the base class are injected before those of the subclass.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectUserUseCase(instance, userUseCaseProvider.get());
  }

  public static void injectUserUseCase(SelectTravellerDialog instance, UserUseCase userUseCase) {
    // Assigns the field directly, which compiles only because userUseCase is not private and this
    // class is in the same package.
    instance.userUseCase = userUseCase;
  }
}
