/*
 * Injects the fields of an already constructed SelectVoucherPaymentDialog. When injectMembers
 * runs, it fetches a view model factory and a Translate from the two providers it holds. The
 * factory is set by the shared base dialog injector, and the Translate is written into the
 * dialog's own translate field.
 */
package com.landavik.vouchers.dialogs;

import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.util.Translate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectVoucherPaymentDialog_MembersInjector implements MembersInjector<SelectVoucherPaymentDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  /**
   * Stored unresolved; its get runs only inside injectMembers, never in the constructor.
   */
  private final Provider<Translate> translateProvider;

  public SelectVoucherPaymentDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<Translate> translateProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.translateProvider = translateProvider;
  }

  public static MembersInjector<SelectVoucherPaymentDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<Translate> translateProvider) {
    return new SelectVoucherPaymentDialog_MembersInjector(defaultViewModelFactoryProvider, translateProvider);
  }

  @Override
  public void injectMembers(SelectVoucherPaymentDialog instance) {
    // Delegating to the base injector keeps the inherited field's assignment in one place for all
    // dialog subclasses that use it.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectTranslate(instance, translateProvider.get());
  }

  /**
   * Direct assignment requires translate to be visible from this package; being static, it needs
   * no injector instance.
   */
  public static void injectTranslate(SelectVoucherPaymentDialog instance, Translate translate) {
    instance.translate = translate;
  }
}
