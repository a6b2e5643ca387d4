/*
 * A priced campaign region read from JSON by Gson: a polygon of CoordinateModel points, an hour
 * window and a time zone.
 */
package com.landavik.network.booking.model

import com.landavik.network.CoordinateModel
import com.google.gson.annotations.SerializedName

/**
 * The start and end hours are plain Ints read alongside the TimeZone string, and nothing here
 * checks their range or order.
 */
data class CampaignRegionModel(
    @SerializedName("StartHour") val startHour: Int,
    @SerializedName("EndHour") val endHour: Int,
    @SerializedName("Id") val id: String,
    @SerializedName("TimeZone") val timeZone: String,
    @SerializedName("Price") val price: CurrencyUnitModel,
    @SerializedName("Area") val area: List<CoordinateModel>
)
