/*
 * Immutable carrier of one Joda DateTime, set once in the constructor and read through its getter.
 */
package com.landavik.booking.repository;

import org.joda.time.DateTime;

/**
 * Payload of a booking error for a pickup time that is too early: the next time the server
 * accepts.
 */
public class ErrorNextTime {

    private final DateTime nextPickupTime;

    public ErrorNextTime(DateTime nextPickupTime) {
        this.nextPickupTime = nextPickupTime;
    }

    public DateTime getNextPickupTime() {
        return nextPickupTime;
    }
}
