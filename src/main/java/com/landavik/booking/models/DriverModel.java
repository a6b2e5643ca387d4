/*
 * Gson model of a driver, read from the JSON keys Id and Rating. rating is a boxed Double, so a
 * missing rating stays null rather than becoming 0.
 */
package com.landavik.booking.models;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

/**
 * The driver of a booking's vehicle and the driver's rating, if any.
 */
public class DriverModel {
    @SerializedName("Id")
    public final String id;
    @Nullable
    @SerializedName("Rating")
    public final Double rating;

    public DriverModel(@Nullable Double rating, String id) {
        this.rating = rating;
        this.id = id;
    }
}
