package com.landavik.network.booking.model

import com.google.gson.annotations.SerializedName

/**
 * Error data of a booking refused because the price changed: the new price.
 */
data class ErrorNewPriceModel(
    @SerializedName("BaseAmount") val baseAmount: Double,
    @SerializedName("BaseExcludingProduct") val baseExcludingProduct: Double,
    @SerializedName("TotalAmount") val totalAmount: Double,
    @SerializedName("VatAmount") val vatAmount: Double,
    @SerializedName("VatPercentage") val vatPercentage: Double,
    @SerializedName("DiscountAmount") val discountAmount: Double,
    @SerializedName("FeeAmount") val feeAmount: Double,
    @SerializedName("Currency") val currency: String
)
