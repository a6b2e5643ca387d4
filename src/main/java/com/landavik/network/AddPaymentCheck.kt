/*
 * Checks an add-payment response inside an RxJava map: a failed response with the missing-email
 * warning becomes MissingEmailException.
 */
package com.landavik.network

import com.landavik.api.entity.PaymentType
import com.landavik.payment.exceptions.MissingEmailException
import io.reactivex.functions.Function

internal object AddPaymentCheck : Function<ApiResponse<PaymentType>, ApiResponse<PaymentType>> {
    override fun apply(it: ApiResponse<PaymentType>): ApiResponse<PaymentType> {
        if (!it.isSuccessful) {
            // Any other warning falls through, and the failed response is returned as it is.
            when (it.warningType) {
                ApiError.WarningType.ErrorMissingEmail -> throw MissingEmailException()
                else -> {}
            }
        }
        return it
    }
}
