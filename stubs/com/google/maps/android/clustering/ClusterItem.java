/*
 * Stand-in for Maps Android Utils' ClusterItem: something with a map position that may be grouped
 * into clusters.
 */
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {

    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
