/*
 * Realm row that stores a whole Address as one JSON string. The constructor writes it with a
 * shared Gson, and toAddress parses it into a new Address.
 */
package com.landavik.booking.repository;

import com.google.gson.Gson;
import com.landavik.api.entity.Address;

import io.realm.RealmObject;

/**
 * Realm row for one address of a booking. The address is kept as its API JSON, like the custom
 * fields of RealmBooking, so every field, set or not, reads back as it was.
 */
public class RealmAddress extends RealmObject {

    /**
     * One Gson instance is shared by all rows, which is fine because Gson's toJson and fromJson
     * are thread-safe.
     */
    private static final Gson GSON = new Gson();

    String json;

    public RealmAddress() {
    }

    RealmAddress(Address address) {
        json = GSON.toJson(address);
    }

    Address toAddress() {
        return GSON.fromJson(json, Address.class);
    }
}
