/*
 * Wraps a car's id and position for the clustering library. The position is converted to LatLng on
 * every call, and the null title and snippet give markers no text.
 */
package com.landavik.map

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.landavik.location.Coordinate
import com.landavik.util.MapsUtil

/**
 * A car near the user, for the map's car clusters. Equal items are the same car at the same place.
 */
data class CarClusterItem(val id: String, val coordinate: Coordinate) : ClusterItem {
    override fun getPosition(): LatLng = MapsUtil.toLatLng(coordinate)

    override fun getTitle(): String? = null

    override fun getSnippet(): String? = null
}
