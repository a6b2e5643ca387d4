/*
 * Checks a delete-payment response in an RxJava map and throws CardHasActiveOrdersException when a
 * failed response carries the has-active-orders warning.
 */
package com.landavik.network

import com.landavik.payment.exceptions.CardHasActiveOrdersException
import io.reactivex.functions.Function
import kotlin.Unit

internal object DeletePaymentCheck : Function<ApiResponse<Unit>, ApiResponse<Unit>> {
    override fun apply(it: ApiResponse<Unit>): ApiResponse<Unit> {
        if (!it.isSuccessful) {
            // Other warnings fall through, so the failed response is returned unchanged.
            when (it.warningType) {
                ApiError.WarningType.ErrorHasActiveOrders -> throw CardHasActiveOrdersException("Deleted payment has active orders")
                else -> {}
            }
        }
        return it
    }
}
