/*
 * A Gson-mapped area polygon, with two flags named for trips from the area and trips to it.
 */
package com.landavik.network.booking.model

import com.landavik.network.CoordinateModel
import com.google.gson.annotations.SerializedName

data class CampaignRegionTripModel(
    @SerializedName("TripFromArea") val tripFromArea: Boolean,
    @SerializedName("TripToArea") val tripToArea: Boolean,
    @SerializedName("Area") val area: List<CoordinateModel>
)
