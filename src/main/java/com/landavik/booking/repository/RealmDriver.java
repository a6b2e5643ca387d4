/*
 * Realm row holding a driver id and an optional boxed rating, set once by the package-private
 * constructor and read through its two accessors.
 */
package com.landavik.booking.repository;

import io.realm.RealmObject;

/**
 * Realm row for the driver of a booking's delivery company.
 */
public class RealmDriver extends RealmObject {

    String driverId;
    Double rating;

    public RealmDriver() {
    }

    RealmDriver(String driverId, Double rating) {
        this.driverId = driverId;
        this.rating = rating;
    }

    public String realmGet$driverId() {
        return driverId;
    }

    public Double realmGet$rating() {
        return rating;
    }
}
