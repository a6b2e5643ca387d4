/*
 * Injects a TripEtaInfoDialog from Dagger providers. injectMembers sets the base dialog's default
 * view-model factory through the base injector, then the translate field. It calls get() on each
 * provider per injection, so whether instances are shared depends on the provider scopes.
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
public final class TripEtaInfoDialog_MembersInjector implements MembersInjector<TripEtaInfoDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<Translate> translateProvider;

  public TripEtaInfoDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<Translate> translateProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.translateProvider = translateProvider;
  }

  // Only stores the providers; nothing is resolved until injectMembers.
  public static MembersInjector<TripEtaInfoDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<Translate> translateProvider) {
    return new TripEtaInfoDialog_MembersInjector(defaultViewModelFactoryProvider, translateProvider);
  }

  @Override
  public void injectMembers(TripEtaInfoDialog instance) {
    // Base-class member first, then this class's field.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectTranslate(instance, translateProvider.get());
  }

  // Usable without a provider; assigns the field directly, so the field must be accessible from
  // this package.
  public static void injectTranslate(TripEtaInfoDialog instance, Translate translate) {
    instance.translate = translate;
  }
}
