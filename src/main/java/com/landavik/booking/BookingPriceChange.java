/*
 * Immutable pair of booking prices, the one shown before and the one now in force, of which only
 * the new, non-null price is exposed.
 */
package com.landavik.booking;

import javax.annotation.Nonnull;

/**
 * The server changed a booking's price: the price shown before and the new one.
 */
public class BookingPriceChange {

    private final BookingPrice currentBookingPrice;
    @Nonnull
    private final BookingPrice newBookingPrice;

    public BookingPriceChange(BookingPrice currentBookingPrice, @Nonnull BookingPrice newBookingPrice) {
        this.currentBookingPrice = currentBookingPrice;
        this.newBookingPrice = newBookingPrice;
    }

    @Nonnull
    public BookingPrice getNewBookingPrice() {
        return newBookingPrice;
    }
}
