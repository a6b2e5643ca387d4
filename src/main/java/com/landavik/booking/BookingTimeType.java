/*
 * The kinds of time used by BookingTime and BookingTimeChange.
 */
package com.landavik.booking;

/**
 * When a booking's time applies: now, at pickup, or at arrival.
 */
public enum BookingTimeType {
    Now,
    Pickup,
    Arrival
}
