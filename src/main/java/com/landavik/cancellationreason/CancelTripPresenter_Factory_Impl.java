/*
 * Implements CancelTripPresenter.Factory by forwarding create to CancelTripPresenter_Factory.get
 * with the caller's SavedStateHandle. The static create wraps one such instance in an
 * InstanceFactory, whose provider returns that same object on every get.
 */
package com.landavik.cancellationreason;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CancelTripPresenter_Factory_Impl implements CancelTripPresenter.Factory {
  private final CancelTripPresenter_Factory delegateFactory;

  CancelTripPresenter_Factory_Impl(CancelTripPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CancelTripPresenter create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<CancelTripPresenter.Factory> create(
      CancelTripPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new CancelTripPresenter_Factory_Impl(delegateFactory));
  }
}
