/*
 * Dagger members injector for EditTravellerDialog. It keeps one provider for the base dialog's
 * view-model factory and one for the presenter. injectMembers calls get() on each: it sets the
 * base field through BaseDialogFragment_MembersInjector, then assigns the presenter. Whatever
 * object the presenter provider returns is the one the dialog later registers with in onCreate.
 */
package com.landavik.content.booking.dialog;

import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditTravellerDialog_MembersInjector implements MembersInjector<EditTravellerDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<EditTravellerPresenter> editTravellerPresenterProvider;

  public EditTravellerDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<EditTravellerPresenter> editTravellerPresenterProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.editTravellerPresenterProvider = editTravellerPresenterProvider;
  }

  public static MembersInjector<EditTravellerDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<EditTravellerPresenter> editTravellerPresenterProvider) {
    return new EditTravellerDialog_MembersInjector(defaultViewModelFactoryProvider, editTravellerPresenterProvider);
  }

  @Override
  public void injectMembers(EditTravellerDialog instance) {
    // Superclass fields are set before the subclass's own field, so the presenter is assigned
    // last.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectEditTravellerPresenter(instance, editTravellerPresenterProvider.get());
  }

  /**
   * Assigns the field directly, which requires editTravellerPresenter to be non-private and
   * visible from this package.
   */
  public static void injectEditTravellerPresenter(EditTravellerDialog instance,
      EditTravellerPresenter editTravellerPresenter) {
    instance.editTravellerPresenter = editTravellerPresenter;
  }
}
