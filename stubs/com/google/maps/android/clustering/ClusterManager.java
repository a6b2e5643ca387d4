/*
 * Stand-in for Maps Android Utils' ClusterManager: keeps the items added to it and, on cluster(),
 * groups them by a grid of 100 dp squares at the map's current zoom (Web Mercator) and hands the
 * groups to its renderer, at once. Item and cluster markers live in two collections of the given
 * MarkerManager.
 */
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.collections.MarkerManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClusterManager<T extends ClusterItem> {

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private static final double GRID_DP = 100;

    private final GoogleMap map;
    private final MarkerManager.Collection markers;
    private final MarkerManager.Collection clusterMarkers;
    private final Set<T> items = new LinkedHashSet<>();
    private ClusterRenderer<T> renderer;
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> clusterItemClickListener;

    public ClusterManager(Context context, GoogleMap map, MarkerManager markerManager) {
        this.map = map;
        markers = markerManager.newCollection();
        clusterMarkers = markerManager.newCollection();
        renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public MarkerManager.Collection getMarkerCollection() {
        return markers;
    }

    public MarkerManager.Collection getClusterMarkerCollection() {
        return clusterMarkers;
    }

    public ClusterRenderer<T> getRenderer() {
        return renderer;
    }

    /**
     * Unlike Maps Android Utils, where setRenderer also clears both marker collections, detaches
     * the old renderer and calls cluster() again, this stub only moves the two stored listeners
     * onto the new renderer.
     */
    public void setRenderer(ClusterRenderer<T> renderer) {
        this.renderer = renderer;
        renderer.setOnClusterClickListener(clusterClickListener);
        renderer.setOnClusterItemClickListener(clusterItemClickListener);
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
        renderer.setOnClusterClickListener(listener);
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        clusterItemClickListener = listener;
        renderer.setOnClusterItemClickListener(listener);
    }

    public boolean addItems(Collection<T> newItems) {
        return items.addAll(newItems);
    }

    public boolean removeItems(Collection<T> oldItems) {
        return items.removeAll(oldItems);
    }

    public void clearItems() {
        items.clear();
    }

    public void cluster() {
        // Grid square size as a fraction of the world's width at this zoom.
        double cell = GRID_DP / (256.0 * Math.pow(2, map.getCameraPosition().zoom));
        Map<String, List<T>> cells = new LinkedHashMap<>();
        for (T item : items) {
            LatLng position = item.getPosition();
            double x = (position.longitude + 180.0) / 360.0;
            double phi = Math.toRadians(Math.max(-85.0, Math.min(85.0, position.latitude)));
            double y = 0.5 - Math.log(Math.tan(Math.PI / 4 + phi / 2)) / (2 * Math.PI);
            String key = (long) Math.floor(x / cell) + "," + (long) Math.floor(y / cell);
            List<T> members = cells.get(key);
            if (members == null) {
                members = new ArrayList<>();
                cells.put(key, members);
            }
            members.add(item);
        }
        Set<Cluster<T>> clusters = new LinkedHashSet<>();
        for (List<T> members : cells.values()) {
            clusters.add(new GridCluster<>(members));
        }
        renderer.onClustersChanged(clusters);
    }

    /** A grid square's items, placed at their mean position. */
    private static final class GridCluster<T extends ClusterItem> implements Cluster<T> {
        private final List<T> members;
        private final LatLng position;

        GridCluster(List<T> members) {
            this.members = members;
            double latitude = 0;
            double longitude = 0;
            for (T item : members) {
                latitude += item.getPosition().latitude;
                longitude += item.getPosition().longitude;
            }
            // Plain mean of the members' coordinates; the library's default distance-based
            // algorithm instead places each cluster at the item it grew from.
            position = new LatLng(latitude / members.size(), longitude / members.size());
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public Collection<T> getItems() {
            return members;
        }

        @Override
        public int getSize() {
            return members.size();
        }
    }
}
