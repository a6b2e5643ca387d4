/*
 * Adapts AddVoucherPresenter_Factory to the AddVoucherPresenter.Factory interface. Callers can
 * then create a presenter from a SavedStateHandle alone, and each create call is forwarded to the
 * delegate's get.
 */
package com.landavik.vouchers.dialogs;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AddVoucherPresenter_Factory_Impl implements AddVoucherPresenter.Factory {
  private final AddVoucherPresenter_Factory delegateFactory;

  AddVoucherPresenter_Factory_Impl(AddVoucherPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AddVoucherPresenter create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  /**
   * Wraps one Impl in an InstanceFactory, so every get on the returned provider yields that same
   * Factory object.
   */
  public static Provider<AddVoucherPresenter.Factory> create(
      AddVoucherPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new AddVoucherPresenter_Factory_Impl(delegateFactory));
  }
}
