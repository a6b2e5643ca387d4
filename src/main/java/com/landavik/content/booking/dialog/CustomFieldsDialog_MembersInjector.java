/*
 * Dagger members injector for CustomFieldsDialog. injectMembers takes a view-model factory and a
 * presenter from its two providers and writes both into the dialog. The factory goes through the
 * base dialog fragment's injector, and the presenter goes through injectPresenter.
 */
package com.landavik.content.booking.dialog;

import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomFieldsDialog_MembersInjector implements MembersInjector<CustomFieldsDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<CustomFieldsDialog.CustomFieldsPresenter> presenterProvider;

  public CustomFieldsDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<CustomFieldsDialog.CustomFieldsPresenter> presenterProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CustomFieldsDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<CustomFieldsDialog.CustomFieldsPresenter> presenterProvider) {
    return new CustomFieldsDialog_MembersInjector(defaultViewModelFactoryProvider, presenterProvider);}

  @Override
  public void injectMembers(CustomFieldsDialog instance) {
    // The base-class member is set before the dialog's own presenter, and each call draws fresh
    // values from both providers.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Public and static, so the package-visible presenter field can be assigned directly without an
   * injector instance.
   */
  public static void injectPresenter(CustomFieldsDialog instance,
      CustomFieldsDialog.CustomFieldsPresenter presenter) {
    instance.presenter = presenter;
  }
}
