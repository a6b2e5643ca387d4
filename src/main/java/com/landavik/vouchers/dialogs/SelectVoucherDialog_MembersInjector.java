/*
 * Injects the fields of an already created SelectVoucherDialog. injectMembers draws a view model
 * factory and a Translate from their providers at injection time. The factory goes through the
 * base dialog injector, which owns the inherited field, and the Translate is stored in the
 * dialog's translate field.
 */
package com.landavik.vouchers.dialogs;

import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.util.Translate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectVoucherDialog_MembersInjector implements MembersInjector<SelectVoucherDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  /**
   * Called once per injected dialog, so the instance each dialog receives depends on how this
   * provider is bound.
   */
  private final Provider<Translate> translateProvider;

  public SelectVoucherDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<Translate> translateProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.translateProvider = translateProvider;
  }

  public static MembersInjector<SelectVoucherDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<Translate> translateProvider) {
    return new SelectVoucherDialog_MembersInjector(defaultViewModelFactoryProvider, translateProvider);
  }

  @Override
  public void injectMembers(SelectVoucherDialog instance) {
    // Base class field first, then the subclass field; each value is fetched just before it is
    // assigned.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectTranslate(instance, translateProvider.get());
  }

  /**
   * Plain field write, so translate cannot be private; static so it can be used without building
   * an injector.
   */
  public static void injectTranslate(SelectVoucherDialog instance, Translate translate) {
    instance.translate = translate;
  }
}
