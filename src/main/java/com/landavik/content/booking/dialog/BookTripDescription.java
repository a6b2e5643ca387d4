/*
 * Immutable value holding the route, booking time and product for a trip about to be booked,
 * assembled through its Builder. The route defaults to TripRoute.EMPTY. Time and product stay null
 * unless they are set.
 */
package com.landavik.content.booking.dialog;

import com.landavik.booking.BookingTime;
import com.landavik.booking.models.TripProduct;
import com.landavik.booking.trip.TripRoute;

public class BookTripDescription {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Public final fields are read directly by consumers; there are no getters.
     */
    public final TripRoute tripRoute;
    public final BookingTime bookingTime;
    public final TripProduct product;

    private BookTripDescription(final TripRoute tripRoute,
                                final BookingTime bookingTime,
                                final TripProduct product) {
        this.tripRoute = tripRoute;
        this.bookingTime = bookingTime;
        this.product = product;
    }

    /**
     * Each setter returns the builder for chaining. build() can be called repeatedly, and each
     * call returns a new description holding the builder's current values.
     */
    public static class Builder {

        TripRoute tripRoute = TripRoute.EMPTY;
        BookingTime bookingTime;
        TripProduct product;

        public Builder setTripRoute(TripRoute tripRoute) {
            this.tripRoute = tripRoute;
            return this;
        }

        public Builder setBookingTime(BookingTime bookingTime) {
            this.bookingTime = bookingTime;
            return this;
        }

        public Builder setProduct(TripProduct product) {
            this.product = product;
            return this;
        }

        public BookTripDescription build() {
            return new BookTripDescription(tripRoute, bookingTime, product);
        }
    }
}
