/*
 * Adapts BasePhoneVerificationPresenter_Factory to the BasePhoneVerificationPresenter.Factory
 * interface; create(handle) forwards straight to the wrapped factory's get.
 */
package com.landavik.user.verification;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BasePhoneVerificationPresenter_Factory_Impl implements BasePhoneVerificationPresenter.Factory {
  private final BasePhoneVerificationPresenter_Factory delegateFactory;

  BasePhoneVerificationPresenter_Factory_Impl(
      BasePhoneVerificationPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BasePhoneVerificationPresenter create(SavedStateHandle savedStateHandle) {
    // The presenter's other dependencies are resolved inside get at this point.
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<BasePhoneVerificationPresenter.Factory> create(
      BasePhoneVerificationPresenter_Factory delegateFactory) {
    // Dagger's InstanceFactory returns this one adapter from every get call.
    return InstanceFactory.create(new BasePhoneVerificationPresenter_Factory_Impl(delegateFactory));
  }
}
