/*
 * Dagger members injector for SelectPaymentDialog. Each injectMembers call takes one value from
 * each of its two providers and writes them into the dialog: first the inherited view model
 * factory through the base dialog's injector, then the translate field directly.
 */
package com.landavik.content.booking.dialog;

import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.util.Translate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectPaymentDialog_MembersInjector implements MembersInjector<SelectPaymentDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<Translate> translateProvider;

  public SelectPaymentDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<Translate> translateProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.translateProvider = translateProvider;
  }

  public static MembersInjector<SelectPaymentDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<Translate> translateProvider) {
    return new SelectPaymentDialog_MembersInjector(defaultViewModelFactoryProvider, translateProvider);
  }

  @Override
  public void injectMembers(SelectPaymentDialog instance) {
    // The inherited field is set the same way the base dialog's own injector sets it, before this
    // class's field.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectTranslate(instance, translateProvider.get());
  }

  /**
   * Assigns the field directly, so SelectPaymentDialog has to keep translate visible to this
   * package.
   */
  public static void injectTranslate(SelectPaymentDialog instance, Translate translate) {
    instance.translate = translate;
  }
}
