/*
 * Passes discount reads straight to the backend API. For activation, it chains a fresh discount
 * read after the activation request succeeds.
 */
package com.landavik.discount.usecase;

import com.landavik.api.entity.Discount;
import com.landavik.network.ClientApi;

import io.reactivex.Single;

import javax.annotation.Nonnull;
import javax.inject.Inject;

/**
 * Reads and activates discounts on the backend.
 */
public class DiscountUseCaseImpl implements DiscountUseCase {

    @Nonnull
    private final ClientApi clientApi;

    @Inject
    public DiscountUseCaseImpl(@Nonnull ClientApi clientApi) {
        this.clientApi = clientApi;
    }

    @Nonnull
    @Override
    public Single<Discount> getActiveDiscount() {
        return clientApi.getDiscount();
    }

    /**
     * Single.defer builds the discount request only once activation completes; if activation
     * fails, its error is passed on and no discount read is made.
     */
    @Nonnull
    @Override
    public Single<Discount> activateDiscount(@Nonnull String campaignCode) {
        // Activation answers with no body, so the discount it gave is read afterwards.
        return clientApi.activateDiscount(campaignCode)
                .andThen(Single.defer(clientApi::getDiscount));
    }
}
