/*
 * Street address with required city, country code, street name and zip code, and optional street
 * number and letter.
 */
package com.landavik.network.booking.model

import com.google.gson.annotations.SerializedName

data class TripAddressRoad(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("City")
        val city: String,
    @SerializedName("CountryCode")
        val countryCode: String,
    @SerializedName("StreetName")
        val streetName: String,
    @SerializedName("StreetNumber")
        val streetNumber: Int?,
    @SerializedName("StreetLetter")
        val streetLetter: String?,
    @SerializedName("ZipCode")
    val zipCode: String
) : TripAddress {
    /**
     * Declared in the body, so it stays out of equals, hashCode and toString, but Gson still
     * writes it.
     */
    @SerializedName("Type")
    val type = "road"

}
