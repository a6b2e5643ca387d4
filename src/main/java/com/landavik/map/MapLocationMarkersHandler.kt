/*
 * Keeps the map overlays for a booking: per-type coordinate and location markers, an animated line
 * from the camera position to a coordinate marker, trip route polylines split at the car, and
 * happy hour polygons. Each kind of overlay sits in its own EnumMap or collection keyed by
 * BookingLocation.Type, so there is at most one marker of each kind per type. The set methods skip
 * a type that is already present, while the remove and clear methods drop the entry and also
 * remove the overlay from the map. The coordinate animations look up their marker again on every
 * frame and cancel themselves once the type has been removed, so removing a type while it animates
 * stops its animation.
 */
package com.landavik.map

import android.animation.Animator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import com.landavik.booking.BookingLocation
import com.landavik.location.Coordinate
import com.landavik.util.MapsUtil
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import java.util.EnumMap

class MapLocationMarkersHandler(private val markerFactory: MarkerFactory) {

  /**
   * Entries are replaced on every frame of setShowSelectedCoordinateWithAnimation, so a Marker
   * reference taken from here can go stale.
   */
  private val coordinateMarkers: EnumMap<BookingLocation.Type, Marker> = EnumMap(BookingLocation.Type::class.java)
  private val locationMarkers: EnumMap<BookingLocation.Type, Marker> = EnumMap(BookingLocation.Type::class.java)
  /**
   * Holds one line per type, replaced on every frame of drawPolylineToCoordinateMarker.
   */
  private val markerPolylines: EnumMap<BookingLocation.Type, Polyline> = EnumMap(BookingLocation.Type::class.java)
  private val routePolylines: MutableSet<Polyline> = mutableSetOf()
  private val happyHourPolygon = mutableListOf<Polygon>()
  /**
   * Holds the latest move animator per type, cancelled when a new move starts or when the type is
   * removed.
   */
  private val animators: EnumMap<BookingLocation.Type, Animator> = EnumMap(BookingLocation.Type::class.java)

  /**
   * One animator is shared by all types, so starting a line for one type cancels a line still
   * drawing for another.
   */
  private var polylineAnimator: ValueAnimator? = null

  /**
   * A second call for the same type keeps the first marker and its position; to move one, call
   * removeMarkersOfType first.
   */
  fun setCoordinateMarker(type: BookingLocation.Type, startPosition: Coordinate, show: Boolean) {
    if (type == BookingLocation.Type.NO_TYPE || hasCoordinateMarker(type)) {
      return
    }
    markerFactory
      .createCoordinateMarker(type, startPosition)
      .apply {
        isVisible = show
        zIndex = 1f
      }
      .let { coordinateMarkers[type] = it }
  }

  fun setLocationMarker(type: BookingLocation.Type, startPosition: Coordinate, show: Boolean, address: String = "") {
    if (type == BookingLocation.Type.NO_TYPE || hasLocationMarker(type)) {
      return
    }
    markerFactory
      .createLocationMarker(type, startPosition, address)
      .apply {
        isVisible = show
        zIndex = 1f
      }
      .let { locationMarkers[type] = it }
  }

