package com.landavik.payment

import com.google.gson.annotations.SerializedName

/**
 * What the payment provider's client needs: its client token, and whether adding a card must pass
 * 3-D Secure.
 */
data class PaymentProviderSettings(
    @SerializedName("Token") val token: String,
    @SerializedName("AddPaymentUses3DSecure") val addPaymentUses3DSecure: Boolean
)
