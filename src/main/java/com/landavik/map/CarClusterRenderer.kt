/*
 * A cluster renderer that gives every single-car marker the same icon, built once from a drawable,
 * and leaves cluster markers to the default renderer.
 */
package com.landavik.map

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.landavik.R

/**
 * Draws single cars of the cluster with the car icon, centred on the car.
 */
class CarClusterRenderer(
    private val context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<CarClusterItem>
) : DefaultClusterRenderer<CarClusterItem>(context, map, clusterManager) {

    /**
     * Built lazily on the first render, then shared by all markers; the !! throws if the drawable
     * cannot be loaded.
     */
    private val carIcon: BitmapDescriptor by lazy {
        BitmapDescriptorFactory.fromBitmap(ContextCompat.getDrawable(context, R.drawable.car_on_map)!!.toBitmap())
    }

    override fun onBeforeClusterItemRendered(item: CarClusterItem, markerOptions: MarkerOptions) {
        // Anchor (0.5, 0.5) puts the icon's centre on the position; the default anchor is its
        // bottom centre.
        markerOptions.anchor(0.5f, 0.5f).icon(carIcon)
    }
}
