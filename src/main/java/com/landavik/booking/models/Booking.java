package com.landavik.booking.models;

import com.landavik.booking.ContactInfo;
import com.landavik.booking.CustomField;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripOptions;
import com.landavik.booking.trip.TripPrice;
import com.landavik.booking.trip.TripRoute;
import com.landavik.booking.trip.TripStatus;
import com.landavik.booking.trip.TripVehicleStatus;
import com.landavik.models.address.StreetLocation;
import com.landavik.network.CoordinateModel;
import com.landavik.payment.Payment;
import com.landavik.vouchers.Voucher;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

/**
 * Full booking, extending {@link PartialBooking}.
 */
public interface Booking extends PartialBooking {
    /**
     * An empty booking.
     */
    Booking EMPTY = new EmptyBooking();

    /**
     * Check if ${this} trip matches the {@code tripId}.
     *
     * @param tripId the trip id to match
     * @return true if they match, false otherwise
     */
    default boolean matches(final @Nonnull TripId tripId) {
        // Matching is delegated to TripId.isSame, so an empty booking matches only what its empty
        // id matches.
        return this.id().isSame(tripId);
    }

    @Nonnull DeliveryCompany deliveryCompanyInformation();

    @Nonnull String deliveryCompanyShortName();

    @Nonnull String companyPhoneNumber();

    boolean hasCompanyPhoneNumber();

    @Override
    ContactInfo contactInfo();

    @Nonnull StreetLocation fromAddress();

    @Nonnull StreetLocation toAddress();

    @Nonnull StreetLocation viaAddress();

    @Nonnull List<CustomField> customFields();

    /*********************************************************
     *
     * Status and active
     *
     ****/

    /**
     * Check if this {@link Booking} is active or not.
     * @return true if active, false otherwise
     */
    @Override
    boolean isTripActive();

    @Nonnull String vehicleId();

    TripOptions options();

    @Override
    boolean isPreBooked();

    boolean hasSelectedOptions();

    boolean hasPrebookingFee();

    @Override
    TripStatus status();

    @Override
    boolean canCancel();

    @Override
    boolean canModify();

    /**
     * Get the discount indicator for use in IU
     *
     * @return boolean if it has discount or not.
     */
    boolean hasDiscount();

    boolean hasViaAddress();

    boolean hasFromAddress();

    boolean hasToAddress();

    /**
     * The public order id, with which the trip status can be looked up
     *
     * @return the public order id
     */
    String publicOrderId();

    boolean isPaymentReserved();

    @Override
    @Nullable DateTime orderDate();

    @Override
    @Nullable DateTime pickupTime();

    /**
     * Check if we should calculate trip duration with {@link BookingHelpers}.
     *
     * @return true if the calculation should be done, false otherwise
     */
    boolean canCalculateTripDuration();

    /**
     * Calculates the trip duration.
     *
     * @return the duration for the trip in minutes
     */
    int tripDurationInMinutes();

    @Nullable DateTime arrivalTime();

    int estimatedTimeToArrival();

    TripVehicleStatus vehicleStatus();

    @Nullable
    TripProduct product();

    @Nullable Voucher voucher();
    boolean hasVoucher();

    @Override
    TripRoute route();

    boolean hasFlightNumber();

    @Nonnull String flightNumber();

    Payment paymentData();

    @Override
    TripPrice price();

    @Override
    Boolean canLeaveFeedback();

    @Override
    @Nullable Integer rating();

    @Nullable String messageToDriver();

    /**
     * Get the id for this trip.
     *
     * @return the trip id
     */
    @Override
    TripId id();

    /*********************************************************
     *
     * Dummy for empty
     *
     ****/
    class EmptyBooking implements Booking {

        /**
         * Null object for Booking: every accessor returns an empty value, false, or a sentinel, so
         * callers can avoid null checks on the booking itself.
         */
        @Nonnull
        @Override
        public DeliveryCompany deliveryCompanyInformation() {
            return DeliveryCompany.EMPTY;
        }

        /**
         * Get the id for ${this } ride.
         *
         * @return the empty trip id
         */
        @Override
        public TripId id() {
            // The id is not null but empty, so matches() still works on this instance.
            return TripId.empty();

        }

        @Override
        public TripStatus status() {
            return TripStatus.Unknown;
        }

        @Override
        public ContactInfo contactInfo() {
            return ContactInfo.EMPTY;
        }

        @Nonnull
        @Override
        public String deliveryCompanyShortName() {
            return "";
        }

        @Nonnull
        @Override
        public String companyPhoneNumber() {
            return "";
        }

        @Override
        public boolean hasCompanyPhoneNumber() {
            return false;
        }

