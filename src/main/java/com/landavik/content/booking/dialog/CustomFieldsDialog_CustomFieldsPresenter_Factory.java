/*
 * Dagger factory for CustomFieldsDialog.CustomFieldsPresenter. Each call to get takes a
 * CustomFieldsUseCase from the stored provider and passes it to newInstance, which calls the
 * presenter constructor. The static create and newInstance let callers build the factory, or a
 * presenter, without an existing factory.
 */
package com.landavik.content.booking.dialog;

import com.landavik.payment.CustomFieldsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomFieldsDialog_CustomFieldsPresenter_Factory implements Factory<CustomFieldsDialog.CustomFieldsPresenter> {
  private final Provider<CustomFieldsUseCase> customFieldsUseCaseProvider;

  public CustomFieldsDialog_CustomFieldsPresenter_Factory(
      Provider<CustomFieldsUseCase> customFieldsUseCaseProvider) {
    this.customFieldsUseCaseProvider = customFieldsUseCaseProvider;
  }

  @Override
  public CustomFieldsDialog.CustomFieldsPresenter get() {
    // Each call constructs a new presenter object.
    return newInstance(customFieldsUseCaseProvider.get());
  }

  public static CustomFieldsDialog_CustomFieldsPresenter_Factory create(
      Provider<CustomFieldsUseCase> customFieldsUseCaseProvider) {
    return new CustomFieldsDialog_CustomFieldsPresenter_Factory(customFieldsUseCaseProvider);
  }

  public static CustomFieldsDialog.CustomFieldsPresenter newInstance(
      CustomFieldsUseCase customFieldsUseCase) {
    return new CustomFieldsDialog.CustomFieldsPresenter(customFieldsUseCase);
  }
}
