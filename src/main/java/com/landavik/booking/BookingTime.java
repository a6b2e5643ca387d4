/*
 * Value type for a booking time that pairs a BookingTimeType with an optional Joda DateTime.
 * AutoValue generates the implementation with value-based equals and hashCode, so instances with
 * the same type and time compare equal. create is the only factory, and NOW is one shared
 * instance.
 */
package com.landavik.booking;

import com.google.auto.value.AutoValue;

import java.io.Serializable;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

/**
 * The time a booking is made for: travel now, a pickup time or an arrival time.
 */
@AutoValue
public abstract class BookingTime implements Serializable {

    /**
     * Travel now; it has no time.
     */
    public static final BookingTime NOW = create(BookingTimeType.Now, null);

    @Nonnull
    public abstract BookingTimeType getType();

    /**
     * Null for NOW.
     */
    public abstract DateTime getTime();

    /**
     * Nothing here checks that a Pickup or Arrival time comes with a non-null DateTime.
     */
    @Nonnull
    public static BookingTime create(@Nonnull BookingTimeType type, @Nullable DateTime time) {
        return new AutoValue_BookingTime(type, time);
    }
}
