/*
 * Stand-in for the Google Maps SDK's Gap: a stroke-pattern element of the given length in pixels.
 */
package com.google.android.gms.maps.model;

public final class Gap extends PatternItem {

    public Gap(float length) {
        super(Math.max(length, 0f));
    }
}
