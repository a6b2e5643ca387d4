/*
 * Adapts CancellationReasonPresenter_Factory to the presenter's assisted Factory interface, so
 * code holding a CancellationReasonPresenter.Factory can build a presenter from just a
 * SavedStateHandle.
 */
package com.landavik.cancellationreason;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CancellationReasonPresenter_Factory_Impl implements CancellationReasonPresenter.Factory {
  private final CancellationReasonPresenter_Factory delegateFactory;

  CancellationReasonPresenter_Factory_Impl(CancellationReasonPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CancellationReasonPresenter create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  /**
   * Wraps one Impl instance in an InstanceFactory, so the Provider returns that same Factory
   * object on every get.
   */
  public static Provider<CancellationReasonPresenter.Factory> create(
      CancellationReasonPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new CancellationReasonPresenter_Factory_Impl(delegateFactory));
  }
}
