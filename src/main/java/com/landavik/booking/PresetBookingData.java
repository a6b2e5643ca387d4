/*
 * Carries the data used to preset a booking: pickup and drop-off coordinates, an optional via
 * point, a booking time and a product. It is a Serializable AutoValue, built either from two
 * coordinates or from a BookTripDescription. via, bookingTime and product may be null. from and to
 * are not marked nullable, so build() requires both to be set.
 */
package com.landavik.booking;

import com.landavik.booking.models.TripProduct;
import com.landavik.content.booking.dialog.BookTripDescription;
import com.landavik.location.Coordinate;
import com.google.auto.value.AutoValue;

import java.io.Serializable;

import javax.annotation.Nullable;

@AutoValue
public abstract class PresetBookingData implements Serializable {

    public static final long serialVersionUID = 1L;

    public static Builder builder() {
        return new AutoValue_PresetBookingData.Builder();
    }

    /**
     * Leaves via, booking time and product null.
     */
    public static PresetBookingData create(Coordinate from, Coordinate to) {
        return PresetBookingData.builder().setFrom(from).setTo(to).build();
    }

    /**
     * Copies each route leg's coordinate only when the route exists and reports that leg. Booking
     * time and product are copied as they are, and may be null, since those properties are
     * nullable.
     */
    public static PresetBookingData create(BookTripDescription tripDescription) {
        Builder dataBuilder = builder();

        if (tripDescription.tripRoute != null) {
            if (tripDescription.tripRoute.hasFrom()) {
                dataBuilder.setFrom(tripDescription.tripRoute.getFrom().getCoordinate());
            }
            if (tripDescription.tripRoute.hasTo()) {
                dataBuilder.setTo(tripDescription.tripRoute.getTo().getCoordinate());
            }
            if (tripDescription.tripRoute.hasVia()) {
                dataBuilder.setVia(tripDescription.tripRoute.getVia().getCoordinate());
            }
        }
        dataBuilder.setBookingTime(tripDescription.bookingTime);
        dataBuilder.setProduct(tripDescription.product);
       return dataBuilder.build();
    }

    public abstract Coordinate from();

    public abstract Coordinate to();

    @Nullable
    public abstract Coordinate via();

    @Nullable
    public abstract BookingTime bookingTime();

    @Nullable
    public abstract TripProduct product();

    @AutoValue.Builder
    public static abstract class Builder {

        public abstract Builder setFrom(final Coordinate from);

        public abstract Builder setTo(final Coordinate to);

        public abstract Builder setVia(Coordinate via);

        public abstract Builder setBookingTime(BookingTime bookingTime);

        public abstract Builder setProduct(TripProduct product);

        public abstract PresetBookingData build();
    }
}
