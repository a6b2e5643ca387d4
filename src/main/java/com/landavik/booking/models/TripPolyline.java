/*
 * Immutable pairing of a TripId with the list of coordinates for its route line. The list is
 * stored and returned as given, not copied, so later changes by whoever passed it in show through
 * getRouteCoordinates.
 */
package com.landavik.booking.models;

import com.landavik.booking.trip.TripId;
import com.landavik.network.CoordinateModel;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * The route line drawn for a booking.
 */
public class TripPolyline {

    @Nonnull
    private final TripId tripId;
    @Nonnull
    private final List<CoordinateModel> routeCoordinates;

    public TripPolyline(@Nonnull TripId tripId, @Nonnull List<CoordinateModel> routeCoordinates) {
        this.tripId = tripId;
        this.routeCoordinates = routeCoordinates;
    }

    @Nonnull
    public TripId getTripId() {
        return tripId;
    }

    @Nonnull
    public List<CoordinateModel> getRouteCoordinates() {
        return routeCoordinates;
    }
}
