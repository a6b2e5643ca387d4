/*
 * Dagger's members injector for DateTimePickerPresenter. injectMembers takes a Translate from the
 * provider on every call and stores it in the presenter's field.
 */
package com.landavik.content.booking.dialog;

import com.landavik.util.Translate;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter's translate field; the presenter is built by its empty constructor first.
 */
public final class DateTimePickerPresenter_MembersInjector implements MembersInjector<DateTimePickerPresenter> {
  private final Provider<Translate> translateProvider;

  public DateTimePickerPresenter_MembersInjector(Provider<Translate> translateProvider) {
    this.translateProvider = translateProvider;
  }

  public static MembersInjector<DateTimePickerPresenter> create(
      Provider<Translate> translateProvider) {
    return new DateTimePickerPresenter_MembersInjector(translateProvider);
  }

  @Override
  public void injectMembers(DateTimePickerPresenter instance) {
    injectTranslate(instance, translateProvider.get());
  }

  /**
   * Static, so a component can inject without building this class. It writes the field directly,
   * so translate must be visible within this package.
   */
  public static void injectTranslate(DateTimePickerPresenter instance, Translate translate) {
    instance.translate = translate;
  }
}
