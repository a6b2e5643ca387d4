/*
 * Builds a SelectCountryCodePresenter for injection. Each get takes a SupportedCountriesUseCase
 * from its Provider and constructs a new presenter, so presenters are never reused by this
 * factory. newInstance lets callers build one from a use case they already hold.
 */
package com.landavik.content.booking.dialog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectCountryCodePresenter_Factory implements Factory<SelectCountryCodePresenter> {
  private final Provider<SupportedCountriesUseCase> supportedCountriesUseCaseProvider;

  public SelectCountryCodePresenter_Factory(
      Provider<SupportedCountriesUseCase> supportedCountriesUseCaseProvider) {
    this.supportedCountriesUseCaseProvider = supportedCountriesUseCaseProvider;
  }

  @Override
  public SelectCountryCodePresenter get() {
    return newInstance(supportedCountriesUseCaseProvider.get());
  }

  public static SelectCountryCodePresenter_Factory create(
      Provider<SupportedCountriesUseCase> supportedCountriesUseCaseProvider) {
    return new SelectCountryCodePresenter_Factory(supportedCountriesUseCaseProvider);
  }

  public static SelectCountryCodePresenter newInstance(
      SupportedCountriesUseCase supportedCountriesUseCase) {
    return new SelectCountryCodePresenter(supportedCountriesUseCase);
  }
}
