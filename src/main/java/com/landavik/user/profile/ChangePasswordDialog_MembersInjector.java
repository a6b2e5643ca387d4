/*
 * Fills the injectable fields of a ChangePasswordDialog: the default view-model factory declared
 * on the base dialog class and the presenter field. Each injectMembers call resolves both
 * providers afresh and writes the results straight into the instance, base-class field first.
 */
package com.landavik.user.profile;

import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordDialog_MembersInjector implements MembersInjector<ChangePasswordDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<ChangePasswordPresenter> presenterProvider;

  public ChangePasswordDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<ChangePasswordPresenter> presenterProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangePasswordDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<ChangePasswordPresenter> presenterProvider) {
    return new ChangePasswordDialog_MembersInjector(defaultViewModelFactoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ChangePasswordDialog instance) {
    // Delegates to the base dialog's injector, so the inherited default view-model factory is set
    // the same way as for other dialogs.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChangePasswordDialog instance,
      ChangePasswordPresenter presenter) {
    // Writes the package-private field directly, which only works because this class shares the
    // dialog's package.
    instance.presenter = presenter;
  }
}
