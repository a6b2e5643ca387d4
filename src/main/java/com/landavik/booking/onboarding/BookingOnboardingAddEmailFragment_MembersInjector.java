/*
 * Fills the injected fields of a BookingOnboardingAddEmailFragment from two providers held since
 * construction. injectMembers first hands the base fragment injector a DoubleCheck.lazy wrapper,
 * so the view-model factory is created on first use and then reused. It then pulls the user use
 * case from its provider at once.
 */
package com.landavik.booking.onboarding;

import com.landavik.arch.BaseFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.user.UserUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BookingOnboardingAddEmailFragment_MembersInjector implements MembersInjector<BookingOnboardingAddEmailFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  public BookingOnboardingAddEmailFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  public static MembersInjector<BookingOnboardingAddEmailFragment> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    return new BookingOnboardingAddEmailFragment_MembersInjector(defaultViewModelFactoryProvider, userUseCaseProvider);
  }

  @Override
  public void injectMembers(BookingOnboardingAddEmailFragment instance) {
    BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    injectUserUseCase(instance, userUseCaseProvider.get());
  }

  /**
   * Writes the field directly, so userUseCase must stay visible to this package. The method is
   * static so it can be called without an injector instance.
   */
  public static void injectUserUseCase(BookingOnboardingAddEmailFragment instance,
      UserUseCase userUseCase) {
    instance.userUseCase = userUseCase;
  }
}