        /**
         * Get the vehicle id
         *
         * @return the vehicle id. never null just empty
         */
        @Nonnull
        @Override
        public String vehicleId() {
            return "";
        }

        /**
         * Get all the selected options for this booking.
         *
         * @return all of the options
         */
        @Override
        public TripOptions options() {
            return TripOptions.EMPTY;
        }

        @Override
        public boolean isPreBooked() {
            return false;
        }

        @Override
        public boolean hasSelectedOptions() {
            return false;
        }

        /**
         * Set if it has a prebooking fee.
         *
         * @return true if there is a prebooking fee costing more than zero
         */
        @Override
        public boolean hasPrebookingFee() {
            return false;
        }

        /**
         * Get the discount indicator for use in IU
         *
         * @return boolean if it has discount or not.
         */
        @Override
        public boolean hasDiscount() {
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
        public boolean hasViaAddress() {
            return false;
        }

        @Override
        public boolean hasFromAddress() {
            return false;
        }

        @Override
        public boolean hasToAddress() {
            return false;
        }

        /**
         * Check if this {@link Booking} is active or not.
         * @return true if active, false otherwise
         */
        @Override
        public boolean isTripActive() {
            return false;
        }

        @Nonnull
        @Override
        public StreetLocation fromAddress() {
            return StreetLocation.EMPTY;
        }

        @Nonnull
        @Override
        public StreetLocation toAddress() {
            return StreetLocation.EMPTY;
        }

        @Nonnull
        @Override
        public StreetLocation viaAddress() {
            return StreetLocation.EMPTY;
        }

        @Nonnull
        @Override
        public List<CustomField> customFields() {
            // A new list is returned on each call, so a caller that changes it does not affect
            // other callers.
            return new ArrayList<>();
        }

        @Override
        public boolean isPaymentReserved() {
            return false;
        }

        @Override
        public DateTime orderDate() {
            // Time accessors return null, as their nullable declarations allow; callers must still
            // check these.
            return null;
        }

        /**
         * Pick up time.
         *
         * @return the pick up time as a joda date time or null if no there is no time for pick up.
         */
        @Override
        public DateTime pickupTime() {
            return null;
        }

        /**
         * Get the public order id
         *
         * @return the public order id
         */
        @Override
        public String publicOrderId() {
            return "";
        }

        @Override
        public boolean canCalculateTripDuration() {
            return false;
        }

        @Override
        public int tripDurationInMinutes() {
            // Sentinel meaning no duration; canCalculateTripDuration returns false, so callers
            // should check it first.
            return Integer.MIN_VALUE;
        }

        @Override
        public DateTime arrivalTime() {
            return null;
        }

        @Override
        public int estimatedTimeToArrival() {
            // -1 marks no estimate, as distinct from 0 minutes.
            return -1;
        }

        @Override
        public TripVehicleStatus vehicleStatus() {
            return TripVehicleStatus.EMPTY;
        }

        @Override
        public TripProduct product() {
            // Product and voucher return null rather than an empty object, unlike the other
            // accessors.
            return null;
        }

        @Nullable
        @Override
        public Voucher voucher() {
            return null;
        }

        @Override
        public boolean hasVoucher() {
            return false;
        }

        /**
         * Get the route for this trip
         * @return the route
         */
        @Override
        public TripRoute route() {
            return TripRoute.EMPTY;
        }

        /**
         * Does this trip have a flight number.
         *
         * @return true if flight order and flight number exists
         */
        @Override
        public boolean hasFlightNumber() {
            return false;
        }

        /**
         * Get the flight number for he flight.
         *
         * @return the flight number. Never null
         */
        @Nonnull
        @Override
        public String flightNumber() {
            return "";
        }

        @Override
        public Payment paymentData() {
            // A new Payment is created on each call.
            return new Payment();
        }

        /**
         * Get the price for the trip
         *
         * @return the price
         */
        @Override
        public TripPrice price() {
            return TripPrice.EMPTY;
        }

        /**
         * If the trip can be rated.
         *
         * @return true if rating can be given, false otherwise
         */
        @Override
        public Boolean canLeaveFeedback() {
            return false;
        }

        @Override
        public Integer rating() {
            // Rating is 0 rather than null even though the interface allows null.
            return 0;
        }

        @Override
        public String toString() {
            return "EmptyBooking{}";
        }

        /**
         * Message to driver, not required but can still be sent.
         *
         * @return the message string
         */
        @Override
        public String messageToDriver() {
            return "";
        }

        @Nullable
        @Override
        public List<CoordinateModel> routeCoordinates() {
            // Returns null, not an empty list.
            return null;
        }
    }
}
