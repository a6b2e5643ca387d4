/*
 * Adapts StartCreateAccountPresenter_Factory to StartCreateAccountPresenter.Factory:
 * create(handle) forwards to the delegate's get, which builds a new presenter on each call. The
 * static create wraps a single adapter in an InstanceFactory provider that always returns that
 * adapter.
 */
package com.landavik.start;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StartCreateAccountPresenter_Factory_Impl implements StartCreateAccountPresenter.Factory {
  private final StartCreateAccountPresenter_Factory delegateFactory;

  StartCreateAccountPresenter_Factory_Impl(StartCreateAccountPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public StartCreateAccountPresenter create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<StartCreateAccountPresenter.Factory> create(
      StartCreateAccountPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new StartCreateAccountPresenter_Factory_Impl(delegateFactory));
  }
}
