/*
 * Builds BookingOnboardingPresenter from two sources: the onboarding use case comes from a
 * provider on each get call, while the caller supplies the SavedStateHandle at that moment. create
 * wraps a provider into this factory, and newInstance calls the constructor directly with ready
 * values.
 */
package com.landavik.booking.onboarding;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

public final class BookingOnboardingPresenter_Factory {
  private final Provider<BookingOnboardingUseCase> onboardingUseCaseProvider;

  public BookingOnboardingPresenter_Factory(
      Provider<BookingOnboardingUseCase> onboardingUseCaseProvider) {
    this.onboardingUseCaseProvider = onboardingUseCaseProvider;
  }

  public BookingOnboardingPresenter get(SavedStateHandle handle) {
    return newInstance(onboardingUseCaseProvider.get(), handle);
  }

  public static BookingOnboardingPresenter_Factory create(
      Provider<BookingOnboardingUseCase> onboardingUseCaseProvider) {
    return new BookingOnboardingPresenter_Factory(onboardingUseCaseProvider);
  }

  public static BookingOnboardingPresenter newInstance(
      BookingOnboardingUseCase onboardingUseCase, SavedStateHandle handle) {
    return new BookingOnboardingPresenter(onboardingUseCase, handle);
  }
}
