/*
 * Lets MenuTripDetailPresenter_Factory serve as MenuTripDetailPresenter.Factory by forwarding
 * create(SavedStateHandle) to the delegate's get. The static create wraps one adapter in an
 * InstanceFactory, so every lookup through that Provider returns the same adapter.
 */
package com.landavik.menu.trips;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MenuTripDetailPresenter_Factory_Impl implements MenuTripDetailPresenter.Factory {
  private final MenuTripDetailPresenter_Factory delegateFactory;

  MenuTripDetailPresenter_Factory_Impl(MenuTripDetailPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MenuTripDetailPresenter create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<MenuTripDetailPresenter.Factory> create(
      MenuTripDetailPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new MenuTripDetailPresenter_Factory_Impl(delegateFactory));
  }
}
