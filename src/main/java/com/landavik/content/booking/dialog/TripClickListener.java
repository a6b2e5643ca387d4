/*
 * Package-private callback that passes the tapped trip's TripId to its owner.
 */
package com.landavik.content.booking.dialog;

import com.landavik.booking.trip.TripId;

/**
 * Told which trip of the active-trip list was tapped.
 */
interface TripClickListener {
    void onClick(TripId tripId);
}
