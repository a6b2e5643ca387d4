/*
 * Stand-in for the Google Maps SDK's MarkerOptions: the settings a marker is created with.
 */
package com.google.android.gms.maps.model;

/**
 * Holds a new marker's settings, starting from the Maps SDK's defaults: anchor at bottom centre
 * (0.5, 1) and full opacity.
 */
public final class MarkerOptions {

    private LatLng position;
    private float anchorU = 0.5f;
    private float anchorV = 1f;
    private float alpha = 1f;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public float getAlpha() {
        return alpha;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
