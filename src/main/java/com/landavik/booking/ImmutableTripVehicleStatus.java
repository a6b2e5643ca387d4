/*
 * Immutable TripVehicleStatus value that pairs a vehicle coordinate with an ETA and is built only
 * through create. equals and hashCode cover both fields, so two snapshots with the same position
 * and ETA are interchangeable.
 */
package com.landavik.booking;

import com.landavik.booking.trip.TripVehicleStatus;
import com.landavik.location.Coordinate;

import java.util.Objects;

import javax.annotation.Nonnull;

/**
 * A fixed vehicle position and ETA in seconds (-1 when unknown).
 */
public class ImmutableTripVehicleStatus implements TripVehicleStatus {

    @Nonnull
    private final Coordinate vehiclePosition;
    /**
     * Not checked: any int is stored as given, including -1.
     */
    private final int vehicleEta;

    private ImmutableTripVehicleStatus(@Nonnull Coordinate vehiclePosition, int vehicleEta) {
        this.vehiclePosition = vehiclePosition;
        this.vehicleEta = vehicleEta;
    }

    @Nonnull
    public static ImmutableTripVehicleStatus create(@Nonnull Coordinate vehiclePosition, int vehicleEta) {
        return new ImmutableTripVehicleStatus(vehiclePosition, vehicleEta);
    }

    @Nonnull
    @Override
    public Coordinate getVehiclePosition() {
        return vehiclePosition;
    }

    @Override
    public int getVehicleEta() {
        return vehicleEta;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImmutableTripVehicleStatus)) return false;
        ImmutableTripVehicleStatus that = (ImmutableTripVehicleStatus) o;
        // Example: (p, 120) equals (p, 120) but not (p, -1); the int is compared first because it
        // is the cheaper check.
        return vehicleEta == that.vehicleEta && vehiclePosition.equals(that.vehiclePosition);
    }

    @Override
    public int hashCode() {
        return Objects.hash(vehiclePosition, vehicleEta);
    }
}
