/*
 * Holds the Gson-parsed body of a response listing nearby areas and addresses, each field bound to
 * its capitalized JSON key. StreetLocationTransformer reads it, using the first area if any exists
 * and otherwise the first address.
 */
package com.landavik.network.address.model

import com.landavik.api.entity.Address
import com.landavik.network.CoordinateModel
import com.google.gson.annotations.SerializedName

data class CloseToModel(
        @SerializedName("Areas")
        val areas: List<AreaModel>,
        @SerializedName("Addresses")
        val addresses: List<Address>
) {
    /**
     * Each Border entry is read by the transformer as a coordinate pair, so it needs at least two
     * numbers.
     */
    data class AreaModel(
            @SerializedName("Id")
            val id: String,
            @SerializedName("Name")
            val name: String,
            @SerializedName("Type")
            val type: String,

            // Points of interest inside the area
            @SerializedName("POI")
            val pointOfInterest: List<PointOfInterestModel>,

            @SerializedName("Border")
            val border: List<List<Double>>
    )

    /**
     * Coordinate latitude and longitude may be missing; the transformer then substitutes 0.0.
     */
    data class PointOfInterestModel(
            @SerializedName("Id")
            val id: String,
            @SerializedName("Name")
            val name: String,

            @SerializedName("Coordinate")
            val coordinate: CoordinateModel
    )
}
