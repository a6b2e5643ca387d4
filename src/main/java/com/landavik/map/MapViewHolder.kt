/*
 * Wraps a GoogleMap and its FixedZoomMapFragment to control camera movement, map padding, booking
 * location markers and car clustering. The constructor builds the default padding, a
 * GoogleCameraManager for animations, marker, polyline and polygon managers shared by
 * MarkerFactory and the ClusterManager, and locks several built-in gestures. Camera animations go
 * through disableAndAnimateCamera, which blocks user gestures while GoogleCameraManager animates
 * and then restores the last state set by setEnableUserInteraction. Area zooms briefly swap in a
 * wider show-area padding and restore the current MapPadding afterwards. Car items are kept in
 * clusterItems and pushed to the ClusterManager only at or above a zoom threshold.
 */
package com.landavik.map

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.landavik.R
import com.landavik.booking.BookingLocation
import com.landavik.error.Inform
import com.landavik.location.Coordinate
import com.landavik.util.MapsUtil
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.collections.MarkerManager
import com.google.maps.android.collections.PolygonManager
import com.google.maps.android.collections.PolylineManager
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

/**
 * The default topPadding converts 88 dp to pixels, so at density 2.0 it becomes 176 px.
 */
class MapViewHolder @JvmOverloads constructor(private val context: Context,
                    private val map: GoogleMap,
                    private val mapFragment: FixedZoomMapFragment,
                    private val topPadding: Int = (88 * context.resources.displayMetrics.density).toInt()) {

    companion object {
        const val DEFAULT_ZOOM = 15f
        const val MY_POSITION_ZOOM = 17f
        /**
         * setSelectedCoordinateMarker draws a marker only when the coordinate is more than this
         * distance from the camera target.
         */
        private const val MINIMUM_SELECTION_MARKER_DISTANCE_METERS = 10f
        /**
         * A bounds diagonal shorter than this is centred at MY_POSITION_ZOOM instead of fitted, so
         * that points a few metres apart do not zoom in as far as possible.
         */
        private const val MINIMUM_NARROW_ZOOM_DISTANCE_METERS = 100f
        const val MIN_ZOOM_LEVEL_TO_SHOW_CURRENT_LOCATION = 13f
        private const val MIN_ZOOM_LEVEL_TO_CLUSTER = 14f
        /**
         * Tolerance used by zoomToPosition when comparing float zoom levels, so a zoom of 15.00005
         * counts as 15 but 15.0002 does not.
         */
        private const val EPSILON = 0.0001f
        /**
         * zoomToLocationMarkers drops marker positions equal to this value before fitting the
         * camera.
         */
        private val POSITION_ZERO = LatLng(0.0, 0.0)

        @JvmField
        val SWEDEN_SOUTHWEST = Coordinate.create(50.00, 2.5)
        @JvmField
        val SWEDEN_NORTHEAST = Coordinate.create(68.00, 27.6)
        @JvmField
        val FINLAND_SOUTHWEST = Coordinate.create(57.00, 15.0)
        @JvmField
        val FINLAND_NORTHEAST = Coordinate.create(70.00, 38.0)
    }

    /**
     * Holds two padding sets: the normal one that stays applied to the map, and a show-area one
     * that is applied only while zooming to fit an area.
     */
    private class MapPadding {
        var top: Int = 0
        var left: Int = 0
        var right: Int = 0
        var bottom: Int = 0
        var showAreaPaddingTop: Int = 0
        var showAreaPaddingLeft: Int = 0
        var showAreaPaddingRight: Int = 0
        var showAreaPaddingBottom: Int = 0
        var showAreaOverlayPadding: Int = 0

        fun setPadding(left: Int, right: Int, top: Int, bottom: Int) {
            this.left = left
            this.right = right
            // setPadding takes left, right, top, bottom, while GoogleMap.setPadding in apply takes
            // left, top, right, bottom.
            this.top = top;
            this.bottom = bottom
        }

        fun apply(map: GoogleMap) {
            map.setPadding(left, top, right, bottom)
        }

        fun pushShowAreaPadding(map: GoogleMap) {
            // The overlay padding adds to the fixed show-area bottom, so a 48 px bottom plus a 200
            // px overlay pads the bottom by 248 px.
            map.setPadding(showAreaPaddingLeft, showAreaPaddingTop, showAreaPaddingRight, showAreaPaddingBottom + showAreaOverlayPadding)
        }

        /**
         * Restores the normal padding, which is identical to apply.
         */
        fun popShowAreaPadding(map: GoogleMap) {
            map.setPadding(left, top, right, bottom)
        }

        fun setPaddingTop(newHeight: Int) {
            this.top = newHeight
        }

        fun setPaddingBottom(newHeight: Int) {
            this.bottom = newHeight
        }

        /**
         * @return True if the new value equals the previous one
         */
        fun setShowAreaOverlayPaddingBottom(newHeight: Int): Boolean {
            // The previous value is kept before overwriting so the caller can tell whether it
            // changed.
            val showAreaOverlayPadding = this.showAreaOverlayPadding
            this.showAreaOverlayPadding = newHeight
            return showAreaOverlayPadding == newHeight
        }
    }

    /**
     * Built once in init; defaultPadding() compares against this instance by reference, because
     * MapPadding does not override equals.
     */
    private val defaultPadding: MapPadding
    /**
     * Starts as the same instance as defaultPadding; setters such as setMapBottomPadding change
     * whichever instance is current.
     */
    private var mapPadding: MapPadding

    private val googleMoveListener: GoogleCameraManager

    private var mapLocationMarkersHandler: MapLocationMarkersHandler? = null
    /**
     * The current car items; updateCarClusterItems compares against it to find items to remove,
     * and updateCluster re-adds it when zoomed in.
     */
    private var clusterItems: List<CarClusterItem> = emptyList()

    /**
     * Remembers the last value set by setEnableUserInteraction so it can be restored after an
     * animation has disabled gestures.
     */
    private var isUserInteractionEnabled = true

    val markerFactory: MarkerFactory

    private val clusterManager: ClusterManager<CarClusterItem>

    val mapZoomLevel: Float
        get() = map.cameraPosition.zoom

    init {
        defaultPadding = MapPadding().apply {
            setPaddingTop(topPadding)
            showAreaPaddingTop = topPadding
            showAreaPaddingBottom = context.resources.getDimensionPixelSize(R.dimen.grid_6x)
            showAreaPaddingLeft = context.resources.getDimensionPixelSize(R.dimen.grid_6x)
            showAreaPaddingRight = context.resources.getDimensionPixelSize(R.dimen.grid_6x)

        }
        // The padding values are only stored here; nothing in init calls apply, so the map keeps
        // its existing padding until a setter runs.
        mapPadding = defaultPadding
        googleMoveListener = GoogleCameraManager(map, mapFragment)


        // The marker, polyline and polygon managers are built on the same map and shared with
        // MarkerFactory and the ClusterManager through markerManager.
        val markerManager = MarkerManager(map)
        val polylineManager = PolylineManager(map)
        val polygonManager = PolygonManager(map)
        markerFactory = MarkerFactory(context, markerManager, polylineManager, polygonManager)

        clusterManager = ClusterManager(context, map, markerManager)
        clusterManager.renderer = CarClusterRenderer(context, map, clusterManager)
        // Returning true consumes cluster and item clicks, so the map does not run its default
        // marker click handling for them.
        clusterManager.setOnClusterClickListener { true }
        clusterManager.setOnClusterItemClickListener { true }

        map.uiSettings.apply {
            isRotateGesturesEnabled = false
            isCompassEnabled = false
            isIndoorLevelPickerEnabled = false
            isTiltGesturesEnabled = false
            isMyLocationButtonEnabled = false
            isZoomGesturesEnabled = false
        }

        // Reading the field here gives null, since it was just initialised, so the block that
        // moves old markers to the new handler does not run in init.
        val oldTrackingHandler = mapLocationMarkersHandler
        mapLocationMarkersHandler = MapLocationMarkersHandler(markerFactory)
        oldTrackingHandler?.let { oldHandler ->
            BookingLocation.Type.values().forEach { type ->
                oldHandler.removeMarkersOfType(type)?.let { position ->
                    mapLocationMarkersHandler?.setLocationMarker(type, position, false)
                    mapLocationMarkersHandler?.animateLocationMarkerTo(type, position)
                }
            }
            mapLocationMarkersHandler?.updateLocationMarkersWithAddress(map)
        }
    }

    fun setBigMapPadding() {
        mapPadding = MapPadding().apply {
            // Both padding sets get extra space above the shared topPadding for a larger top
            // overlay; the result is applied right away.
            setPaddingTop(topPadding + context.resources.getDimensionPixelSize(R.dimen.grid_13x))
            showAreaPaddingTop = topPadding + context.resources.getDimensionPixelSize(R.dimen.grid_7x)
            showAreaPaddingBottom = context.resources.getDimensionPixelSize(R.dimen.grid_8x)
            showAreaPaddingLeft = context.resources.getDimensionPixelSize(R.dimen.grid_10x)
            showAreaPaddingRight = context.resources.getDimensionPixelSize(R.dimen.grid_10x)
        }
        mapPadding.apply(map)
    }

    fun defaultPadding() {
        // Skips re-applying when the default instance is already in use; any MapPadding other than
        // defaultPadding counts as different.
        if (mapPadding != defaultPadding) {
            mapPadding = defaultPadding
            mapPadding.apply(map)
        }
    }

    fun isWithinZoomLevel(): Boolean {
        // Strictly greater: at exactly zoom 13 this returns false.
        return mapZoomLevel > MIN_ZOOM_LEVEL_TO_SHOW_CURRENT_LOCATION
    }

    private fun hasMyLocationPermission(): Boolean {
        val fineCheckSelfPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarseCheckSelfPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Either fine or coarse permission is enough.
        return fineCheckSelfPermission == PackageManager.PERMISSION_GRANTED || coarseCheckSelfPermission == PackageManager.PERMISSION_GRANTED
    }

    fun setShowMyLocation(value: Boolean) {
        // Without location permission the call does nothing, so the location layer keeps its
        // previous state.
        if (!hasMyLocationPermission()) {
            return
        }

        map.isMyLocationEnabled = value
    }

    fun setEnableUserInteraction(enable: Boolean) {
        isUserInteractionEnabled = enable
        // Besides forwarding to the fragment, the value is stored and becomes the state restored
        // after every camera animation.
        mapFragment.enableUserInteraction(enable)
    }

    fun moveCameraToArea(topLeft: Coordinate, bottomRight: Coordinate) {
        moveCameraToArea(topLeft.latitude(), topLeft.longitude(), bottomRight.latitude(), bottomRight.longitude())
    }

    private fun moveCameraToArea(topleftLatitude: Double, topLeftLongitude: Double,
                                 bottomRightLatitude: Double, bottomRightLongitude: Double) {
        val bounds = LatLngBounds.Builder()
                .include(LatLng(topleftLatitude, topLeftLongitude))
                .include(LatLng(bottomRightLatitude, bottomRightLongitude))
                .build()

        // Zero padding here, so the box fits the current map padding with no extra margin.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0))
    }

    fun zoomCameraToAreaCompletable(coordinates: List<Coordinate>): Completable {
        // An empty list completes at once without touching padding or the camera, since
        // LatLngBounds cannot be built from no points.
        if (coordinates.isEmpty()) {
            return Completable.complete()
        }
        val bounds = getLatLngBounds(coordinates)

        // If the bounds are too narrow we want to center and zoom to 17, defined by MY_POSITION_ZOOM
        val distanceBetween = MapsUtil.distanceBetween(bounds.northeast, bounds.southwest)
        // Two points 60 m apart fall under the 100 m threshold and are centred at zoom 17; points
        // 500 m apart are fitted to the box.
        val cameraUpdate = if (distanceBetween < MINIMUM_NARROW_ZOOM_DISTANCE_METERS) {
            CameraUpdateFactory.newLatLngZoom(bounds.center, MY_POSITION_ZOOM)
        } else {
            CameraUpdateFactory.newLatLngBounds(bounds, 0)
        }
        // The show-area padding is applied on subscribe, right before the animation runs, and the
        // normal padding is restored once the animation ends.
        val completable = Completable.fromAction { mapPadding.pushShowAreaPadding(map) }
                .andThen(disableAndAnimateCamera(cameraUpdate))
                .doFinally { mapPadding.popShowAreaPadding(map) }
        // The returned Completable is cold: nothing moves until it is subscribed, and each
        // subscription repeats the padding swap and the animation.
        return completable
    }

    fun zoomCameraToArea(coordinates: List<Coordinate>) {
        // Fire-and-forget version; errors go to Inform::ignoreError and the subscription is not
        // kept, so it cannot be cancelled from here.
        zoomCameraToAreaCompletable(coordinates)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, Inform::ignoreError)
    }

    /**
     * Same bounds and narrow-area rule as zoomCameraToAreaCompletable, but the camera jumps
     * without animation and gestures are not locked.
     */
    fun moveCameraToArea(coordinates: List<Coordinate>) {
        if (coordinates.isEmpty()) {
            return
        }

        val builder = LatLngBounds.Builder()
        coordinates.forEach {
            builder.include(LatLng(it.latitude(), it.longitude()))
        }

        val bounds = builder.build()
        val cameraUpdate = if (MapsUtil.distanceBetween(bounds.northeast, bounds.southwest) < MINIMUM_NARROW_ZOOM_DISTANCE_METERS) {
            CameraUpdateFactory.newLatLngZoom(bounds.center, MY_POSITION_ZOOM)
        } else {
            CameraUpdateFactory.newLatLngBounds(bounds, 0)
        }

        // The show-area padding is in effect only during the synchronous moveCamera call, so the
        // move is framed by it and the normal padding comes back afterwards.
        mapPadding.pushShowAreaPadding(map)
        map.moveCamera(cameraUpdate)
        mapPadding.popShowAreaPadding(map)
    }

    fun setToPosition(newPosition: Coordinate, zoom: Float) {
        val position = LatLng(newPosition.latitude(), newPosition.longitude())
        // Jumps immediately, without animation and without the gesture lock used by the animated
        // methods.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, zoom))
    }

    fun zoomToPosition(newPosition: Coordinate, zoom: Float): Completable {
        val position = LatLng(newPosition.latitude(), newPosition.longitude())
        val currentZoom = map.cameraPosition.zoom
        // Skips the animation when the camera target equals the requested coordinate and the zoom
        // is within EPSILON; the target comparison depends on Coordinate equality.
        if (this.currentPosition() == newPosition &&
                currentZoom <= zoom + EPSILON &&
                currentZoom >= zoom - EPSILON) {
            return Completable.complete()
        }

        val cameraPosition = CameraUpdateFactory.newLatLngZoom(position, zoom)
        return disableAndAnimateCamera(cameraPosition)
    }

    fun zoomToLocationMarker(markerType: BookingLocation.Type): Completable =
            mapLocationMarkersHandler?.let {
                // A missing marker is logged as an error and ends in an immediate completion
                // instead of failing the stream.
                if (it.hasLocationMarker(markerType).not()) {
                    Timber.e(IllegalStateException("Missing marker for type $markerType"))
                    return Completable.complete()
                }

                val markerPosition = it.getLocationMarkerPosition(markerType)

                val cameraUpdate = CameraUpdateFactory.newLatLngZoom(markerPosition, DEFAULT_ZOOM)
                disableAndAnimateCamera(cameraUpdate)
            } ?: Completable.complete()

    fun zoomToLocationMarkers(vararg markerTypes: BookingLocation.Type) {
        mapLocationMarkersHandler?.let { handler ->
            val positions = markerTypes.mapNotNull {
                // Types without a marker are skipped, and markers at (0, 0) are dropped next; if
                // none remain, zoomCameraToArea gets an empty list and leaves the camera where it
                // is.
                if (handler.hasLocationMarker(it)) handler.getLocationMarkerPosition(it) else null
            }.filter { it != POSITION_ZERO }.map { MapsUtil.toCoordinate(it) }

            zoomCameraToArea(positions)
        } ?: zoomCameraToArea(emptyList())
    }

    /**
     * The gesture lock is taken when the returned Completable is subscribed, not when this is
     * called, and is released to the last value set by setEnableUserInteraction once the
     * animation completes, fails or is disposed.
     */
    private fun disableAndAnimateCamera(cameraUpdate: CameraUpdate): Completable {
        // Gestures are turned off directly on the fragment, not through setEnableUserInteraction,
        // so isUserInteractionEnabled keeps the value to restore.
        return Completable.fromAction { mapFragment.enableUserInteraction(false) }
                .andThen(googleMoveListener.animateCamera(cameraUpdate))
                .doFinally { setEnableUserInteraction(isUserInteractionEnabled) }
    }

    fun stopAnimation() {
        map.stopAnimation()
    }

    fun currentPosition(): Coordinate {
        // Returns Coordinate.EMPTY when the map has no camera position yet.
        return (if (map.cameraPosition == null) Coordinate.EMPTY
        else Coordinate.create(map.cameraPosition.target.latitude, map.cameraPosition.target.longitude))
    }

    fun moveLocationMarker(type: BookingLocation.Type, coordinate: Coordinate) {
        mapLocationMarkersHandler?.animateLocationMarkerTo(type, coordinate)
    }

    fun setMoveListener(moveListener: MapViewMoveListener) {
        // Movement callbacks are handled by GoogleCameraManager; passing null from
        // removeMoveListener clears the listener there.
        googleMoveListener.setMoveListenerWhenIdle(moveListener)
    }

    fun removeMoveListener() {
        googleMoveListener.setMoveListenerWhenIdle(null)
    }

    @JvmOverloads
    fun setLocationMarker(type: BookingLocation.Type, coordinate: Coordinate, address: String = "") {
        // Existing markers of this type are removed first, so only one set of markers per type
        // remains after the call.
        mapLocationMarkersHandler?.removeMarkersOfType(type)
        mapLocationMarkersHandler?.setLocationMarker(type, coordinate, true, address)
    }

    fun removeMarkersOfType(type: BookingLocation.Type?) {
        mapLocationMarkersHandler?.removeMarkersOfType(type!!)
    }

    fun setSelectedCoordinateMarker(type: BookingLocation.Type, coordinate: Coordinate, withPolyline: Boolean) {
        mapLocationMarkersHandler?.apply {
            // The distance is measured from the camera target, not from the device location.
            if (getDistanceToCurrentPosition(coordinate) > MINIMUM_SELECTION_MARKER_DISTANCE_METERS) {
                if (withPolyline) {
                    // With a polyline the coordinate marker gets false as its third argument and a
                    // line is drawn from the camera target to it; without one it gets true.
                    this.setCoordinateMarker(type, coordinate, false)
                    this.drawPolylineToCoordinateMarker(type, currentPosition())
                } else {
                    this.setCoordinateMarker(type, coordinate, true)
                }
            } else { // Clear the markers if the coordinate is too close to the current position
                this.clearCoordinatesMarkersAndPolyLines()
            }
        }
    }

    fun hasLocationMarker(type: BookingLocation.Type): Boolean {
        return mapLocationMarkersHandler?.hasLocationMarker(type) ?: false
    }

    fun addLineToSelectedCoordinate(bookingLocationType: BookingLocation.Type) {
        mapLocationMarkersHandler?.drawPolylineToCoordinateMarker(bookingLocationType, currentPosition())
    }

    fun clearCoordinateMarkers() {
        mapLocationMarkersHandler?.clearCoordinatesMarkersAndPolyLines()
    }

    /**
     * Reports the bottom of the normal padding, not the show-area overlay.
     */
    fun currentMapBottomPadding(): Int = mapPadding.bottom

    fun setMapBottomPadding(newHeight: Int) {
        // Changes whichever MapPadding is current, so after defaultPadding() or setBigMapPadding()
        // the value set here is replaced by that instance's own bottom.
        mapPadding.setPaddingBottom(newHeight)
        mapPadding.apply(map)
    }

    /**
     * Sets the new map bottom Padding to be used for showing waypoints and location,
     * and returns true if the new value equals the previous one
     * @param newHeight New Padding Size
     * @return True if the value was unchanged, false otherwise
     */
    fun setShowAreaMapBottomPadding(newHeight: Int): Boolean {
        // Stored only; it takes effect on the next area zoom, when pushShowAreaPadding adds it to
        // the show-area bottom.
        return mapPadding.setShowAreaOverlayPaddingBottom(newHeight)
    }

    /**
     * Sets the new map bottom Padding to be used for showing waypoints and location,
     * and returns true if the new value equals the previous one
     * @param newHeightDpi New Padding Size
     * @return True if the value was unchanged, false otherwise
     */
    fun setShowAreaMapBottomPaddingDpi(newHeightDpi: Int): Boolean {
        // The conversion truncates: 101 at density 2.75 gives 277.75 and becomes 277 px.
        return setShowAreaMapBottomPadding((newHeightDpi * context.resources.displayMetrics.density).toInt())
    }

    private fun getDistanceToCurrentPosition(coordinate: Coordinate): Float {
        return MapsUtil.distanceBetween(coordinate, currentPosition())
    }

    private fun getLatLngBounds(coordinates: List<Coordinate>): LatLngBounds {
        return LatLngBounds.Builder().apply {
            coordinates.forEach { include(LatLng(it.latitude(), it.longitude())) }
        }.build()
    }

    fun showTripRoute(coordinates: List<Coordinate>, carLocation: Coordinate?) {
        // Old route lines are cleared first so that repeated calls do not stack routes.
        mapLocationMarkersHandler?.clearRoutePolylines()
        mapLocationMarkersHandler?.drawTripRoute(coordinates, carLocation)
    }

    fun clearRoutePolylines() {
        mapLocationMarkersHandler?.clearRoutePolylines()
    }

    fun showHappyHourZone(coordinates: List<Coordinate>) {
        mapLocationMarkersHandler?.drawHappyHourArea(coordinates)
    }

    fun hideHappyHourZone() {
        mapLocationMarkersHandler?.clearHappyHourZone()
    }

    fun resetCarCluster() {
        // Clearing clusterItems as well makes onZoomChanged a no-op until new items arrive.
        clusterItems = emptyList()
        clusterManager.clearItems()
        clusterManager.cluster()
    }

    fun updateCarClusterItems(newClusterItems: List<CarClusterItem>) {
        val oldClusterItems = clusterItems
        val removeList = mutableListOf<CarClusterItem>()
        // Items gone from the new list are found with equals through contains and removed from the
        // ClusterManager explicitly.
        oldClusterItems.forEach {
            if (newClusterItems.contains(it)) return@forEach
            removeList.add(it)
        }
        clusterManager.removeItems(removeList)
        clusterItems = newClusterItems
        // updateCluster then adds the whole new list when zoomed in, or clears everything when
        // zoomed out.
        updateCluster()
    }

    fun onZoomChanged() {
        // Skips re-clustering on every zoom change when no cars are set.
        if (clusterItems.isEmpty()) return
        updateCluster()
    }

    private fun updateCluster() {
        // Below zoom 14 every car item is taken off the map; from 14 upward the full current list
        // is added and clustered again.
        if (mapZoomLevel < MIN_ZOOM_LEVEL_TO_CLUSTER) {
            clusterManager.clearItems()
        } else {
            clusterManager.addItems(clusterItems)
        }
        clusterManager.cluster()
    }

    fun updateLocationMarkersWithAddress() {
        // Passes the map to the handler, which updates the location markers with their addresses.
        mapLocationMarkersHandler?.updateLocationMarkersWithAddress(map)
    }
}
