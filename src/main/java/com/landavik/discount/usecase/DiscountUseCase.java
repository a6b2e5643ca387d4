package com.landavik.discount.usecase;

import com.landavik.api.entity.Discount;

import io.reactivex.Single;

import javax.annotation.Nonnull;

/**
 * The user's discount (taxi card / campaign).
 */
public interface DiscountUseCase {

    /**
     * The discount now active for the user; fails when the user has none.
     */
    @Nonnull
    Single<Discount> getActiveDiscount();

    /**
     * Activates a campaign code and answers with the discount it gave. An unknown code fails with
     * InvalidCampaignCodeException, a code the user may not use with
     * NotEligibleForCampaignException.
     */
    @Nonnull
    Single<Discount> activateDiscount(@Nonnull String campaignCode);
}
