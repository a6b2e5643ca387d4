/*
 * Stand-in for the Google Maps SDK's PatternItem: one element (dash, gap or dot) of a stroke pattern.
 */
package com.google.android.gms.maps.model;

public class PatternItem {

    /** Length in pixels; dots have none. */
    final Float length;

    PatternItem(Float length) {
        this.length = length;
    }
}
