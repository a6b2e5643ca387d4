/*
 * Fills SelectActiveTripDialog's dependencies from providers. injectMembers takes one value from
 * each provider per call: first the base dialog's view-model factory, then tripUseCase and
 * userUseCase. The static inject methods assign the dialog's fields directly, which only works
 * because those fields are not private and are in the same package.
 */
package com.landavik.content.booking.dialog;

import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.trips.TripUseCase;
import com.landavik.user.UserUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectActiveTripDialog_MembersInjector implements MembersInjector<SelectActiveTripDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<TripUseCase> tripUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  public SelectActiveTripDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<TripUseCase> tripUseCaseProvider, Provider<UserUseCase> userUseCaseProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.tripUseCaseProvider = tripUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  /**
   * Gives the same result as calling the constructor with the three providers.
   */
  public static MembersInjector<SelectActiveTripDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<TripUseCase> tripUseCaseProvider, Provider<UserUseCase> userUseCaseProvider) {
    return new SelectActiveTripDialog_MembersInjector(defaultViewModelFactoryProvider, tripUseCaseProvider, userUseCaseProvider);
  }

  @Override
  public void injectMembers(SelectActiveTripDialog instance) {
    // get() is called on every injection. Whether it returns a shared or a new instance depends on
    // how the provider is set up.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectTripUseCase(instance, tripUseCaseProvider.get());
    injectUserUseCase(instance, userUseCaseProvider.get());
  }

  public static void injectTripUseCase(SelectActiveTripDialog instance, TripUseCase tripUseCase) {
    instance.tripUseCase = tripUseCase;
  }

  public static void injectUserUseCase(SelectActiveTripDialog instance, UserUseCase userUseCase) {
    instance.userUseCase = userUseCase;
  }
}
