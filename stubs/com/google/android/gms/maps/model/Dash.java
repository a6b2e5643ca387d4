/*
 * Stand-in for the Google Maps SDK's Dash: a stroke-pattern element of the given length in pixels.
 */
package com.google.android.gms.maps.model;

public final class Dash extends PatternItem {

    public Dash(float length) {
        super(Math.max(length, 0f));
    }
}
