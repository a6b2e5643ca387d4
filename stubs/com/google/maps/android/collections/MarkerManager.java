/*
 * Stand-in for Maps Android Utils' MarkerManager: groups a map's markers into collections, each
 * with its own marker-click listener; the manager takes the map's marker clicks and passes each to
 * the collection holding that marker.
 */
package com.google.maps.android.collections;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MarkerManager implements GoogleMap.OnMarkerClickListener {

    private final GoogleMap map;
    private final List<Collection> collections = new ArrayList<>();

    public MarkerManager(GoogleMap map) {
        this.map = map;
        // Only the map's marker clicks are taken here, whereas the library's MarkerManager also
        // passes the map's drag and info-window events on to its collections.
        map.setOnMarkerClickListener(this);
    }

    public Collection newCollection() {
        Collection collection = new Collection();
        collections.add(collection);
        return collection;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        for (Collection collection : collections) {
            if (collection.markers.contains(marker)) {
                return collection.clickListener != null && collection.clickListener.onMarkerClick(marker);
            }
        }
        return false;
    }

    public class Collection {

        private final Set<Marker> markers = new LinkedHashSet<>();
        private GoogleMap.OnMarkerClickListener clickListener;

        public Marker addMarker(MarkerOptions options) {
            Marker marker = map.addMarker(options);
            markers.add(marker);
            return marker;
        }

        public void clear() {
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
        }

        public void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
            clickListener = listener;
        }
    }
}
