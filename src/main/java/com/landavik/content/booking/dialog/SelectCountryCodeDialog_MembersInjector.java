/*
 * Fills the injected fields of SelectCountryCodeDialog, first the base dialog's default view-model
 * factory and then the presenter. injectMembers takes a value from each Provider on every call, so
 * whether dialogs share a presenter depends on how the provider is scoped.
 */
package com.landavik.content.booking.dialog;

import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCountryCodeDialog_MembersInjector implements MembersInjector<SelectCountryCodeDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<SelectCountryCodePresenter> presenterProvider;

  public SelectCountryCodeDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<SelectCountryCodePresenter> presenterProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectCountryCodeDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<SelectCountryCodePresenter> presenterProvider) {
    return new SelectCountryCodeDialog_MembersInjector(defaultViewModelFactoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SelectCountryCodeDialog instance) {
    // The base class's field is filled before this class's own field.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SelectCountryCodeDialog instance,
      SelectCountryCodePresenter presenter) {
    // Writes the dialog's package-private presenter field directly, which is why that field cannot
    // be private.
    instance.presenter = presenter;
  }
}
