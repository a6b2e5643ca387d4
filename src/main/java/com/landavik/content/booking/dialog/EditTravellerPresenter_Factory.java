/*
 * Dagger factory for EditTravellerPresenter: it holds a provider for SupportedCountriesUseCase and
 * builds a new presenter from it on every get.
 */
package com.landavik.content.booking.dialog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditTravellerPresenter_Factory implements Factory<EditTravellerPresenter> {
  private final Provider<SupportedCountriesUseCase> supportedCountriesUseCaseProvider;

  public EditTravellerPresenter_Factory(
      Provider<SupportedCountriesUseCase> supportedCountriesUseCaseProvider) {
    this.supportedCountriesUseCaseProvider = supportedCountriesUseCaseProvider;
  }

  @Override
  public EditTravellerPresenter get() {
    // The provider is asked on each call, so each presenter gets whatever instance the provider
    // supplies.
    return newInstance(supportedCountriesUseCaseProvider.get());
  }

  public static EditTravellerPresenter_Factory create(
      Provider<SupportedCountriesUseCase> supportedCountriesUseCaseProvider) {
    return new EditTravellerPresenter_Factory(supportedCountriesUseCaseProvider);
  }

  public static EditTravellerPresenter newInstance(
      SupportedCountriesUseCase supportedCountriesUseCase) {
    return new EditTravellerPresenter(supportedCountriesUseCase);
  }
}
