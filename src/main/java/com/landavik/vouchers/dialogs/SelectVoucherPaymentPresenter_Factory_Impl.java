/*
 * Exposes SelectVoucherPaymentPresenter_Factory through the SelectVoucherPaymentPresenter.Factory
 * interface. A caller holding only a SavedStateHandle can build a presenter, because create hands
 * that handle to the delegate's get.
 */
package com.landavik.vouchers.dialogs;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SelectVoucherPaymentPresenter_Factory_Impl implements SelectVoucherPaymentPresenter.Factory {
  private final SelectVoucherPaymentPresenter_Factory delegateFactory;

  SelectVoucherPaymentPresenter_Factory_Impl(SelectVoucherPaymentPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SelectVoucherPaymentPresenter create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  /**
   * The InstanceFactory holds exactly one Impl, so the provider returns that same Factory object
   * on every request.
   */
  public static Provider<SelectVoucherPaymentPresenter.Factory> create(
      SelectVoucherPaymentPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new SelectVoucherPaymentPresenter_Factory_Impl(delegateFactory));
  }
}
