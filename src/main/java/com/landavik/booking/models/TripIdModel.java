/*
 * Gson model of the reply to a new booking, mapping OrderId to id plus an optional nested
 * BookingMessage.
 */
package com.landavik.booking.models;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

/**
 * The server's answer to a new booking: its id and an optional message for the user.
 */
public class TripIdModel {
    @SerializedName("OrderId")
    public String id;
    @Nullable
    @SerializedName("Message")
    public BookingMessage message;
}
