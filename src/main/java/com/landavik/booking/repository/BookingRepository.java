package com.landavik.booking.repository;

import com.landavik.booking.models.Booking;
import com.landavik.booking.models.PartialBooking;
import com.landavik.booking.models.TripPolyline;
import com.landavik.booking.trip.TripId;
import com.landavik.network.CoordinateModel;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

/**
 * Storage for full bookings, partial bookings and trip polylines, exposed as reactive streams and
 * completables.
 */
public interface BookingRepository {

    /**
     * Emits the full list again each time the stored bookings change.
     */
    Flowable<List<Booking>> getBookings();

    Flowable<List<TripPolyline>> getTripPolylines();

    /**
     * Emits bookings one at a time, again whenever the stored set changes.
     */
    Flowable<Booking> bookingStream();

    /**
     * Emits nothing for a trip that has no stored booking.
     */
    Flowable<Booking> bookingStream(@Nonnull TripId tripId);

    /**
     * Completes empty when no booking with this trip id is stored.
     */
    Maybe<Booking> getBooking(@Nonnull TripId tripId);

    Flowable<TripPolyline> getTripPolylineStream(TripId tripId);

    Maybe<TripPolyline> getTripPolyline(@Nonnull TripId tripId);

    Flowable<List<PartialBooking>> getActiveBookingsListStream();

    Flowable<List<PartialBooking>> getPartialBookingsListStream();

    Completable removeAllPartialBookings();

    Completable removeAllBookings();

    /**
     * Removes the data linked to bookings, such as addresses, drivers and polylines, but not the
     * bookings themselves.
     */
    Completable clearBookingData();

    Flowable<DateTime> getLastCompletedBookingDate();

    /**
     * Replaces all known active partial bookings to make them identical to the parameter bookings.
     * Every booking that's in this list and is not in the current repository should be added.
     * Every booking that's not in this list but is in the current repository should be marked as not active.
     *
     * @param partialBookings list of up-to-date partial bookings reflecting current active bookings on the server.
     */
    Completable updateActivePartialBookings(@Nonnull List<PartialBooking> partialBookings);

    /**
     * Updates partial bookings from the provided list without touching remaining locally known
     * partial bookings.
     *
     * @param partialBookings list of up-to-date partial bookings to perform update on
     */
    Completable updatePartialBookings(@Nonnull List<PartialBooking> partialBookings);

    Completable updatePartial(@Nonnull PartialBooking partialBooking);

    Completable update(@Nonnull Booking booking);

    /**
     * A null coordinate list may produce no polyline, and then nothing is stored.
     */
    Completable setTripRouteCoordinates(@Nonnull TripId tripId, @Nullable List<CoordinateModel> routeCoordinates);
}
