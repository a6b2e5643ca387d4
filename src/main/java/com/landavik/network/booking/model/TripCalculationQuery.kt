/*
 * Trip calculation request: times, from, to and via addresses, passenger option and product, each
 * nullable.
 */
package com.landavik.network.booking.model

import com.google.gson.annotations.SerializedName

/**
 * Address fields hold any TripAddress variant, whose own Type tag marks it in the JSON.
 */
data class TripCalculationQuery(
    @SerializedName("PickupTime")
    val pickupTime: String?,
    @SerializedName("DestinationTime")
    val destinationTime: String?,
    @SerializedName("From")
    val from: TripAddress?,
    @SerializedName("To")
    val to: TripAddress?,
    @SerializedName("Via")
    val via: TripAddress?,
    @SerializedName("PassengersOption")
    val passengersOption: Int?,
    @SerializedName("Product")
    val product: ProductRequestModel?,
)
