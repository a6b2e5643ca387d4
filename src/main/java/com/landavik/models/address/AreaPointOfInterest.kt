package com.landavik.models.address

import com.landavik.location.Coordinate
import java.io.Serializable

/**
 * A named point inside an area where a trip can start or end.
 */
data class AreaPointOfInterest(
    val id: String,
    val name: String,
    val coordinate: Coordinate
) : Serializable
