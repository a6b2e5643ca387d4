/*
 * Implements SelectPaymentPresenter.Factory by forwarding each create call, with its
 * SavedStateHandle, to SelectPaymentPresenter_Factory.get.
 */
package com.landavik.content.booking.dialog;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SelectPaymentPresenter_Factory_Impl implements SelectPaymentPresenter.Factory {
  private final SelectPaymentPresenter_Factory delegateFactory;

  SelectPaymentPresenter_Factory_Impl(SelectPaymentPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SelectPaymentPresenter create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<SelectPaymentPresenter.Factory> create(
      SelectPaymentPresenter_Factory delegateFactory) {
    // InstanceFactory wraps a single impl, so the returned provider hands out that same factory
    // object on every get.
    return InstanceFactory.create(new SelectPaymentPresenter_Factory_Impl(delegateFactory));
  }
}
