/*
 * Fills the injectable fields of an AddVoucherDialog that already exists, since the dialog is not
 * built through a constructor here. Each injectMembers call takes one value from each of the two
 * providers. It hands the view model factory to the base dialog injector and writes the translator
 * straight into the dialog's field.
 */
package com.landavik.vouchers.dialogs;

import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.util.Translate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddVoucherDialog_MembersInjector implements MembersInjector<AddVoucherDialog> {
  /**
   * Not read at construction; get is called only when a dialog is injected, once per injectMembers
   * call.
   */
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<Translate> translatorProvider;

  public AddVoucherDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<Translate> translatorProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.translatorProvider = translatorProvider;
  }

  public static MembersInjector<AddVoucherDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<Translate> translatorProvider) {
    return new AddVoucherDialog_MembersInjector(defaultViewModelFactoryProvider, translatorProvider);
  }

  @Override
  public void injectMembers(AddVoucherDialog instance) {
    // The inherited base dialog field is set through the base class's own injector, so this class
    // stays unaware of how that field is stored.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectTranslator(instance, translatorProvider.get());
  }

  /**
   * Assigns the field directly, so translator must be visible from this package; being static, it
   * can set the translator without an injector instance.
   */
  public static void injectTranslator(AddVoucherDialog instance, Translate translator) {
    instance.translator = translator;
  }
}
