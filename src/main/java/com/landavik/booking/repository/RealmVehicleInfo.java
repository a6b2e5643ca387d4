/*
 * Copies a TripVehicleStatus into a Realm row for one booking. The constructor flattens the
 * vehicle position into two doubles and keeps the ETA, and the getters hand them back. The
 * no-argument constructor is for Realm and leaves every field at its default.
 */
package com.landavik.booking.repository;

import com.landavik.booking.trip.TripVehicleStatus;
import com.landavik.location.Coordinate;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm row for the vehicle of a booking, keyed by booking id like the delivery company row, so
 * re-saving a booking overwrites it.
 */
public class RealmVehicleInfo extends RealmObject {

    @PrimaryKey
    String bookingId;
    String vehicleId;
    double latitude;
    double longitude;
    /**
     * ETA in seconds, -1 when unknown; RealmBooking also reads null as -1.
     */
    Integer eta;

    public RealmVehicleInfo() {
    }

    RealmVehicleInfo(String bookingId, String vehicleId, TripVehicleStatus vehicleStatus) {
        this.bookingId = bookingId;
        this.vehicleId = vehicleId;
        Coordinate position = vehicleStatus.getVehiclePosition();
        this.latitude = position.latitude();
        this.longitude = position.longitude();
        // The int ETA is boxed here, so a row built by this constructor never holds null, and -1
        // passes through unchanged.
        this.eta = vehicleStatus.getVehicleEta();
    }

    public double realmGet$latitude() {
        return latitude;
    }

    public double realmGet$longitude() {
        return longitude;
    }

    public Integer realmGet$eta() {
        return eta;
    }
}
