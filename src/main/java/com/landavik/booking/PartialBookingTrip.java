/*
 * Summarises a booking trip as an immutable AutoValue implementation of PartialBooking: id,
 * status, route, times, price, contact info, permissions and rating. builder() starts with no
 * defaults, so each non-nullable property must be set before build(). toBuilder() copies an
 * existing trip so it can be changed. isTripActive is the one derived value and depends only on
 * the status.
 */
package com.landavik.booking;

import com.landavik.booking.models.BookingHelpers;
import com.landavik.booking.models.PartialBooking;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripPrice;
import com.landavik.booking.trip.TripRoute;
import com.landavik.booking.trip.TripStatus;
import com.landavik.network.CoordinateModel;
import com.google.auto.value.AutoValue;

import java.util.List;

import org.joda.time.DateTime;

@AutoValue
public abstract class PartialBookingTrip implements PartialBooking {

    public static PartialBookingTrip.Builder builder() {
        return new AutoValue_PartialBookingTrip.Builder();
    }

    @AutoValue.Builder
    public static abstract class Builder {

        public abstract Builder setId(final TripId tripId);

        public abstract Builder setStatus(final TripStatus tripStatus);

        public abstract Builder setIsPreBooked(final boolean isPreBooked);

        public abstract Builder setRoute(final TripRoute tripRoute);

        public abstract Builder setCanCancel(final boolean canCancel);

        public abstract Builder setCanModify(final boolean canModify);

        public abstract Builder setCanLeaveFeedback(final Boolean canLeaveFeedback);

        public abstract Builder setRating(final Integer rating);

        public abstract Builder setRouteCoordinates(final List<CoordinateModel> routeCoordinates);

        public abstract Builder setPickupTime(final DateTime pickupTime);

        public abstract Builder setOrderDate(final DateTime orderDate);

        public abstract Builder setPrice(final TripPrice tripPrice);

        public abstract Builder setContactInfo(final ContactInfo contactInfo);

        public abstract PartialBookingTrip build();
    }

    @Override
    public boolean isTripActive() {
        // Delegates to BookingHelpers.isActive, so the trip counts as active exactly when its
        // status does; no other property is consulted.
        return BookingHelpers.isActive(status());
    }

    public abstract Builder toBuilder();

}
