/*
 * Holds what a menu shows for one active trip, given field by field or built from a partial
 * booking plus title, description and coordinates. Cancelable, coordinates and status are mutable,
 * and equality and hashing cover every field, so changing them alters the hash of an instance
 * already stored as a set element or map key.
 */
package com.landavik.menu.trips

import com.landavik.booking.models.PartialBooking
import com.landavik.booking.trip.TripId
import com.landavik.booking.trip.TripRoute
import com.landavik.booking.trip.TripStatus
import com.landavik.network.CoordinateModel

data class MenuTripActive(
    val id: TripId,
    var cancelable: Boolean,
    val route: TripRoute,
    var coordinates: List<CoordinateModel>,
    var status: TripStatus,
    val title: String,
    val description: String
) {

    /**
     * A booking without an id gets TripId.empty() rather than null, keeping id non-null;
     * cancelable is read from the booking once here.
     */
    constructor(
        partialBooking: PartialBooking,
        title: String,
        description: String,
        coordinates: List<CoordinateModel>
    ) : this(
        id = partialBooking.id() ?: TripId.empty(),
        cancelable = partialBooking.canCancel(),
        route = partialBooking.route(),
        coordinates = coordinates,
        status = partialBooking.status(),
        title = title,
        description = description
    )

    // Trip ids are compared with isSame and hashed by their raw id value
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MenuTripActive

        // The id is checked first, so different trips fail before the coordinate lists are
        // compared element by element.
        if (!id.isSame(other.id)) return false
        if (cancelable != other.cancelable) return false
        if (route != other.route) return false
        if (coordinates != other.coordinates) return false
        if (status != other.status) return false
        if (title != other.title) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing the raw id must match isSame, so equal trips give equal hashes.
        var result = id.id.hashCode()
        result = 31 * result + cancelable.hashCode()
        result = 31 * result + route.hashCode()
        result = 31 * result + coordinates.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

}
