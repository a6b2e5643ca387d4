/*
 * Dagger members injector for EmailReceiptDialog. It fills the default view-model factory through
 * BaseDialogFragment_MembersInjector, then sets the presenter field. Each injection pulls fresh
 * values from both providers.
 */
package com.landavik.content.booking.dialog;

import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailReceiptDialog_MembersInjector implements MembersInjector<EmailReceiptDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<EmailReceiptDialog.EmailReceiptPresenter> presenterProvider;

  public EmailReceiptDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<EmailReceiptDialog.EmailReceiptPresenter> presenterProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EmailReceiptDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<EmailReceiptDialog.EmailReceiptPresenter> presenterProvider) {
    return new EmailReceiptDialog_MembersInjector(defaultViewModelFactoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(EmailReceiptDialog instance) {
    // The base-class member is injected first, then this class's own field.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EmailReceiptDialog instance,
      EmailReceiptDialog.EmailReceiptPresenter presenter) {
    // Writes the field directly, so presenter must stay non-private and in this package.
    instance.presenter = presenter;
  }
}
