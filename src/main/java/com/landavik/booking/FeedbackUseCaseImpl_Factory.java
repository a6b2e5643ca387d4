/*
 * Supplies FeedbackUseCaseImpl instances for Dagger. get() asks the stored provider for a
 * TripUseCase and constructs a new instance on every call, while newInstance builds one from a
 * TripUseCase the caller already has.
 */
package com.landavik.booking;

import com.landavik.trips.TripUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackUseCaseImpl_Factory implements Factory<FeedbackUseCaseImpl> {
  private final Provider<TripUseCase> tripUseCaseProvider;

  public FeedbackUseCaseImpl_Factory(Provider<TripUseCase> tripUseCaseProvider) {
    this.tripUseCaseProvider = tripUseCaseProvider;
  }

  @Override
  public FeedbackUseCaseImpl get() {
    // No caching happens here, so two calls return two different FeedbackUseCaseImpl objects.
    return newInstance(tripUseCaseProvider.get());
  }

  public static FeedbackUseCaseImpl_Factory create(Provider<TripUseCase> tripUseCaseProvider) {
    return new FeedbackUseCaseImpl_Factory(tripUseCaseProvider);
  }

  public static FeedbackUseCaseImpl newInstance(TripUseCase tripUseCase) {
    return new FeedbackUseCaseImpl(tripUseCase);
  }
}
