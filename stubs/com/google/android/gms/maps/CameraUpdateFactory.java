/*
 * Stand-in for the Google Maps SDK's CameraUpdateFactory: builds the camera changes the app uses.
 * Fitting bounds works in Web Mercator, like the real map: the zoom is the largest at which the
 * bounds fit inside the map's padded area less the given padding.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(map -> {
            CameraPosition current = map.getCameraPosition();
            return new CameraPosition(latLng, GoogleMap.clampZoom(zoom), current.tilt, current.bearing);
        });
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> {
            double west = Projection.worldX(bounds.southwest.longitude);
            double east = Projection.worldX(bounds.northeast.longitude);
            if (east < west) {
                east += 1.0;
            }
            double north = Projection.worldY(bounds.northeast.latitude);
            double south = Projection.worldY(bounds.southwest.latitude);
            // Google's map throws when a padded bounds update is applied before layout. This stub
            // uses the screen size instead and keeps each side at least one pixel, so padding
            // wider than the map pushes the zoom down to MIN_ZOOM.
            double width = Math.max(1, map.width() - map.paddingLeft - map.paddingRight - 2 * padding);
            double height = Math.max(1, map.height() - map.paddingTop - map.paddingBottom - 2 * padding);
            double tile = Projection.TILE_DP * map.density();
            double zoom = GoogleMap.MAX_ZOOM;
            if (east > west) {
                zoom = Math.min(zoom, log2(width / ((east - west) * tile)));
            }
            if (south > north) {
                zoom = Math.min(zoom, log2(height / ((south - north) * tile)));
            }
            LatLng center = new LatLng(Projection.latitude((north + south) / 2),
                    Projection.longitude((west + east) / 2));
            CameraPosition current = map.getCameraPosition();
            return new CameraPosition(center, GoogleMap.clampZoom((float) zoom), current.tilt, current.bearing);
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
