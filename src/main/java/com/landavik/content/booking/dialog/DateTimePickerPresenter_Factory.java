/*
 * Dagger factory for DateTimePickerPresenter. get builds the presenter with its no-argument
 * constructor, then passes a Translate from the provider to injectTranslate, because the presenter
 * receives translate through its field rather than its constructor.
 */
package com.landavik.content.booking.dialog;

import com.landavik.util.Translate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DateTimePickerPresenter_Factory implements Factory<DateTimePickerPresenter> {
  private final Provider<Translate> translateProvider;

  public DateTimePickerPresenter_Factory(Provider<Translate> translateProvider) {
    this.translateProvider = translateProvider;
  }

  @Override
  public DateTimePickerPresenter get() {
    DateTimePickerPresenter instance = newInstance();
    DateTimePickerPresenter_MembersInjector.injectTranslate(instance, translateProvider.get());
    return instance;
  }

  public static DateTimePickerPresenter_Factory create(Provider<Translate> translateProvider) {
    return new DateTimePickerPresenter_Factory(translateProvider);
  }

  public static DateTimePickerPresenter newInstance() {
    return new DateTimePickerPresenter();
  }
}
