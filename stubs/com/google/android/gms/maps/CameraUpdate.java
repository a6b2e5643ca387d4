/*
 * Stand-in for the Google Maps SDK's CameraUpdate: a camera change, worked out against the map's
 * size, padding and camera at the moment it is applied.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Target {
        CameraPosition on(GoogleMap map);
    }

    final Target target;

    CameraUpdate(Target target) {
        this.target = target;
    }
}
