package com.landavik.payment

import com.google.gson.annotations.SerializedName

/**
 * Request body renaming a payment method or making it the default.
 */
data class UpdatePaymentRequestBody(
    @SerializedName("PaymentId") val paymentId: Int,
    @SerializedName("IsDefault") val isDefault: Boolean,
    @SerializedName("Name") val name: String?
)
