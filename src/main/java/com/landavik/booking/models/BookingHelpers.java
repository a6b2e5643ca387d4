package com.landavik.booking.models;

import com.landavik.booking.BookingOrder;
import com.landavik.booking.trip.TripStatus;
import com.landavik.util.DateUtil;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

/**
 * Helper methods for {@link Booking} class.
 */
public enum BookingHelpers {
    /**
     * Enum with no constants, used as a holder of static methods that can never be instantiated.
     */
    ; // No instances.

    /**
     * Pickups more than this many minutes after now count as prebookings in isPrebooked and
     * isAbovePrebookingThreshold.
     */
    public static final int PRE_BOOKING_THRESHOLD_MINUTES = 30;

    /**
     * Check if a particular {@link Booking} is active or not. Method delegator for
     * {@link BookingHelpers#isActive(TripStatus)}.
     *
     * @param booking the booking to check
     * @return true if active, false otherwise
     */
    public static boolean isTripActive(final @Nonnull Booking booking) {
        return isActive(booking.status());
    }

    /**
     * Check if a particular {@link Booking} is active or not.
     *
     * @param tripStatus the tripStatus to check.
     * @return true if active, false otherwise
     */
    public static boolean isActive(final @Nonnull TripStatus tripStatus) {
        return tripStatus.isActive();
    }

    /**
     * Request the String names for the active trip statuses.
     *
     * @return String list of active trip statuses.
     */
    public static @Nonnull String[] activeStatuses() {
        return TripStatus.activeStatusesAsStrings();
    }

    /**
     * Request the String names for the completed trip statuses.
     *
     * @return String list of completed trip statuses.
     */
    public static String[] completedStatuses() {
        return TripStatus.completedStatusesAsStrings();
    }

    /**
     * Check if a pick up time for a trip is after the current mark timestamp. This would indicate that the ride
     * is a pre booking. A ride is treated as a pre booking of it is more than 30 minutes into the future,
     * or, when only checking for prebooking, any time in the future.
     *
     * This does not directly mean that the ride is an actual pre booking.
     *
     * @param pickUpTime the suggested pick up time as a joda DateTime
     * @return true if it is a pre ordering, false otherwise
     */
    public static boolean isPrebooked(DateTime pickUpTime, boolean isPrebookedCheckOnly) {
        // A missing pickup time never counts as a prebooking.
        if (pickUpTime == null) {
            return false;
        }

        // Full check: only strictly more than 30 minutes ahead counts, e.g. now 12:00 and pickup
        // 12:30 gives false, pickup 12:31 gives true.
        if (!isPrebookedCheckOnly) {
            final DateTime threshold = DateUtil.now();
            return pickUpTime.isAfter(threshold.plusMinutes(PRE_BOOKING_THRESHOLD_MINUTES));
        } else {
            // Check-only mode: any pickup strictly after now counts.
            final DateTime threshold = DateUtil.now();

            return pickUpTime.isAfter(threshold);
        }
    }

    /**
     * True only when to is strictly more than 30 minutes after from; either time null gives false,
     * and exactly 30 minutes gives false.
     */
    public static boolean isAbovePrebookingThreshold(@Nullable final DateTime from, @Nullable final DateTime to) {
        if (from == null || to == null) {
            return false;
        }

        // minutesBetween counts whole minutes, so a 30 minute 59 second gap is 30 and gives false.
        // A to before from gives a negative count and false.
        return Minutes.minutesBetween(from, to).isGreaterThan(Minutes.minutes(PRE_BOOKING_THRESHOLD_MINUTES));
    }

    /**
     * Compare two orders, by earliest pickup time
     *
     * @param lhs {@link Booking}  to compare.
     * @param rhs {@link Booking}  to compare.
     * @return a integer describing if the incoming trip should be first or second
     */
    public static int sortByPickupTimeAscending(final PartialBooking lhs, final PartialBooking rhs) {
        final DateTime lhsTime = lhs.pickupTime();
        final DateTime rhsTime = rhs.pickupTime();

        // A missing pickup time on either side returns 0, so the comparator is not a strict total
        // order; null times keep their place relative to neighbours only under a stable sort.
        if (lhsTime != null && rhsTime != null) {
            return lhsTime.compareTo(rhsTime);
        }
        return 0; // Keep order as is.
    }

    /**
     * Compare two orders, by latest pickup time
     *
     * @param lhs booking to compare.
     * @param rhs booking to compare.
     * @return a integer describing if the incoming trip should be first or second
     */
    public static int sortByPickupTimeDescending(final PartialBooking lhs, final PartialBooking rhs) {
        final DateTime lhsTime = lhs.pickupTime();
        final DateTime rhsTime = rhs.pickupTime();

        if (lhsTime != null && rhsTime != null) {
            // Operands are swapped relative to the ascending comparator, giving latest first.
            return rhsTime.compareTo(lhsTime);
        }
        return 0;
    }

    /**
     * @param bookingOrder the order to calculate for
     * @return minutes between the pickup time and the arrival time, or 0 if either is missing
     */
    public static int calculateTravelTime(BookingOrder bookingOrder){
        if(bookingOrder.getPickupTime() == null || bookingOrder.getArrivalTime() == null){
            return 0;
        }

        // Whole minutes truncated toward zero, e.g. 10:00 to 10:25:50 gives 25. An arrival before
        // pickup gives a negative result.
        return Minutes.minutesBetween(bookingOrder.getPickupTime(), bookingOrder.getArrivalTime()).getMinutes();
    }

    /**
     * Prefers the registration number, falls back to the vehicle id, and returns null when both
     * are empty.
     */
    public static @Nullable String getVehicleIdentification(final Booking booking) {
        final String registrationNumber = booking.deliveryCompanyInformation().getRegistrationNumber();

        if (!registrationNumber.isEmpty()) {
            return registrationNumber;
        }

        final String vehicleId = booking.vehicleId();

        if (!vehicleId.isEmpty()) {
            return vehicleId;
        }

        return null;
    }
}
