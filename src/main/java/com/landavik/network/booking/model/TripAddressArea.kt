/*
 * Describes an address as an area ID and point-of-interest ID, with optional flight data.
 */
package com.landavik.network.booking.model

import com.google.gson.annotations.SerializedName

data class TripAddressArea(
    @SerializedName("AreaId")
    val areaId: String,
    @SerializedName("POIId")
    val pointOfInterestId: String,
    @SerializedName("FlightNo")
    val flightData: String?
) : TripAddress {
    /**
     * Though private, Gson still writes it as "Type": "area".
     */
    @SerializedName("Type")
    private val type = "area"
}
