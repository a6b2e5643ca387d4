package com.landavik.network.booking.model

import com.google.gson.annotations.SerializedName

/**
 * The product of a booking and its price, as the server sends it.
 */
data class OrderProduct(
    @SerializedName("Id") val id: String,
    @SerializedName("Price") val price: Double
)
