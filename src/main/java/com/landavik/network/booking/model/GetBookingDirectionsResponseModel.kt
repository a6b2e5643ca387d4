package com.landavik.network.booking.model

import com.landavik.network.CoordinateModel
import com.google.gson.annotations.SerializedName

/**
 * The route line between a booking's stops, as a list of points.
 */
data class GetBookingDirectionsResponseModel(
    @SerializedName("Coordinates") val coordinateModels: List<CoordinateModel>
)
