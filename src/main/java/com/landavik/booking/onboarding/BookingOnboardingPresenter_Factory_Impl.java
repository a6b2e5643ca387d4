/*
 * Adapts the delegate factory to the BookingOnboardingPresenter.Factory interface, so a caller
 * that passes only a SavedStateHandle gets a presenter whose use case the delegate supplies. The
 * static create wraps one adapter in InstanceFactory, which returns that same object from every
 * get.
 */
package com.landavik.booking.onboarding;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BookingOnboardingPresenter_Factory_Impl implements
    BookingOnboardingPresenter.Factory {
  private final BookingOnboardingPresenter_Factory delegateFactory;

  BookingOnboardingPresenter_Factory_Impl(BookingOnboardingPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BookingOnboardingPresenter create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<BookingOnboardingPresenter.Factory> create(
      BookingOnboardingPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new BookingOnboardingPresenter_Factory_Impl(delegateFactory));
  }
}
