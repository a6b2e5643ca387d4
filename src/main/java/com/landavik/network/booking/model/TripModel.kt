/*
 * Holds one trip's price breakdown, pickup and arrival times, currency, promotions, order
 * attributes and From, To and Via addresses, with each field bound to its JSON key by Gson's
 * SerializedName. The two list fields are stored as nullable and exposed through getters, so
 * callers always get a list.
 */
package com.landavik.network.booking.model

import com.landavik.api.entity.Address
import com.landavik.api.entity.Promotion
import com.google.gson.annotations.SerializedName

data class TripModel(
    @SerializedName("BaseAmount")
    val baseAmount: Double,
    @SerializedName("BaseExcludingProduct")
    val baseExcludingProduct: Double,
    @SerializedName("TotalAmount")
    val totalAmount: Double,
    @SerializedName("VatAmount")
    val vatAmount: Double,
    @SerializedName("VatPercentage")
    val vatPercentage: Double,
    @SerializedName("DiscountAmount")
    val discountAmount: Double,
    @SerializedName("FeeAmount")
    val feeAmount: Double,
    @SerializedName("PickupTime")
    val pickupTime: String,
    @SerializedName("ArrivalTime")
    val arrivalTime: String,
    @SerializedName("Currency")
    val currency: String,
    @SerializedName("Promotions")
    private val _promotions: List<Promotion>?,
    @SerializedName("OrderAttributes")
    private val _orderAttributes: List<String>?,
    @SerializedName("CampaignRegionTrip")
    val campaignRegionTrip: CampaignRegionTripModel,
    @SerializedName("From")
    val fromAddress: Address,
    @SerializedName("To")
    val toAddress: Address,
    @SerializedName("Via")
    val viaAddress: Address,
    @SerializedName("IsTravelNow")
    var isTravelNow: Boolean
) {
    /**
     * Returns an empty list when Promotions is missing or null, so callers can iterate without a
     * null check.
     */
    val promotions: List<Promotion>
        get() = _promotions ?: emptyList()

    /**
     * Returns an empty list when OrderAttributes is missing or null.
     */
    val orderAttributes: List<String>
        get() = _orderAttributes ?: emptyList()
}
