package com.landavik.models.address

import com.landavik.location.Coordinate
import java.io.Serializable

/**
 * An area with its points of interest (e.g. the terminals of an airport) and its border outline.
 */
data class AreaAddress(
    val id: String,
    val name: String,
    val type: String,
    val pointsOfInterest: List<AreaPointOfInterest>,
    val border: List<Coordinate>
) : Serializable
