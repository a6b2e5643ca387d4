/*
 * Adapts MenuInitialPresenter_Factory to the MenuInitialPresenter.Factory interface by forwarding
 * create(handle) to its get(handle). The static create wraps one adapter in a Dagger
 * InstanceFactory, so every get on that Provider returns the same adapter.
 */
package com.landavik.menu;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MenuInitialPresenter_Factory_Impl implements MenuInitialPresenter.Factory {
  private final MenuInitialPresenter_Factory delegateFactory;

  MenuInitialPresenter_Factory_Impl(MenuInitialPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MenuInitialPresenter create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<MenuInitialPresenter.Factory> create(
      MenuInitialPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new MenuInitialPresenter_Factory_Impl(delegateFactory));
  }
}
