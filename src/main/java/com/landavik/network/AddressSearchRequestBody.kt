/*
 * Request body for an address search, written out under the capitalized @SerializedName keys. The
 * create factories build it with or without a nearby coordinate and always leave
 * IncludeStreetNumbers at true.
 */
package com.landavik.network

import com.landavik.location.Coordinate
import com.google.gson.annotations.SerializedName

data class AddressSearchRequestBody constructor(
    @SerializedName("SearchTerm") val searchTerm: String,
    @SerializedName("CloseToCoordinates") val closeToCoordinateModel: CoordinateModel?,
    @SerializedName("IncludeStreetNumbers") private val includeStreetNumbers: Boolean = true
) {
    companion object {
        @JvmStatic
        fun create(searchTerm: String): AddressSearchRequestBody {
            // Without a coordinate, CloseToCoordinates is null.
            return AddressSearchRequestBody(searchTerm,null)
        }

        @JvmStatic
        fun create(searchTerm: String, coordinate: Coordinate): AddressSearchRequestBody {
            return AddressSearchRequestBody(searchTerm,CoordinateModel(coordinate))
        }
    }
}
