/*
 * Immutable TripRoute value with three non-null stops. The constructor is private, so instances
 * come only from the two factories. createReturnRoute swaps the ends of any TripRoute and keeps
 * its via stop. equals and hashCode cover all three stops, so equal routes hash alike and work as
 * map or set keys.
 */
package com.landavik.booking;

import com.landavik.booking.trip.TripRoute;
import com.landavik.models.address.StreetLocation;

import java.util.Objects;

import javax.annotation.Nonnull;

/**
 * A fixed route; a missing stop is StreetLocation.EMPTY.
 */
public class ImmutableTripRoute implements TripRoute {

    @Nonnull
    private final StreetLocation from;
    @Nonnull
    private final StreetLocation to;
    @Nonnull
    private final StreetLocation via;

    private ImmutableTripRoute(@Nonnull StreetLocation from, @Nonnull StreetLocation to, @Nonnull StreetLocation via) {
        this.from = from;
        this.to = to;
        this.via = via;
    }

    @Nonnull
    public static ImmutableTripRoute create(@Nonnull StreetLocation from, @Nonnull StreetLocation to, @Nonnull StreetLocation via) {
        return new ImmutableTripRoute(from, to, via);
    }

    /**
     * The way back: from the destination to the start, by the same via stop.
     */
    @Nonnull
    public static ImmutableTripRoute createReturnRoute(@Nonnull TripRoute route) {
        // Example: A to B via C gives B to A via C. Any TripRoute is accepted as input, and the
        // result is always an ImmutableTripRoute.
        return new ImmutableTripRoute(route.getTo(), route.getFrom(), route.getVia());
    }

    @Nonnull
    @Override
    public StreetLocation getFrom() {
        return from;
    }

    @Nonnull
    @Override
    public StreetLocation getTo() {
        return to;
    }

    @Nonnull
    @Override
    public StreetLocation getVia() {
        return via;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of instanceof, another TripRoute implementation with the same three stops is not
        // equal to this one.
        if (!(o instanceof ImmutableTripRoute)) return false;
        ImmutableTripRoute that = (ImmutableTripRoute) o;
        // The fields are non-null, so equals is called on them directly; the result depends on
        // StreetLocation's own equals.
        return from.equals(that.from) && to.equals(that.to) && via.equals(that.via);
    }

    @Override
    public int hashCode() {
        return Objects.hash(from, to, via);
    }
}
