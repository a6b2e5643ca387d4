/*
 * Stand-in for Maps Android Utils' PolyUtil: point-in-polygon on the sphere. The polygon is closed
 * (last point joins the first). A ray runs from the point due south to the pole; the point is
 * inside when the ray crosses the outline an odd number of times, so "inside" is the side that
 * does not hold the South Pole. Edges are rhumb lines (straight in Mercator) or, when geodesic,
 * great-circle arcs; each edge is taken the shorter way round in longitude.
 */
package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class PolyUtil {

    private PolyUtil() {
    }

    public static boolean containsLocation(LatLng point, List<LatLng> polygon, boolean geodesic) {
        int size = polygon.size();
        if (size == 0) {
            return false;
        }
        boolean inside = false;
        LatLng from = polygon.get(size - 1);
        for (LatLng to : polygon) {
            // Longitudes relative to the point's meridian.
            double x1 = wrap(from.longitude - point.longitude);
            double dx = wrap(to.longitude - from.longitude);
            double x2 = x1 + dx;
            // The edge crosses the point's meridian when its ends lie on either side of it; a
            // vertex on the meridian counts as east of it, so it is counted once.
            if ((x1 < 0) != (x2 < 0) && crossesSouthOf(point.latitude, from.latitude, to.latitude, x1, x2, geodesic)) {
                inside = !inside;
            }
            from = to;
        }
        return inside;
    }

    /** Whether the edge, where it meets the point's meridian (longitude 0 here), lies south of the point. */
    private static boolean crossesSouthOf(double latitude, double lat1, double lat2, double x1, double x2, boolean geodesic) {
        if (geodesic) {
            // A great circle satisfies tan(lat) = A cos(lng) + B sin(lng); at lng 0 that is A.
            double l1 = Math.toRadians(x1);
            double l2 = Math.toRadians(x2);
            double tanAtMeridian = (Math.tan(Math.toRadians(lat1)) * Math.sin(l2) - Math.tan(Math.toRadians(lat2)) * Math.sin(l1))
                    / Math.sin(l2 - l1);
            return tanAtMeridian < Math.tan(Math.toRadians(latitude));
        }
        double y1 = mercator(lat1);
        double y2 = mercator(lat2);
        double yAtMeridian = y1 + (y2 - y1) * (-x1 / (x2 - x1));
        return yAtMeridian < mercator(latitude);
    }

    private static double mercator(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    /** An angle in degrees brought into [-180, 180). */
    private static double wrap(double degrees) {
        return ((degrees + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
    }
}
