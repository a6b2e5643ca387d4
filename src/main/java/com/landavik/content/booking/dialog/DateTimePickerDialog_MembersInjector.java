/*
 * Dagger members injector for DateTimePickerDialog. injectMembers takes a view-model factory and a
 * DateTimePickerPresenter from its providers and stores both in the dialog. The factory goes
 * through the base dialog fragment's injector, and the presenter goes through injectPresenter into
 * the package-visible presenter field.
 */
package com.landavik.content.booking.dialog;

import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DateTimePickerDialog_MembersInjector implements MembersInjector<DateTimePickerDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<DateTimePickerPresenter> presenterProvider;

  public DateTimePickerDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<DateTimePickerPresenter> presenterProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DateTimePickerDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<DateTimePickerPresenter> presenterProvider) {
    return new DateTimePickerDialog_MembersInjector(defaultViewModelFactoryProvider, presenterProvider);}

  @Override
  public void injectMembers(DateTimePickerDialog instance) {
    // The base-class member is set first, then the presenter. The presenter must be present before
    // the dialog's onCreate calls start on it.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static entry point that assigns the field directly, usable without an injector instance.
   */
  public static void injectPresenter(DateTimePickerDialog instance,
      DateTimePickerPresenter presenter) {
    instance.presenter = presenter;
  }
}
