/*
 * Injects a TripOptionsDialog with a view-model factory, the trip and user use cases, and
 * translate. injectMembers takes one value from each provider in turn and sets the base dialog's
 * factory through the base injector before the three fields of this class. The static inject
 * methods each write one field, so a caller can inject a single member with a value it already
 * holds. Fresh get() calls happen on every injection, so sharing depends on each provider's scope.
 */
package com.landavik.content.booking.dialog;

import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.trips.TripUseCase;
import com.landavik.user.UserUseCase;
import com.landavik.util.Translate;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TripOptionsDialog_MembersInjector implements MembersInjector<TripOptionsDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  // The provider for tripUseCase; the value from get() is assigned unchanged.
  private final Provider<TripUseCase> tripUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<Translate> translateProvider;

  public TripOptionsDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<TripUseCase> tripUseCaseProvider, Provider<UserUseCase> userUseCaseProvider,
      Provider<Translate> translateProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.tripUseCaseProvider = tripUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.translateProvider = translateProvider;
  }

  // The argument order must match the constructor: view-model factory, trip use case, user use
  // case, translate.
  public static MembersInjector<TripOptionsDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<TripUseCase> tripUseCaseProvider, Provider<UserUseCase> userUseCaseProvider,
      Provider<Translate> translateProvider) {
    return new TripOptionsDialog_MembersInjector(defaultViewModelFactoryProvider, tripUseCaseProvider, userUseCaseProvider, translateProvider);
  }

  @Override
  public void injectMembers(TripOptionsDialog instance) {
    // The base-class member is injected first. The three own fields follow in declaration order,
    // and none of them depends on another.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectTripUseCase(instance, tripUseCaseProvider.get());
    injectUserUseCase(instance, userUseCaseProvider.get());
    injectTranslate(instance, translateProvider.get());
  }

  // Each setter writes the field directly, so these fields must be accessible from this package.
  public static void injectTripUseCase(TripOptionsDialog instance, TripUseCase tripUseCase) {
    instance.tripUseCase = tripUseCase;
  }

  public static void injectUserUseCase(TripOptionsDialog instance, UserUseCase userUseCase) {
    instance.userUseCase = userUseCase;
  }

  public static void injectTranslate(TripOptionsDialog instance, Translate translate) {
    instance.translate = translate;
  }
}
