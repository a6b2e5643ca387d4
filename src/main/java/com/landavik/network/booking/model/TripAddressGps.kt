/*
 * Coordinate address tagged "gps"; latitude and longitude keep their field names as JSON keys.
 */
package com.landavik.network.booking.model

import com.google.gson.annotations.SerializedName

data class TripAddressGps(
    val latitude : Double,
    val longitude : Double
) : TripAddress {
    @SerializedName("Type")
    val type = "gps"
}
