/*
 * Names the travel modes; Driving is the only one.
 */
package com.landavik.content.booking;

/**
 * How the route of a trip is travelled; the name is sent to the directions endpoint as is.
 */
public enum BookingDirectionsTravelMode {
    Driving
}
