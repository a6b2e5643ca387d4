/*
 * Adapts StartInitialPresenter_Factory to StartInitialPresenter.Factory: create(handle) forwards
 * to the delegate's get, building a new presenter on each call. The static create wraps one
 * adapter in an InstanceFactory, so the returned Provider always hands back that adapter.
 */
package com.landavik.start;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StartInitialPresenter_Factory_Impl implements StartInitialPresenter.Factory {
  private final StartInitialPresenter_Factory delegateFactory;

  StartInitialPresenter_Factory_Impl(StartInitialPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public StartInitialPresenter create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<StartInitialPresenter.Factory> create(
      StartInitialPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new StartInitialPresenter_Factory_Impl(delegateFactory));
  }
}
