/*
 * Stand-in for the Google Maps SDK's Dot: a stroke-pattern element as wide as the stroke.
 */
package com.google.android.gms.maps.model;

public final class Dot extends PatternItem {

    public Dot() {
        super(null);
    }
}
