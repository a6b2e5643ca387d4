/*
 * Fills the injectable fields of a TripEditConfirmationDialog from Dagger providers. injectMembers
 * first sets the default view-model factory through the base dialog's injector and then assigns
 * translate. Each call asks every provider for a fresh get(), so whether dialogs share instances
 * depends on how those providers are scoped.
 */
package com.landavik.content.booking.dialog;

import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.util.Translate;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TripEditConfirmationDialog_MembersInjector implements MembersInjector<TripEditConfirmationDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<Translate> translateProvider;

  public TripEditConfirmationDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<Translate> translateProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.translateProvider = translateProvider;
  }

  // Static factory taking the same arguments as the constructor. The providers are only stored
  // here and are not queried until injectMembers runs.
  public static MembersInjector<TripEditConfirmationDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<Translate> translateProvider) {
    return new TripEditConfirmationDialog_MembersInjector(defaultViewModelFactoryProvider, translateProvider);
  }

  @Override
  public void injectMembers(TripEditConfirmationDialog instance) {
    // The base-class member is injected before this class's own field.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectTranslate(instance, translateProvider.get());
  }

  // Static so a caller can set the field with a ready value and no provider. It writes the field
  // directly, so the field must be reachable from this package.
  public static void injectTranslate(TripEditConfirmationDialog instance, Translate translate) {
    instance.translate = translate;
  }
}
