/*
 * Adapts StartEmailLoginPresenter_Factory to StartEmailLoginPresenter.Factory by forwarding
 * create(handle) to the delegate's get, so each call builds a new presenter. The static create
 * wraps one adapter in an InstanceFactory whose provider returns that same adapter every time.
 */
package com.landavik.start;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StartEmailLoginPresenter_Factory_Impl implements StartEmailLoginPresenter.Factory {
  private final StartEmailLoginPresenter_Factory delegateFactory;

  StartEmailLoginPresenter_Factory_Impl(StartEmailLoginPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public StartEmailLoginPresenter create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<StartEmailLoginPresenter.Factory> create(
      StartEmailLoginPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new StartEmailLoginPresenter_Factory_Impl(delegateFactory));
  }
}
