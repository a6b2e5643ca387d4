/*
 * Adapts SplashPresenter_Factory to the SplashPresenter.Factory interface: create(handle) forwards
 * to the delegate's get. The static create wraps one new adapter in an InstanceFactory, so every
 * get on the returned Provider yields that same adapter.
 */
package com.landavik.splash;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SplashPresenter_Factory_Impl implements SplashPresenter.Factory {
    private final SplashPresenter_Factory delegateFactory;

    SplashPresenter_Factory_Impl(SplashPresenter_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public SplashPresenter create(SavedStateHandle handle) {
        return delegateFactory.get(handle);
    }

    public static Provider<SplashPresenter.Factory> create(
            SplashPresenter_Factory delegateFactory) {
        return InstanceFactory.create(new SplashPresenter_Factory_Impl(delegateFactory));
    }
}
