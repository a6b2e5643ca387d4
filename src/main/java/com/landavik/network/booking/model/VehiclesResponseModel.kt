/*
 * Wraps a vehicle list and an estimated pickup delay in seconds, both read from JSON by Gson.
 */
package com.landavik.network.booking.model

import com.google.gson.annotations.SerializedName

data class VehiclesResponseModel(
    @SerializedName("Vehicles")
    private val _vehicles: List<VehicleModel>?,
    @SerializedName("EstimatedPickupInSeconds")
    private val _estimatedPickupInSeconds: Int?
) {
    val vehicles: List<VehicleModel>
        get() = _vehicles ?: emptyList()

    /**
     * Returns -1 when the estimate is missing or null, so a negative value means no estimate was
     * sent.
     */
    val estimatedPickupInSeconds: Int
        get() = _estimatedPickupInSeconds ?: -1
}
