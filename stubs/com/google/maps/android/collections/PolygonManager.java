/*
 * Stand-in for Maps Android Utils' PolygonManager: groups the polygons added to a map into collections.
 */
package com.google.maps.android.collections;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.LinkedHashSet;
import java.util.Set;

public class PolygonManager {

    private final GoogleMap map;

    public PolygonManager(GoogleMap map) {
        // The library also routes the map's polygon clicks to collections; this stub sets no
        // listener.
        this.map = map;
    }

    public Collection newCollection() {
        return new Collection();
    }

    public class Collection {

        private final Set<Polygon> polygons = new LinkedHashSet<>();

        public Polygon addPolygon(PolygonOptions options) {
            Polygon polygon = map.addPolygon(options);
            polygons.add(polygon);
            return polygon;
        }
    }
}
