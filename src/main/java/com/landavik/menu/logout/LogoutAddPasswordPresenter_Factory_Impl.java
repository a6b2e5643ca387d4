/*
 * Adapts LogoutAddPasswordPresenter_Factory to the presenter's own Factory interface, where
 * create(SavedStateHandle) just forwards to the delegate's get. The static create wraps one
 * adapter in an InstanceFactory, so every get on the returned Provider yields that same adapter
 * object.
 */
package com.landavik.menu.logout;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LogoutAddPasswordPresenter_Factory_Impl implements LogoutAddPasswordPresenter.Factory {
  private final LogoutAddPasswordPresenter_Factory delegateFactory;

  LogoutAddPasswordPresenter_Factory_Impl(LogoutAddPasswordPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LogoutAddPasswordPresenter create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<LogoutAddPasswordPresenter.Factory> create(
      LogoutAddPasswordPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new LogoutAddPasswordPresenter_Factory_Impl(delegateFactory));
  }
}
