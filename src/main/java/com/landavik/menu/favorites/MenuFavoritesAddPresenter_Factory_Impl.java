/*
 * Adapts MenuFavoritesAddPresenter_Factory to the MenuFavoritesAddPresenter.Factory interface,
 * forwarding create(handle) to get(handle). The static create wraps one adapter in a Dagger
 * InstanceFactory, so the returned Provider hands out that same adapter each time.
 */
package com.landavik.menu.favorites;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MenuFavoritesAddPresenter_Factory_Impl implements MenuFavoritesAddPresenter.Factory {
  private final MenuFavoritesAddPresenter_Factory delegateFactory;

  MenuFavoritesAddPresenter_Factory_Impl(MenuFavoritesAddPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MenuFavoritesAddPresenter create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<MenuFavoritesAddPresenter.Factory> create(
      MenuFavoritesAddPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new MenuFavoritesAddPresenter_Factory_Impl(delegateFactory));
  }
}
