/*
 * Stand-in for the Google Maps SDK's Polygon: a shape kept in its map's list until removed. Nothing
 * is drawn.
 */
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Polygon {

    private final Collection<Polygon> owner;

    /** Made by the map stand-in, which passes the list of shapes this one belongs to. */
    public Polygon(Collection<Polygon> owner) {
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }
}
