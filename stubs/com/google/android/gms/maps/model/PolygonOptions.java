/*
 * Stand-in for the Google Maps SDK's PolygonOptions: the outline points and stroke settings a
 * polygon is created with.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing here reads the settings back; the SDK's class offers getters such as getPoints.
 */
public final class PolygonOptions {

    private final List<LatLng> points = new ArrayList<>();
    private List<PatternItem> strokePattern;
    private float strokeWidth = 10f;
    private boolean clickable;

    public PolygonOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    public PolygonOptions strokePattern(List<PatternItem> pattern) {
        strokePattern = pattern;
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public PolygonOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }
}
