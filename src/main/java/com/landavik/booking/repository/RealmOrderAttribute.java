/*
 * Realm row wrapping a single attribute string, set by the package-private constructor and read
 * back through its accessor.
 */
package com.landavik.booking.repository;

import io.realm.RealmObject;

/**
 * Realm row for one attribute of a booking, stored as its TripAttribute name.
 */
public class RealmOrderAttribute extends RealmObject {

    String attribute;

    public RealmOrderAttribute() {
    }

    RealmOrderAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String realmGet$attribute() {
        return attribute;
    }
}
