/*
 * Adapts MenuTripsPresenter_Factory to MenuTripsPresenter.Factory, where create(SavedStateHandle)
 * just calls the delegate's get. The static create puts a single adapter inside an
 * InstanceFactory, so that Provider always returns the same adapter.
 */
package com.landavik.menu.trips;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MenuTripsPresenter_Factory_Impl implements MenuTripsPresenter.Factory {
  private final MenuTripsPresenter_Factory delegateFactory;

  MenuTripsPresenter_Factory_Impl(MenuTripsPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MenuTripsPresenter create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<MenuTripsPresenter.Factory> create(MenuTripsPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new MenuTripsPresenter_Factory_Impl(delegateFactory));
  }
}
