/*
 * Exposes the delegate factory as CreateBookingUserDetailsPresenter.Factory. create(handle)
 * forwards the handle to the delegate, which adds the user use case and the application from its
 * providers. The static create returns an InstanceFactory, whose get always hands back this one
 * adapter instance.
 */
package com.landavik.booking.onboarding;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CreateBookingUserDetailsPresenter_Factory_Impl implements
    CreateBookingUserDetailsPresenter.Factory {
  private final CreateBookingUserDetailsPresenter_Factory delegateFactory;

  CreateBookingUserDetailsPresenter_Factory_Impl(
      CreateBookingUserDetailsPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CreateBookingUserDetailsPresenter create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<CreateBookingUserDetailsPresenter.Factory> create(
      CreateBookingUserDetailsPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new CreateBookingUserDetailsPresenter_Factory_Impl(delegateFactory));
  }
}
