/*
 * Sets the injected fields of an UpdateUserInfoDialog: the view model factory declared by the base
 * dialog class and the presenter. Each value is taken from its provider when injectMembers runs.
 */
package com.landavik.user.profile;

import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateUserInfoDialog_MembersInjector implements
        MembersInjector<UpdateUserInfoDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<UpdateUserInfoDialog.UpdateUserPresenter> presenterProvider;

  public UpdateUserInfoDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<UpdateUserInfoDialog.UpdateUserPresenter> presenterProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UpdateUserInfoDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<UpdateUserInfoDialog.UpdateUserPresenter> presenterProvider) {
    return new UpdateUserInfoDialog_MembersInjector(defaultViewModelFactoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(UpdateUserInfoDialog instance) {
    // The base class field is set through that class's own injector helper, then the presenter is
    // set.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-private presenter field directly, which only code in the dialog's package
   * can do.
   */
  public static void injectPresenter(UpdateUserInfoDialog instance,
      UpdateUserInfoDialog.UpdateUserPresenter presenter) {
    instance.presenter = presenter;
  }
}
