/*
 * Holds one vehicle's latitude, longitude, direction and last-update time, read from JSON by Gson.
 * The time is kept as an unparsed string.
 */
package com.landavik.network.booking.model

import com.google.gson.annotations.SerializedName

data class VehicleModel(
    @SerializedName("Id")
    val id: String,
    @SerializedName("Latitude")
    val latitude: Double,
    @SerializedName("Longitude")
    val longitude: Double,
    @SerializedName("Direction")
    val direction: Int,
    @SerializedName("LastUpdated")
    val lastUpdatedDateTime: String
)
