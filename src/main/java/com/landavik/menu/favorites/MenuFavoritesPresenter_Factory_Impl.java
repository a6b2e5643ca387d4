/*
 * Implements MenuFavoritesPresenter.Factory by forwarding create(handle) to
 * MenuFavoritesPresenter_Factory.get. The static create puts one adapter into a Dagger
 * InstanceFactory, so every get on the resulting Provider yields that same adapter.
 */
package com.landavik.menu.favorites;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MenuFavoritesPresenter_Factory_Impl implements MenuFavoritesPresenter.Factory {
  private final MenuFavoritesPresenter_Factory delegateFactory;

  MenuFavoritesPresenter_Factory_Impl(MenuFavoritesPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MenuFavoritesPresenter create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<MenuFavoritesPresenter.Factory> create(
      MenuFavoritesPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new MenuFavoritesPresenter_Factory_Impl(delegateFactory));
  }
}
