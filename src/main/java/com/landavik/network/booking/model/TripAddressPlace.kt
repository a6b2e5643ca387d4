/*
 * Addresses a place by a nullable ID, tagged "place" in JSON.
 */
package com.landavik.network.booking.model

import com.google.gson.annotations.SerializedName

data class TripAddressPlace(
    @SerializedName("PlaceId")
    val placeId: String?
) : TripAddress {
    @SerializedName("Type")
    val type = "place"
}
