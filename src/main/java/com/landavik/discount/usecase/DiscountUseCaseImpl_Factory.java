/*
 * Supplies DiscountUseCaseImpl instances for dependency injection by wrapping a ClientApi
 * provider, either through get or directly through the static newInstance.
 */
package com.landavik.discount.usecase;

import com.landavik.network.ClientApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscountUseCaseImpl_Factory implements Factory<DiscountUseCaseImpl> {
    private final Provider<ClientApi> clientApiProvider;

    public DiscountUseCaseImpl_Factory(Provider<ClientApi> clientApiProvider) {
        this.clientApiProvider = clientApiProvider;
    }

    @Override // javax.inject.Provider
    public DiscountUseCaseImpl get() {
        // The ClientApi is resolved through the provider on every call, and each call builds a new
        // DiscountUseCaseImpl around it.
        return newInstance(this.clientApiProvider.get());
    }

    public static DiscountUseCaseImpl_Factory create(Provider<ClientApi> clientApiProvider) {
        return new DiscountUseCaseImpl_Factory(clientApiProvider);
    }

    public static DiscountUseCaseImpl newInstance(ClientApi clientApi) {
        return new DiscountUseCaseImpl(clientApi);
    }
}
