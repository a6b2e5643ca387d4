package com.landavik.payment

import com.google.gson.annotations.SerializedName

/**
 * Request body adding a payment method from a provider nonce, optionally replacing another one.
 */
data class AddPaymentRequestBody(
    @SerializedName("Provider") val provider: String,
    @SerializedName("Nonce") val nonce: String,
    @SerializedName("DeviceData") val deviceData: String,
    @SerializedName("Type") val type: String,
    @SerializedName("IsDefault") val isDefault: Boolean,
    @SerializedName("PaymentTypeToReplaceId") val paymentTypeToReplaceId: String?
)
