/*
 * Adapts ExamplePresenter_Factory to the ExamplePresenter.Factory interface, so callers pass only
 * a SavedStateHandle and the delegate supplies the application.
 */
package com.landavik.arch;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ExamplePresenter_Factory_Impl implements ExamplePresenter.Factory {
  private final ExamplePresenter_Factory delegateFactory;

  ExamplePresenter_Factory_Impl(ExamplePresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ExamplePresenter create(SavedStateHandle savedState) {
    return delegateFactory.get(savedState);
  }

  public static Provider<ExamplePresenter.Factory> create(ExamplePresenter_Factory delegateFactory) {
    // InstanceFactory wraps one adapter, so every get on the returned Provider yields that same
    // object.
    return InstanceFactory.create(new ExamplePresenter_Factory_Impl(delegateFactory));
  }
}
