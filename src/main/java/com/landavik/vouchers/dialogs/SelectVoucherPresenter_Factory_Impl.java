/*
 * Lets callers obtain a SelectVoucherPresenter through the SelectVoucherPresenter.Factory
 * interface by supplying only a SavedStateHandle. Each create call is passed on unchanged to the
 * wrapped factory's get.
 */
package com.landavik.vouchers.dialogs;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SelectVoucherPresenter_Factory_Impl implements SelectVoucherPresenter.Factory {
  private final SelectVoucherPresenter_Factory delegateFactory;

  SelectVoucherPresenter_Factory_Impl(SelectVoucherPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SelectVoucherPresenter create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  /**
   * Returns a provider fixed to a single Impl; repeated get calls give back that same Factory
   * object.
   */
  public static Provider<SelectVoucherPresenter.Factory> create(
      SelectVoucherPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new SelectVoucherPresenter_Factory_Impl(delegateFactory));
  }
}
