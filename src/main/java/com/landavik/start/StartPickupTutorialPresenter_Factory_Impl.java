/*
 * Adapts the delegate factory to the StartPickupTutorialPresenter.Factory interface, so callers
 * pass only a SavedStateHandle and the delegate supplies the LoginUseCase.
 */
package com.landavik.start;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class StartPickupTutorialPresenter_Factory_Impl implements StartPickupTutorialPresenter.Factory {
  private final StartPickupTutorialPresenter_Factory delegateFactory;

  StartPickupTutorialPresenter_Factory_Impl(StartPickupTutorialPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public StartPickupTutorialPresenter create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<StartPickupTutorialPresenter.Factory> create(
      StartPickupTutorialPresenter_Factory delegateFactory) {
    // InstanceFactory hands back this one adapter on every get, so all requests share a single
    // Impl around the same delegate.
    return InstanceFactory.create(new StartPickupTutorialPresenter_Factory_Impl(delegateFactory));
  }
}
