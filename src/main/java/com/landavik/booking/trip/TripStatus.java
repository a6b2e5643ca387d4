/*
 * Lists the trip lifecycle states and groups them into fixed sets that answer display and activity
 * questions. It exports those groups as name arrays and parses status strings. fromStatus maps any
 * input, including null, onto a constant and never returns Pending itself. Cancelled belongs to
 * none of the sets, so it is neither active nor completed.
 */
package com.landavik.booking.trip;

import io.reactivex.Observable;

import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

public enum TripStatus {
    Pending,
    Idle,
    SearchingForCar,
    Underway,
    WithCustomer,
    Completed,
    NoShow,
    Deleted,
    Cancelled,
    External,
    SearchingNewCab,

    Unknown;

    private static EnumSet<TripStatus> showCarPositionStatuses =
            EnumSet.of(Underway, WithCustomer);

    private static final EnumSet<TripStatus> activeStatuses = EnumSet.of(Pending, Idle, External, SearchingForCar,SearchingNewCab,
            Underway, WithCustomer);
    /**
     * Unlike activeStatuses, this set leaves out Idle and SearchingForCar; activeNowStatus below
     * leaves out Pending and Idle instead.
     */
    private static final EnumSet<TripStatus> activeStatusInApi = EnumSet.of(Pending, External,SearchingNewCab,
            Underway, WithCustomer);
    private static final EnumSet<TripStatus> activeNowStatus = EnumSet.of(External,SearchingForCar,SearchingNewCab,
            Underway, WithCustomer);
    private static final EnumSet<TripStatus> completedStatuses =
            EnumSet.of(Completed, Deleted, NoShow, Unknown);

    /** Whether a car position indicator should be displayed */
    public boolean shouldShowCarPosition() {
        return showCarPositionStatuses.contains(this);
    }

    /** Whether a device location indicator should be displayed */
    public boolean shouldShowDeviceLocation() {
        // True for every status except WithCustomer, including Completed and Unknown.
        return this != WithCustomer;
    }

    public boolean isActive() {
        return activeStatuses.contains(this);
    }
    public boolean isActiveNow() {
        return activeNowStatus.contains(this);
    }
    public boolean isActiveNowApi() {
        return activeStatusInApi.contains(this);
    }

    public boolean isCompleted() {
        return completedStatuses.contains(this);
    }

    public static String[] activeStatusesAsStrings() {
        return intoStrings(activeStatuses);
    }

    public static String[] activeNowStatusesAsStrings() {
        // Draws from activeStatusInApi, not the isActiveNow set, so the result is Pending,
        // Underway, WithCustomer, External and SearchingNewCab, in declaration order.
        return intoStrings(activeStatusInApi);
    }

    public static String[] completedStatusesAsStrings() {
        return intoStrings(completedStatuses);
    }

    private static String[] intoStrings(Iterable<TripStatus> list) {
        // Names come out in enum declaration order because EnumSet iterates by ordinal;
        // blockingGet returns at once because fromIterable emits on the calling thread.
        return Observable.fromIterable(list)
                .map(TripStatus::name)
                .toList()
                .blockingGet()
                .toArray(new String[completedStatuses.size()]);
    }

    /**
     * Resolves a status name case-insensitively. A Pending status becomes Idle when
     * {@code pendingAsIdle} is set, otherwise SearchingForCar.
     *
     * @return Status type - null and unmatched names resolve to Unknown
     */
    public static TripStatus fromStatus(@Nullable String status, boolean pendingAsIdle) {
        if (status == null) return Unknown;

        if (status.equalsIgnoreCase(Pending.name())) {
            return !pendingAsIdle ? SearchingForCar : Idle;
        }

        // Matches every constant without regard to case, so "cancelled" returns Cancelled, while
        // "PENDING" has already been handled above.
        for (TripStatus s : TripStatus.values()) {
            if (s.name().equalsIgnoreCase(status)) {
                return s;
            }
        }
        return Unknown;
    }
}
