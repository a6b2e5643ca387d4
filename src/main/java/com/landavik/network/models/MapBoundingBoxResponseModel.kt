/*
 * Four Double edges of a map bounding box, read from JSON.
 */
package com.landavik.network.models

import com.google.gson.annotations.SerializedName

/**
 * Latitudes bound south and north, longitudes west and east.
 */
data class MapBoundingBoxResponseModel(
    @SerializedName("SouthLatitude")
    val southLatitude: Double,
    @SerializedName("NorthLatitude")
    val northLatitude: Double,
    @SerializedName("WestLongitude")
    val westLongitude: Double,
    @SerializedName("EastLongitude")
    val eastLongitude: Double,
)
