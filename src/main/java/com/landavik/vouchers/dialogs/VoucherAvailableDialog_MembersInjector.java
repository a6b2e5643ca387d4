/*
 * Supplies the injectable fields of a VoucherAvailableDialog after the dialog has been created. On
 * each injectMembers call it resolves a view model factory and a Translate from its providers. The
 * factory reaches the inherited field through the base dialog injector, and the Translate is
 * assigned directly to the dialog's translate field.
 */
package com.landavik.vouchers.dialogs;

import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.util.Translate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoucherAvailableDialog_MembersInjector implements MembersInjector<VoucherAvailableDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  /**
   * Resolved lazily, inside injectMembers, not when this injector is built.
   */
  private final Provider<Translate> translateProvider;

  public VoucherAvailableDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<Translate> translateProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.translateProvider = translateProvider;
  }

  public static MembersInjector<VoucherAvailableDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<Translate> translateProvider) {
    return new VoucherAvailableDialog_MembersInjector(defaultViewModelFactoryProvider, translateProvider);
  }

  @Override
  public void injectMembers(VoucherAvailableDialog instance) {
    // The base injector sets the inherited field before the dialog's own field is filled.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectTranslate(instance, translateProvider.get());
  }

  /**
   * Writes straight to the field, so translate must not be private; static so it works without an
   * injector instance.
   */
  public static void injectTranslate(VoucherAvailableDialog instance, Translate translate) {
    instance.translate = translate;
  }
}
