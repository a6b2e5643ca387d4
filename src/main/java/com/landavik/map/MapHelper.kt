/*
 * Builds marker, polyline and polygon managers over one GoogleMap and offers camera fitting,
 * per-type location markers and trip route drawing on top of them.
 */
package com.landavik.map

import android.content.Context
import com.landavik.booking.BookingLocation
import com.landavik.location.Coordinate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.collections.MarkerManager
import com.google.maps.android.collections.PolygonManager
import com.google.maps.android.collections.PolylineManager

class MapHelper(context: Context, private val map: GoogleMap) {

    companion object {
        private const val DEFAULT_MAP_PADDING = 25
    }

    private val markerFactory: MarkerFactory
    private val mapLocationMarkersHandler: MapLocationMarkersHandler

    init {
        markerFactory = MarkerFactory(context, MarkerManager(map), PolylineManager(map), PolygonManager(map))
        mapLocationMarkersHandler = MapLocationMarkersHandler(markerFactory)
    }

    /**
     * Empty input leaves the camera unchanged. One coordinate is centred at zoom 15 because the
     * bounds of a single point have no extent. Two or more are fitted inside bounds with 25 pixels
     * of padding.
     */
    fun zoomCameraToCoordinates(coordinates: List<Coordinate>) {
        if (coordinates.isEmpty()) {
            return
        }

        if (coordinates.size == 1) {
            val coordinate = coordinates.first()
            val pickupLatLng = LatLng(coordinate.latitude(), coordinate.longitude())
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(pickupLatLng, 15f))
            return
        }

        val cu = CameraUpdateFactory.newLatLngBounds(coordinates.getLatLngBounds(), DEFAULT_MAP_PADDING)
        map.moveCamera(cu)
    }

    /**
     * Only called with at least two points, since LatLngBounds.Builder.build throws when nothing
     * was included.
     */
    private fun List<Coordinate>.getLatLngBounds(): LatLngBounds {
        val latLngBoundsBuilder = LatLngBounds.Builder()
        forEach {
            latLngBoundsBuilder.include(LatLng(it.latitude(), it.longitude()))
        }
        return latLngBoundsBuilder.build()
    }

    fun setLocationMarker(type: BookingLocation.Type, coordinate: Coordinate) {
        // Markers of the same type are removed before the new one is placed, so repeated calls
        // replace rather than add.
        mapLocationMarkersHandler.removeMarkersOfType(type)
        mapLocationMarkersHandler.setLocationMarker(type, coordinate, true)
    }

    fun showTripRoute(coordinates: List<Coordinate>) {
        // Old route lines are cleared before the empty check, so an empty list simply erases the
        // shown route.
        mapLocationMarkersHandler.clearRoutePolylines()
        if (coordinates.isEmpty()) {
            return
        }
        mapLocationMarkersHandler.drawTripRoute(coordinates, null)
    }
}
