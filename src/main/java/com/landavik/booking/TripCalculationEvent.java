/*
 * Visitor-style outcome of a trip calculation. Each outcome implements accept by calling its
 * Handler method, so consumers cover every case in one Handler instead of type checks. A new
 * outcome means a new Handler method, which every Handler implementation must then provide.
 */
package com.landavik.booking;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

/**
 * The outcome of a trip calculation; accept calls the one Handler method that matches it.
 */
public interface TripCalculationEvent {

    void accept(@Nonnull Handler handler);

    interface Handler {

        void onResult(@Nonnull TripCalculation tripCalculation);

        void onNoQuota(@Nullable DateTime nextAvailableTime);

        void onTimeRestriction(@Nullable DateTime suggestedTime);

        void onOrderTooLong();

        void onNoDistance();

        void onNoRoute();

        void onTravelAccountUnsupported();

        void onNoFleetAvailable();

        void onPreBookTooCloseToNow();

        void onNoNetwork();

        void onUnknownError();
    }
}
