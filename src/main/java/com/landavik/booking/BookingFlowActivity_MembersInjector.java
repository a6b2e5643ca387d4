/*
 * Fills the injected fields of an existing BookingFlowActivity: the view model factory through the
 * base-activity injector, and the user use case directly. injectMembers is the entry point, and
 * create() wraps the two providers it reads.
 */
package com.landavik.booking;

import com.landavik.arch.BaseActivity_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.user.UserUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BookingFlowActivity_MembersInjector implements MembersInjector<BookingFlowActivity> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  public BookingFlowActivity_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  public static MembersInjector<BookingFlowActivity> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    return new BookingFlowActivity_MembersInjector(defaultViewModelFactoryProvider, userUseCaseProvider);
  }

  @Override
  public void injectMembers(BookingFlowActivity instance) {
    // DoubleCheck.lazy defers the factory until first use and then reuses that one instance, while
    // the user use case below is fetched immediately.
    BaseActivity_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    injectUserUseCase(instance, userUseCaseProvider.get());
  }

  /**
   * Writes the field directly, so userUseCase must stay non-private on BookingFlowActivity.
   */
  public static void injectUserUseCase(BookingFlowActivity instance, UserUseCase userUseCase) {
    instance.userUseCase = userUseCase;
  }
}
