/*
 * Implements MenuAboutPresenter.Factory by forwarding create(handle) to
 * MenuAboutPresenter_Factory.get. Its static create places a single adapter in a Dagger
 * InstanceFactory, whose Provider returns that one instance on every get.
 */
package com.landavik.menu.about;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MenuAboutPresenter_Factory_Impl implements MenuAboutPresenter.Factory {
  private final MenuAboutPresenter_Factory delegateFactory;

  MenuAboutPresenter_Factory_Impl(MenuAboutPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MenuAboutPresenter create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<MenuAboutPresenter.Factory> create(
      MenuAboutPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new MenuAboutPresenter_Factory_Impl(delegateFactory));
  }
}
