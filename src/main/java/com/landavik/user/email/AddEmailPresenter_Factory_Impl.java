/*
 * Adapts AddEmailPresenter_Factory to the AddEmailPresenter.Factory interface, so code holding
 * only the interface can create a presenter from a SavedStateHandle; each create call forwards to
 * the delegate's get.
 */
package com.landavik.user.email;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AddEmailPresenter_Factory_Impl implements AddEmailPresenter.Factory {
  private final AddEmailPresenter_Factory delegateFactory;

  AddEmailPresenter_Factory_Impl(AddEmailPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AddEmailPresenter create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  /**
   * Wraps one adapter in Dagger's InstanceFactory, so every get on the returned Provider yields
   * that same adapter object.
   */
  public static Provider<AddEmailPresenter.Factory> create(
      AddEmailPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new AddEmailPresenter_Factory_Impl(delegateFactory));
  }
}
