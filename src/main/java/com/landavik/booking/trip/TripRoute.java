/*
 * Describes a trip's stops as three StreetLocation values that are never null, and derives from
 * them which stops exist and the list of their coordinates. A missing stop is the shared
 * StreetLocation.EMPTY, so callers test with hasFrom, hasTo and hasVia before reading a stop.
 */
package com.landavik.booking.trip;

import com.landavik.location.Coordinate;
import com.landavik.models.address.StreetLocation;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * Start, destination and optional via stop of a trip; a missing stop is StreetLocation.EMPTY.
 */
public interface TripRoute {

    /**
     * A route with no stops at all.
     */
    TripRoute EMPTY = new TripRoute() {
        @Nonnull
        @Override
        public StreetLocation getFrom() {
            return StreetLocation.EMPTY;
        }

        @Nonnull
        @Override
        public StreetLocation getTo() {
            return StreetLocation.EMPTY;
        }

        @Nonnull
        @Override
        public StreetLocation getVia() {
            return StreetLocation.EMPTY;
        }
    };

    @Nonnull
    StreetLocation getFrom();

    @Nonnull
    StreetLocation getTo();

    @Nonnull
    StreetLocation getVia();

    default boolean hasFrom() {
        // This is an identity check: a stop counts as missing only when it is the EMPTY instance
        // itself, not an equal copy.
        return getFrom() != StreetLocation.EMPTY;
    }

    default boolean hasTo() {
        return getTo() != StreetLocation.EMPTY;
    }

    default boolean hasVia() {
        return getVia() != StreetLocation.EMPTY;
    }

    /**
     * The positions of the stops the route has, in travel order: from, via, to.
     */
    @Nonnull
    default List<Coordinate> toCoordinates() {
        // For a route with from and to but no via, the list holds two coordinates. EMPTY gives an
        // empty list.
        List<Coordinate> coordinates = new ArrayList<>();
        if (hasFrom()) {
            coordinates.add(getFrom().getCoordinate());
        }
        if (hasVia()) {
            coordinates.add(getVia().getCoordinate());
        }
        if (hasTo()) {
            coordinates.add(getTo().getCoordinate());
        }
        return coordinates;
    }
}
