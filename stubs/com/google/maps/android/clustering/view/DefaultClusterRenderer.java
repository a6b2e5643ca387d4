/*
 * Stand-in for Maps Android Utils' DefaultClusterRenderer: on each change it replaces all markers,
 * one marker per cluster of at least 4 items (a plain bitmap with the count) and one per item of
 * smaller clusters; subclasses adjust the options in the onBefore... hooks. Clicks on these markers
 * go to the cluster and item listeners. No animation.
 */
package com.google.maps.android.clustering.view;

import android.content.Context;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.ui.IconGenerator;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {

    private static final int MIN_CLUSTER_SIZE = 4;

    private final Context context;
    private final ClusterManager<T> clusterManager;
    private final Map<Marker, T> itemOfMarker = new HashMap<>();
    private final Map<T, Marker> markerOfItem = new HashMap<>();
    private final Map<Marker, Cluster<T>> clusterOfMarker = new HashMap<>();
    private ClusterManager.OnClusterClickListener<T> clusterClickListener;
    private ClusterManager.OnClusterItemClickListener<T> clusterItemClickListener;

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.context = context;
        this.clusterManager = clusterManager;
        clusterManager.getMarkerCollection().setOnMarkerClickListener(marker ->
                clusterItemClickListener != null && itemOfMarker.containsKey(marker)
                        && clusterItemClickListener.onClusterItemClick(itemOfMarker.get(marker)));
        clusterManager.getClusterMarkerCollection().setOnMarkerClickListener(marker ->
                clusterClickListener != null && clusterOfMarker.containsKey(marker)
                        && clusterClickListener.onClusterClick(clusterOfMarker.get(marker)));
    }

    @Override
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        clusterManager.getMarkerCollection().clear();
        clusterManager.getClusterMarkerCollection().clear();
        itemOfMarker.clear();
        markerOfItem.clear();
        clusterOfMarker.clear();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
                onBeforeClusterRendered(cluster, options);
                Marker marker = clusterManager.getClusterMarkerCollection().addMarker(options);
                clusterOfMarker.put(marker, cluster);
                onClusterRendered(cluster, marker);
            } else {
                for (T item : cluster.getItems()) {
                    MarkerOptions options = new MarkerOptions().position(item.getPosition());
                    onBeforeClusterItemRendered(item, options);
                    Marker marker = clusterManager.getMarkerCollection().addMarker(options);
                    itemOfMarker.put(marker, item);
                    markerOfItem.put(item, marker);
                    onClusterItemRendered(item, marker);
                }
            }
        }
    }

    @Override
    public void setOnClusterClickListener(ClusterManager.OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    @Override
    public void setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<T> listener) {
        clusterItemClickListener = listener;
    }

    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() >= MIN_CLUSTER_SIZE;
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
        TextView count = new TextView(context);
        // The exact count is shown; the library's renderer shows counts of 10 and over as buckets
        // such as "10+" or "50+", on a coloured circle.
        count.setText(String.valueOf(cluster.getSize()));
        IconGenerator iconGenerator = new IconGenerator(context);
        iconGenerator.setContentView(count);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()));
    }

    protected void onClusterItemRendered(T item, Marker marker) {
    }

    protected void onClusterRendered(Cluster<T> cluster, Marker marker) {
    }

    public Marker getMarker(T item) {
        return markerOfItem.get(item);
    }
}
