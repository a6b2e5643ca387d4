/*
 * Presents an area as a trip location through its first point of interest. With no points, the
 * subtitle is empty and the position is Coordinate.EMPTY. Being a data class, two instances are
 * equal when their areas are equal.
 */
package com.landavik.models.address

import com.landavik.location.Coordinate

/**
 * A location that is an area (e.g. an airport) entered at its first point of interest: titled by
 * the area, subtitled by that point.
 */
data class StreetLocationArea(val areaAddress: AreaAddress) : StreetLocation {

    override fun getTitle(): String = areaAddress.name

    override fun getSubtitle(): String = areaAddress.pointsOfInterest.firstOrNull()?.name ?: ""

    override fun getCoordinate(): Coordinate =
        areaAddress.pointsOfInterest.firstOrNull()?.coordinate ?: Coordinate.EMPTY

    override fun accept(visitor: StreetLocationVisitor) = visitor.visit(this)

    /**
     * Case-insensitive, so "Airport" and "AIRPORT" both count.
     */
    override fun isAirport(): Boolean = areaAddress.type.equals(AIRPORT_TYPE, ignoreCase = true)

    private companion object {
        const val AIRPORT_TYPE = "airport"
    }
}
