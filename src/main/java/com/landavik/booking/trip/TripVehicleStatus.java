/*
 * Gives the vehicle position and ETA of a booking, with EMPTY as the shared value when no vehicle
 * is known, so callers need no null checks. The RealmVehicleInfo constructor reads both values.
 */
package com.landavik.booking.trip;

import com.landavik.location.Coordinate;

import javax.annotation.Nonnull;

/**
 * Where the booking's vehicle is and how many seconds it needs to the pickup (-1 when unknown).
 */
public interface TripVehicleStatus {

    /**
     * No vehicle known: no position and no ETA.
     */
    TripVehicleStatus EMPTY = new TripVehicleStatus() {
        @Nonnull
        @Override
        public Coordinate getVehiclePosition() {
            return Coordinate.EMPTY;
        }

        @Override
        public int getVehicleEta() {
            return -1;
        }
    };

    @Nonnull
    Coordinate getVehiclePosition();

    int getVehicleEta();
}
