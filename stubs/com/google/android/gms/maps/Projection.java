/*
 * Stand-in for the Google Maps SDK's Projection: converts between map positions and pixels of the
 * map view in Web Mercator around the camera. At zoom z the whole world is 256 * 2^z dp wide, and
 * the camera target sits at the centre of the area inside the map's padding.
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    static final double TILE_DP = 256.0;
    private static final double MAX_LATITUDE = 85.05112878;

    private final double targetX;
    private final double targetY;
    private final double centerX;
    private final double centerY;
    private final double worldPixels;
    private final int width;
    private final int height;

    Projection(GoogleMap map) {
        CameraPosition camera = map.getCameraPosition();
        targetX = worldX(camera.target.longitude);
        targetY = worldY(camera.target.latitude);
        width = map.width();
        height = map.height();
        centerX = map.paddingLeft + (width - map.paddingLeft - map.paddingRight) / 2.0;
        centerY = map.paddingTop + (height - map.paddingTop - map.paddingBottom) / 2.0;
        // Camera tilt and bearing play no part here, unlike the SDK, whose projection follows a
        // tilted or rotated camera.
        worldPixels = TILE_DP * map.density() * Math.pow(2, camera.zoom);
    }

    public Point toScreenLocation(LatLng location) {
        double dx = worldX(location.longitude) - targetX;
        // The shorter way round the world.
        dx -= Math.floor(dx + 0.5);
        double dy = worldY(location.latitude) - targetY;
        return new Point((int) Math.round(centerX + dx * worldPixels), (int) Math.round(centerY + dy * worldPixels));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = targetX + (point.x - centerX) / worldPixels;
        double y = targetY + (point.y - centerY) / worldPixels;
        return new LatLng(latitude(y), longitude(x));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(nearLeft).include(nearRight).include(farLeft).include(farRight).build();
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }

    /** Longitude as a fraction of the world's width, 0 at 180 degrees west. */
    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude as a Mercator fraction of the world's height, 0 at the top. */
    static double worldY(double latitude) {
        double phi = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return 0.5 - Math.log(Math.tan(Math.PI / 4 + phi / 2)) / (2 * Math.PI);
    }

    static double longitude(double worldX) {
        return worldX * 360.0 - 180.0;
    }

    static double latitude(double worldY) {
        return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - worldY) * 2 * Math.PI)) - Math.PI / 2);
    }
}
