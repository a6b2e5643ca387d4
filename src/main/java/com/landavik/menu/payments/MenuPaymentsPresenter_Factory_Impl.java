/*
 * Exposes MenuPaymentsPresenter_Factory through MenuPaymentsPresenter.Factory by forwarding
 * create(SavedStateHandle) to the delegate's get. The static create returns an InstanceFactory
 * holding a single adapter, so all lookups through that Provider share one object.
 */
package com.landavik.menu.payments;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MenuPaymentsPresenter_Factory_Impl implements MenuPaymentsPresenter.Factory {
  private final MenuPaymentsPresenter_Factory delegateFactory;

  MenuPaymentsPresenter_Factory_Impl(MenuPaymentsPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MenuPaymentsPresenter create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<MenuPaymentsPresenter.Factory> create(
      MenuPaymentsPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new MenuPaymentsPresenter_Factory_Impl(delegateFactory));
  }
}
