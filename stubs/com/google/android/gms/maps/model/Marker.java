/*
 * Stand-in for the Google Maps SDK's Marker: a point on the map with its image settings; it stays
 * in its map's list of markers until removed. Nothing is drawn.
 */
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {

    private final Collection<Marker> owner;
    private LatLng position;
    private float anchorU;
    private float anchorV;
    private float alpha;
    private float rotation;
    private float zIndex;
    private boolean visible = true;
    private Object tag;
    private final BitmapDescriptor icon;

    /** Made by the map stand-in, which passes the list of markers this one belongs to. */
    public Marker(MarkerOptions options, Collection<Marker> owner) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("a marker needs a position");
        }
        this.owner = owner;
        position = options.getPosition();
        anchorU = options.getAnchorU();
        anchorV = options.getAnchorV();
        alpha = options.getAlpha();
        icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setAnchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
    }

    public void remove() {
        owner.remove(this);
    }
}
