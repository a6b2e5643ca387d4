/*
 * Addresses an institution by a nullable numeric ID, with optional flight data, tagged
 * "institution" in JSON.
 */
package com.landavik.network.booking.model

import com.google.gson.annotations.SerializedName

data class TripAddressInstitution(
    @SerializedName("Id")
    val id: Int?,
    @SerializedName("FlightNo")
    val flightData: String?
) : TripAddress {
    @SerializedName("Type")
    val type = "institution"
}
