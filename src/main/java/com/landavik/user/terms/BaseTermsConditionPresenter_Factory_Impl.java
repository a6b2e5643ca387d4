/*
 * Adapts BaseTermsConditionPresenter_Factory to the BaseTermsConditionPresenter.Factory interface,
 * forwarding create(handle) to the wrapped factory's get.
 */
package com.landavik.user.terms;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseTermsConditionPresenter_Factory_Impl implements BaseTermsConditionPresenter.Factory {
  private final BaseTermsConditionPresenter_Factory delegateFactory;

  BaseTermsConditionPresenter_Factory_Impl(BaseTermsConditionPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BaseTermsConditionPresenter create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  // Wraps one new adapter in a Dagger InstanceFactory, so every get on the returned Provider
  // yields that same adapter.
  public static Provider<BaseTermsConditionPresenter.Factory> create(
      BaseTermsConditionPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new BaseTermsConditionPresenter_Factory_Impl(delegateFactory));
  }
}
