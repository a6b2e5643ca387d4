/*
 * Stand-in for Maps Android Utils' PolylineManager: groups the polylines added to a map into collections.
 */
package com.google.maps.android.collections;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.LinkedHashSet;
import java.util.Set;

public class PolylineManager {

    private final GoogleMap map;

    public PolylineManager(GoogleMap map) {
        // The library also routes the map's polyline clicks to collections; this stub sets no
        // listener.
        this.map = map;
    }

    public Collection newCollection() {
        return new Collection();
    }

    public class Collection {

        private final Set<Polyline> polylines = new LinkedHashSet<>();

        public Polyline addPolyline(PolylineOptions options) {
            Polyline polyline = map.addPolyline(options);
            polylines.add(polyline);
            return polyline;
        }
    }
}