  /**
   * Returns early unless both FROM_ADDRESS and TO_ADDRESS markers exist. Anchor y 0.95 puts the
   * image above the point and 0.05 puts it below, so the northern marker's label rises and the
   * southern one's hangs and they point away from each other; with equal latitudes both use 0.05.
   */
  fun updateLocationMarkersWithAddress(map: GoogleMap) {
    val from = locationMarkers[BookingLocation.Type.FROM_ADDRESS] ?: return
    val to = locationMarkers[BookingLocation.Type.TO_ADDRESS] ?: return

    val isFromSouth = from.position.latitude < to.position.latitude
    val isToSouth = from.position.latitude > to.position.latitude

    // Horizontal anchors are clamped so the address labels stay on screen
    val minAnchorX = 0.15f
    val maxAnchorX = 0.85f

    val minAnchorY = 0.05f
    val maxAnchorY = 0.95f
    val yFrom = if (isToSouth) maxAnchorY else minAnchorY
    val yTo = if (isFromSouth) maxAnchorY else minAnchorY

    // Point.x is an Int, so this is half the visible width in whole pixels.
    val halfScreenWidth = map.projection.toScreenLocation(map.projection.visibleRegion.farRight).x / 2
    val fromMarkerLeftX = halfScreenWidth - map.projection.toScreenLocation(from.position).x
    val fromMarkerLeftRatio = fromMarkerLeftX.toFloat() / (halfScreenWidth * 2f)
    // The anchor equals the marker's horizontal screen fraction, clamped: with width 1000, x=100
    // gives ratio 0.4 and 0.1, clamped to 0.15, while x=900 gives 0.9, clamped to 0.85, so the
    // image extends inward from the edge.
    val xFrom = (0.5f - fromMarkerLeftRatio).coerceIn(minAnchorX, maxAnchorX)

    val toMarkerLeftX = halfScreenWidth - map.projection.toScreenLocation(to.position).x
    val toMarkerLeftRatio = toMarkerLeftX.toFloat() / (halfScreenWidth * 2f)
    val xTo = (0.5f - toMarkerLeftRatio).coerceIn(minAnchorX, maxAnchorX)

    // Earlier anchors are kept in the marker tag as a Pair of Floats, so the tag must hold nothing
    // else; a missing or foreign tag falls back to (0.5, minAnchorY).
    val prevXFrom = (from.tag as? Pair<*, *>)?.first as? Float ?: 0.5f
    val prevYFrom = (from.tag as? Pair<*, *>)?.second as? Float ?: minAnchorY
    val prevXTo = (to.tag as? Pair<*, *>)?.first as? Float ?: 0.5f
    val prevYTo = (to.tag as? Pair<*, *>)?.second as? Float ?: minAnchorY

    from.tag = xFrom to yFrom
    to.tag = xTo to yTo

    // Only x is interpolated over 200 ms; y jumps to its new value on the first frame.
    if (prevXFrom != xFrom || prevYFrom != yFrom) {
      ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 200L
        interpolator = LinearInterpolator()
        addUpdateListener {
          val value = it.animatedFraction
          from.setAnchor(prevXFrom * (1 - value) + xFrom * value, yFrom)
        }
        start()
      }
    }
    if (prevXTo != xTo || prevYTo != yTo) {
      ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 200L
        interpolator = LinearInterpolator()
        addUpdateListener {
          val value = it.animatedFraction
          to.setAnchor(prevXTo * (1 - value) + xTo * value, yTo)
        }
        start()
      }
    }
  }

  /**
   * Hides the marker, then grows the line from cameraPosition toward the marker over 133 ms; at
   * fraction 0.5 the end sits halfway. Each frame builds a new polyline, and put returns the
   * previous one so it can be removed.
   */
  fun drawPolylineToCoordinateMarker(type: BookingLocation.Type, cameraPosition: Coordinate) {
    if (!hasCoordinateMarker(type)) {
      return
    }

    polylineAnimator?.cancel()
    val animator = ValueAnimator
      .ofFloat(0f, 1f)
      .apply {
        duration = ANIMATION_DURATION_DRAW_POLYLINE_MILLIS
        interpolator = LinearInterpolator()
        addUpdateListener {
          if (!hasCoordinateMarker(type)) {
            it.cancel()
            return@addUpdateListener
          }
          val value = it.animatedFraction
          val startLat = cameraPosition.latitude()
          val startLng = cameraPosition.longitude()
          // The end is read from the marker each frame, so the line follows a marker that moves
          // during the draw.
          val endLat = coordinateMarkers[type]!!.position.latitude
          val endLng = coordinateMarkers[type]!!.position.longitude
          val newLat = startLat + (endLat - startLat) * value
          val newLng = startLng + (endLng - startLng) * value
          markerPolylines.put(
            type,
            markerFactory.createCoordinateMarkerPolyline(
              type,
              Coordinate.create(startLat, startLng),
              Coordinate.create(newLat, newLng)
            )
          )?.remove()
          // When the line completes, the marker is shown again through the scale-in animation.
          if (it.animatedFraction >= 1f) {
            polylineAnimator?.cancel()
            onPolylineComplete(type)
          }
        }
      }
    polylineAnimator = animator
    // Hidden before starting so the marker appears only once the line has reached it.
    setShowCoordinateMarker(type, false)
    animator.start()
  }

  /**
   * Route polylines accumulate; earlier ones stay until clearRoutePolylines.
   */
  fun drawTripRoute(coordinates: List<Coordinate>, carLocation: Coordinate?) {
    val latLngs = MapsUtil.toLatLngs(coordinates)
    if (carLocation != null) {
      drawTravelledRoute(latLngs, carLocation)
    } else {
      routePolylines += markerFactory.createTripRoutePolyline(latLngs, false)
    }
  }

  /**
   * The nearest route point wins, and ties go to the lower index because the comparison is strict.
   * With five points and the nearest at index 2, the travelled line is [p0, p1, car] and the rest
   * is [car, p2, p3, p4], so the two lines meet at the car. With the nearest at 0, only the
   * remaining line is drawn, and it has no car point.
   */
  private fun drawTravelledRoute(coordinates: List<LatLng>, currentLocation: Coordinate) {
    var nearestPointIndex = 0
    var minMeters = -1f
    coordinates.forEachIndexed { index, coordinate ->
      val currentPointIndex = index
      val meters = MapsUtil.distanceBetween(MapsUtil.toCoordinate(coordinate), currentLocation)
      // The index 0 check seeds minMeters, since its starting value of -1 is never greater than a
      // distance.
      if (meters < minMeters || index == 0) {
        nearestPointIndex = currentPointIndex
        minMeters = meters
      }
    }

    val traveledPoints = mutableListOf<LatLng>()
    val resultPoints = mutableListOf<LatLng>()

    coordinates.forEachIndexed { i, point ->
      when {
        i < nearestPointIndex -> traveledPoints += point
        else -> resultPoints += point
      }
    }

    if (traveledPoints.isNotEmpty()) {
      val currentCarPosition = LatLng(currentLocation.latitude(), currentLocation.longitude())
      traveledPoints += currentCarPosition
      resultPoints.add(0, currentCarPosition)
      routePolylines += markerFactory.createTripRoutePolyline(traveledPoints, true)
    }

    routePolylines += markerFactory.createTripRoutePolyline(resultPoints, false)
  }

  private fun onPolylineComplete(type: BookingLocation.Type) {
    setShowSelectedCoordinateWithAnimation(type, true)
  }

  fun setShowCoordinateMarker(type: BookingLocation.Type, show: Boolean) {
    coordinateMarkers[type]?.isVisible = show
  }

  fun setShowLocationMarker(type: BookingLocation.Type, show: Boolean) {
    locationMarkers[type]?.isVisible = show
  }

  /**
   * Each frame asks the factory for a new marker built from the current one at the new scale, then
   * swaps it into coordinateMarkers. Scale runs 0 to 1 when showing and 1 to 0 when hiding, over
   * 67 ms, and a hidden marker stays registered under its type.
   */
  fun setShowSelectedCoordinateWithAnimation(type: BookingLocation.Type, show: Boolean) {
    ValueAnimator
      .ofFloat(0f, 1f)
      .apply {
        duration = ANIMATION_DURATION_DRAW_SELECTION_MARKER_MILLIS
        interpolator = LinearInterpolator()
        addUpdateListener {
          if (!hasCoordinateMarker(type)) {
            it.cancel()
            return@addUpdateListener
          }
          val value = it.animatedFraction
          val scale = if (show) value else 1 - value
          val bitmapDescriptor = coordinateMarkers[type]!!
          val newBitmapDescriptor = markerFactory.createScaledCoordinateMarker(type, bitmapDescriptor, scale)
          bitmapDescriptor.remove()
          coordinateMarkers.remove(type)
          coordinateMarkers[type] = newBitmapDescriptor
        }
        start()
      }
  }

  /**
   * Animates position with a decelerating curve and LatLngTypeEvaluator, and the marker is made
   * visible at the start.
   */
  fun animateLocationMarkerTo(type: BookingLocation.Type, to: Coordinate) {
    if (!hasLocationMarker(type)) {
      return
    }
    val animator = animators[type]
    if (animator != null && animator.isStarted) {
      // Android's cancel also delivers onAnimationEnd, so the old move snaps to its own target
      // before the new one reads marker.position as its start.
      animator.cancel()
    }
    val marker = locationMarkers[type]!!
    ValueAnimator
      .ofObject(LatLngTypeEvaluator(), marker.position, MapsUtil.toLatLng(to))
      .apply {
        interpolator = DecelerateInterpolator()
        addListener(object : Animator.AnimatorListener {
          override fun onAnimationEnd(animation: Animator) {
            // Sets the exact target so the last interpolated frame cannot leave it short.
            marker.position = MapsUtil.toLatLng(to)
          }

          override fun onAnimationStart(animation: Animator) = Unit
          override fun onAnimationCancel(animation: Animator) = Unit
          override fun onAnimationRepeat(animation: Animator) = Unit
        })
        addUpdateListener {
          val position = it.animatedValue as LatLng
          marker.position = position
        }
        animators[type] = this
        setShowLocationMarker(type, true)
        start()
      }
  }

  /**
   * Returns the location marker's position if there is one, otherwise the coordinate marker's,
   * otherwise null. An in-flight line for this type stops on its next frame because
   * hasCoordinateMarker turns false.
   */
  fun removeMarkersOfType(type: BookingLocation.Type): Coordinate? {
    var coordinate: Coordinate? = null
    coordinateMarkers.remove(type)?.let {
      coordinate = Coordinate.create(it.position.latitude, it.position.longitude)
      it.remove()
    }
    locationMarkers.remove(type)?.let {
      coordinate = Coordinate.create(it.position.latitude, it.position.longitude)
      it.remove()
    }
    markerPolylines.remove(type)?.remove()
    animators.remove(type)?.cancel()
    return coordinate
  }

  fun hasCoordinateMarker(type: BookingLocation.Type): Boolean = coordinateMarkers.containsKey(type)

  fun hasLocationMarker(type: BookingLocation.Type): Boolean = locationMarkers.containsKey(type)

  /**
   * Throws if the type has no location marker, so check hasLocationMarker first.
   */
  fun getLocationMarkerPosition(type: BookingLocation.Type): LatLng = locationMarkers[type]!!.position

  /**
   * Location markers, route lines and polygons are left in place.
   */
  fun clearCoordinatesMarkersAndPolyLines() {
    markerPolylines.values.forEach(Polyline::remove)
    markerPolylines.clear()
    coordinateMarkers.values.forEach(Marker::remove)
    coordinateMarkers.clear()
    polylineAnimator?.cancel()
    polylineAnimator = null
  }

  fun clearRoutePolylines() {
    routePolylines.forEach(Polyline::remove)
    routePolylines.clear()
  }

  /**
   * Each call adds another polygon alongside any earlier ones.
   */
  fun drawHappyHourArea(coordinates: List<Coordinate>) {
    happyHourPolygon += markerFactory.createHappyHourZone(MapsUtil.toLatLngs(coordinates))
  }

  fun clearHappyHourZone() {
    if (happyHourPolygon.isEmpty()) {
      return
    }
    happyHourPolygon.forEach(Polygon::remove)
    happyHourPolygon.clear()
  }

  /**
   * Interpolates latitude and longitude linearly in degrees: fraction 0.25 from (0, 0) to (40, 80)
   * gives (10, 20).
   */
  private class LatLngTypeEvaluator : TypeEvaluator<LatLng> {

    override fun evaluate(fraction: Float, startValue: LatLng, endValue: LatLng): LatLng {
      return LatLng(
        endValue.latitude * fraction + startValue.latitude * (1 - fraction),
        endValue.longitude * fraction + startValue.longitude * (1 - fraction)
      )
    }
  }

  companion object {
    /**
     * Durations in milliseconds for the scale animation and the line draw.
     */
    private const val ANIMATION_DURATION_DRAW_SELECTION_MARKER_MILLIS = 67L
    private const val ANIMATION_DURATION_DRAW_POLYLINE_MILLIS = 133L
  }
}
