/*
 * Injects a VerifyPhoneNumberDialog with the base dialog's default view-model factory and its
 * VerifyPhoneNumberPresenter. injectMembers asks each provider for a value on every call and sets
 * the base-class member before the presenter field. A new presenter instance per dialog therefore
 * depends on how the presenter provider is scoped.
 */
package com.landavik.content.booking.dialog;

import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VerifyPhoneNumberDialog_MembersInjector implements MembersInjector<VerifyPhoneNumberDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<VerifyPhoneNumberPresenter> presenterProvider;

  public VerifyPhoneNumberDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<VerifyPhoneNumberPresenter> presenterProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.presenterProvider = presenterProvider;
  }

  // Only stores the providers; nothing is resolved until injectMembers runs.
  public static MembersInjector<VerifyPhoneNumberDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<VerifyPhoneNumberPresenter> presenterProvider) {
    return new VerifyPhoneNumberDialog_MembersInjector(defaultViewModelFactoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(VerifyPhoneNumberDialog instance) {
    // Base member first, then the presenter that the dialog uses from onResume onward.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  // Writes the field directly, so the field must be accessible from this package; it can also be
  // used with a presenter the caller already holds.
  public static void injectPresenter(VerifyPhoneNumberDialog instance,
      VerifyPhoneNumberPresenter presenter) {
    instance.presenter = presenter;
  }
}
