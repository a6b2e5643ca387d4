package com.landavik.network

import com.landavik.location.Coordinate
import com.google.gson.annotations.SerializedName

/**
 * Internal model that represents a Coordinate (latitude and longitude).
 * We should make use of this model when sending or receiving a coordinate, since it contains the JSON annotations etc.
 * The global Coordinate is the class that should be used when communicating with an outside source
 */
data class CoordinateModel(
    @SerializedName("Lat", alternate = arrayOf("Latitude"))
    val lat: Double? = null,
    @SerializedName("Lon", alternate = arrayOf("Longitude"))
    val lon: Double? = null) {

    /**
     * Copies latitude and longitude from the shared Coordinate so it can be serialized with the
     * JSON names above.
     */
    constructor(coordinate: Coordinate) : this(coordinate.latitude(), coordinate.longitude())

    companion object {
        /**
         * Use this empty model to have a NullObject
         */
        val EMPTY: CoordinateModel = CoordinateModel()
    }

    override fun toString(): String {
        return when(this) {
            // EMPTY is matched by data class equality, so any model with both values null prints
            // as empty, not only the shared instance.
            EMPTY -> "CoordinateModel: [Empty]"
            else -> "CoordinateModel: Latitude[$lat] Longitude[$lon]"
        }
    }

}
