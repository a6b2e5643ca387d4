/*
 * Gson model of the message in a booking response. The SerializedName values are the capitalised
 * JSON keys it is read from. Its fields are public and mutable so Gson can fill them.
 */
package com.landavik.booking.models;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

/**
 * A message the server sends with a new booking, shown to the user before going on.
 */
public class BookingMessage {
    @SerializedName("Title")
    public String title;
    @SerializedName("Message")
    public String message;
    /**
     * Null means the standard OK button.
     */
    @Nullable
    @SerializedName("ButtonTitle")
    public String buttonTitle;
}
