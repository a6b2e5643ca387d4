/*
 * Stand-in for the Google Maps SDK's Polyline: a shape kept in its map's list until removed. Nothing
 * is drawn.
 */
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Polyline {

    private final Collection<Polyline> owner;

    /** Made by the map stand-in, which passes the list of shapes this one belongs to. */
    public Polyline(Collection<Polyline> owner) {
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }
}
