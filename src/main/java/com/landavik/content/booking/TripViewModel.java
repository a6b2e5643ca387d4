/*
 * Bundles what one picker row shows as an AutoValue value. The two factories differ only in the
 * isToAddress flag, true from createTo and false from createFrom, which tells whether address
 * holds the destination or the pickup address. The pickup time and the booking may both be null.
 */
package com.landavik.content.booking;

import com.google.auto.value.AutoValue;
import com.landavik.booking.models.Booking;
import com.landavik.booking.trip.TripId;

import javax.annotation.Nullable;

import org.joda.time.DateTime;

/**
 * A trip as listed in the active-trip picker: labelled by its destination, or by its pickup
 * address when it has none.
 */
@AutoValue
public abstract class TripViewModel {
    public abstract TripId tripId();

    public abstract boolean isToAddress();

    public abstract String address();

    @Nullable
    public abstract DateTime pickupTime();

    @Nullable
    public abstract Booking booking();

    public static TripViewModel createTo(TripId tripId, String toAddress, @Nullable DateTime pickupTime, @Nullable Booking booking) {
        return new AutoValue_TripViewModel(tripId, true, toAddress, pickupTime, booking);
    }

    public static TripViewModel createFrom(TripId tripId, String fromAddress, @Nullable DateTime pickupTime, @Nullable Booking booking) {
        return new AutoValue_TripViewModel(tripId, false, fromAddress, pickupTime, booking);
    }
}
