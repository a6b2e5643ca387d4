/*
 * Describes a booking as read-only accessors for its id, status, route, contact, price, permission
 * flags, times, rating and route coordinates. The nullable accessors let a booking leave those
 * values unknown. EMPTY is a shared null object whose accessors return empty, unknown, false or
 * null values, so callers can hold a booking without null checks. isSame compares two bookings by
 * their TripId alone.
 */
package com.landavik.booking.models;

import com.landavik.booking.ContactInfo;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripPrice;
import com.landavik.booking.trip.TripRoute;
import com.landavik.booking.trip.TripStatus;
import com.landavik.network.CoordinateModel;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

public interface PartialBooking {

    TripId id();

    TripStatus status();

    TripRoute route();

    ContactInfo contactInfo();

    TripPrice price();

    /**
     * Boxed and nullable, so it can report yes, no or unknown, unlike the primitive flags that
     * follow.
     */
    @Nullable
    Boolean canLeaveFeedback();

    boolean canCancel();

    boolean canModify();

    boolean isPreBooked();

    boolean isTripActive();

    @Nullable
    DateTime orderDate();

    @Nullable
    DateTime pickupTime();

    @Nullable
    Integer rating();

    @Nullable
    List<CoordinateModel> routeCoordinates();

    /**
     * Interface fields are implicitly public static final, so this one EmptyBooking instance is
     * shared by all callers.
     */
    PartialBooking EMPTY = new EmptyBooking();

    /**
     * Delegates to TripId.isSame, so two bookings that differ in status, price or any other field
     * still count as the same when their ids match.
     */
    default boolean isSame(@Nonnull PartialBooking booking) {
        return id().isSame(booking.id());
    }

    class EmptyBooking implements PartialBooking {

        @Override
        public TripId id() {
            return TripId.empty();
        }

        @Override
        public TripStatus status() {
            return TripStatus.Unknown;
        }

        @Override
        public TripRoute route() {
            return TripRoute.EMPTY;
        }

        @Override
        public ContactInfo contactInfo() {
            return ContactInfo.EMPTY;
        }

        @Override
        public TripPrice price() {
            return TripPrice.EMPTY;
        }

        @Override
        public Boolean canLeaveFeedback() {
            return false;
        }

        @Override
        public boolean canCancel() {
            return false;
        }

        @Override
        public boolean canModify() {
            return false;
        }

        @Override
        public boolean isPreBooked() {
            return false;
        }

        @Override
        public boolean isTripActive() {
            return false;
        }

        @Override
        public DateTime orderDate() {
            return null;
        }

        @Override
        public DateTime pickupTime() {
            return null;
        }

        @Override
        public Integer rating() {
            return null;
        }

        @Nullable
        @Override
        public List<CoordinateModel> routeCoordinates() {
            return null;
        }

        @Override
        public String toString() {
            return "EmptyPartialBooking{}";
        }
    }
}
