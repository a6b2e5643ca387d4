/*
 * Builds CarOptionsPresenter objects. get asks the use-case provider for a CarOptionsUseCase and
 * passes it to the presenter's constructor through newInstance, so each get call constructs a new
 * presenter. The constructor and create only store the provider.
 */
package com.landavik.content.booking.dialog;

import com.landavik.booking.CarOptionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarOptionsPresenter_Factory implements Factory<CarOptionsPresenter> {
  private final Provider<CarOptionsUseCase> useCaseProvider;

  public CarOptionsPresenter_Factory(Provider<CarOptionsUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public CarOptionsPresenter get() {
    return newInstance(useCaseProvider.get());
  }

  public static CarOptionsPresenter_Factory create(
      Provider<CarOptionsUseCase> useCaseProvider) {
    return new CarOptionsPresenter_Factory(useCaseProvider);
  }

  public static CarOptionsPresenter newInstance(CarOptionsUseCase useCase) {
    return new CarOptionsPresenter(useCase);
  }
}
