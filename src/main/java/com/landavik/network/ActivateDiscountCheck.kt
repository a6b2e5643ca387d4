/*
 * Turns a failed discount-activation response into a typed exception that carries the campaign
 * code; successful responses and unrecognised failures are returned unchanged.
 */
package com.landavik.network

import com.landavik.discount.InvalidCampaignCodeException
import com.landavik.discount.NotEligibleForCampaignException
import io.reactivex.functions.Function
import kotlin.Unit

internal class ActivateDiscountCheck(private val campaignCode: String) : Function<ApiResponse<Unit>, ApiResponse<Unit>> {
    override fun apply(it: ApiResponse<Unit>): ApiResponse<Unit> {
        if (!it.isSuccessful) {
            when {
                it.errorType == ApiError.ErrorType.ErrorNotAcceptable -> throw InvalidCampaignCodeException(campaignCode)
                // A bad-request error alone passes through; it throws only together with the
                // not-eligible warning.
                it.errorType == ApiError.ErrorType.ErrorBadRequest && it.warningType == ApiError.WarningType.ErrorNotEligibleForDiscount -> throw NotEligibleForCampaignException(campaignCode)
            }
        }
        return it
    }
}
