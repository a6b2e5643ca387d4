/*
 * An immutable holder: every field is final and set once in the constructor, and the getters
 * return them unchanged.
 */
package com.landavik.trips;

import com.landavik.booking.models.PartialBooking;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * One page of a booking search: the bookings, and the cursor and provider for the pages after it.
 */
public class PartialBookingsResult {

    private final int hitCount;
    /**
     * Annotated as nullable, unlike the booking list, so check it before use.
     */
    @Nullable
    private final String cursor;
    /**
     * Has no nullness annotation, so nothing here rules out null.
     */
    private final String provider;
    private final boolean usePagination;
    @Nonnull
    private final List<PartialBooking> bookings;

    public PartialBookingsResult(int hitCount, @Nullable String cursor, String provider, boolean usePagination,
                                 @Nonnull List<PartialBooking> bookings) {
        this.hitCount = hitCount;
        this.cursor = cursor;
        this.provider = provider;
        this.usePagination = usePagination;
        // Stored as passed, not copied, so later changes to the caller's list show through
        // getBookings.
        this.bookings = bookings;
    }

    @Nullable
    public String getCursor() {
        return cursor;
    }

    public String getProvider() {
        return provider;
    }

    public boolean isUsePagination() {
        return usePagination;
    }

    @Nonnull
    public List<PartialBooking> getBookings() {
        return bookings;
    }
}
