/*
 * Immutable record holding a single non-null BookingTimeType, set once in the constructor.
 */
package com.landavik.booking;

import javax.annotation.Nonnull;

/**
 * The server moved a booking's time; names which kind of time was changed.
 */
public class BookingTimeChange {

    @Nonnull
    private final BookingTimeType changedTimeType;

    public BookingTimeChange(@Nonnull BookingTimeType changedTimeType) {
        this.changedTimeType = changedTimeType;
    }
}
