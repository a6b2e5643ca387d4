/*
 * Builds CreateBookingUserDetailsPresenter from a user use case and the application object, both
 * taken from providers on every get call, plus a SavedStateHandle that the caller passes in.
 * create stores the two providers, and newInstance takes already resolved values and calls the
 * constructor. get is therefore a provider lookup followed by newInstance. Whether repeated calls
 * share the use case or application depends on the providers' scoping.
 */
package com.landavik.booking.onboarding;

import androidx.lifecycle.SavedStateHandle;

import com.landavik.LandavikNewApplication;
import com.landavik.user.UserUseCase;

import javax.inject.Provider;

public final class CreateBookingUserDetailsPresenter_Factory {
  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<LandavikNewApplication> applicationProvider;

  public CreateBookingUserDetailsPresenter_Factory(Provider<UserUseCase> userUseCaseProvider,
      Provider<LandavikNewApplication> applicationProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.applicationProvider = applicationProvider;
  }

  public CreateBookingUserDetailsPresenter get(SavedStateHandle handle) {
    return newInstance(userUseCaseProvider.get(), applicationProvider.get(), handle);
  }

  public static CreateBookingUserDetailsPresenter_Factory create(
      Provider<UserUseCase> userUseCaseProvider,
      Provider<LandavikNewApplication> applicationProvider) {
    return new CreateBookingUserDetailsPresenter_Factory(userUseCaseProvider, applicationProvider);
  }

  public static CreateBookingUserDetailsPresenter newInstance(UserUseCase userUseCase,
      LandavikNewApplication application, SavedStateHandle handle) {
    return new CreateBookingUserDetailsPresenter(userUseCase, application, handle);
  }
}
