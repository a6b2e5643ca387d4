/*
 * Holds four optional map bounds and exposes a validity check plus the south-west and north-east
 * corners. Each corner is built from only its own two bounds, so a corner can exist while the box
 * is still invalid. Callers should therefore check isNotValid before relying on both corners.
 */
package com.landavik.api.config

import com.landavik.location.Coordinate
import kotlin.math.abs

class MapBoundingBox(
    private val southLatitude: Double?,
    private val northLatitude: Double?,
    private val westLongitude: Double?,
    private val eastLongitude: Double?
) {
    // Invalid when a bound is missing or the box has no height or width
    val isNotValid: Boolean
        get() = southLatitude == null
            || northLatitude == null
            || westLongitude == null
            || eastLongitude == null
            || abs(northLatitude - southLatitude) <= java.lang.Double.MIN_NORMAL
            || abs(eastLongitude - westLongitude) <= java.lang.Double.MIN_NORMAL

    val southWestCoordinate: Coordinate?
        get() {
            // The private immutable vals smart-cast to Double here; for example, south 10.0 with
            // west null returns null.
            return if (southLatitude != null && westLongitude != null) {
                Coordinate.create(southLatitude, westLongitude)
            } else {
                null
            }
        }

    val northEastCoordinate: Coordinate?
        get() {
            // A zero-width box still yields this corner whenever both bounds are present.
            return if (northLatitude != null && eastLongitude != null) {
                Coordinate.create(northLatitude, eastLongitude)
            } else {
                null
            }
        }
}
