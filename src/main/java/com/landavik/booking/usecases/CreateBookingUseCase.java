/*
 * Contract for validating, creating and updating bookings, with a Delegate that receives one
 * callback per validation failure and the outcome of a booking. Validation reports through the
 * delegate, while create and update return Rx types for the caller to subscribe to.
 */
package com.landavik.booking.usecases;

import com.landavik.booking.BookingOrder;
import com.landavik.booking.models.TripIdModel;
import com.landavik.booking.trip.TripId;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Handles booking requests
 */

public interface CreateBookingUseCase {

    interface Delegate {
        /**
         * Returns a Completable so validation can wait for the caller's reaction to a missing
         * payment method before failing.
         */
        Completable onCreateBookingNoPaymentSelected();

        void onCreateBookingInvalidInvoiceData(String paymentName);

        void onCreateBookingInvalidContactInfo();

        void onCreateBookingInvalidFlightNumber();

        void onCreateBookingInvalidPassengerOptions();

        void onCreateBookingWarningExisting();

        void onBookingValidated();

        void onPerformBookingError(Throwable throwable);

        void onSuccessfulBooking(TripIdModel bookingModel);

        void onSuccessfulUpdateBooking();
    }

    void invalidate();

    void setDelegate(Delegate delegate);

    Single<TripIdModel> performBooking(BookingOrder order);

    Completable updateBooking(TripId tripId, BookingOrder order);

    void validateBooking(BookingOrder order);

    void setIgnoreExistingBookingValidation(boolean ignoreExistingBookingValidation);
}
