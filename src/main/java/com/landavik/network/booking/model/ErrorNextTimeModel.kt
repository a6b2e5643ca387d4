package com.landavik.network.booking.model

import com.google.gson.annotations.SerializedName

/**
 * Error data of a refused time: the next pickup time the server allows, in the API time format.
 */
data class ErrorNextTimeModel(
    @SerializedName("NextPickupTime") val nextPickupTime: String
)
