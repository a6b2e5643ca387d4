package com.landavik.network.booking.model

import com.google.gson.annotations.SerializedName

/**
 * One option ordered with a booking and its price, as the server sends it.
 */
data class OrderOption(
    @SerializedName("Id") val id: String,
    @SerializedName("Price") val price: Double
)
