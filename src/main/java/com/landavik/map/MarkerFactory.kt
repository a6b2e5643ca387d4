/*
 * Builds map overlays (markers, dashed and solid polylines, and a dotted polygon) and adds each
 * one to one of three collections this instance creates from the managers passed in. Marker icons
 * come from the per-type resources, from a label view rendered to a bitmap, or from a drawable
 * drawn onto a new bitmap. Line widths, dashes and gaps are dp constants multiplied by the display
 * density at call time. As a car handler factory, it turns each car into a marker wrapped in a
 * handler.
 */
package com.landavik.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.landavik.R
import com.landavik.booking.BookingLocation
import com.landavik.content.booking.base.BookingLocationResourceFactory
import com.landavik.content.booking.map.cars.Car
import com.landavik.content.booking.map.viewholder.CarsOnMapController
import com.landavik.databinding.MapAddressLabelBinding
import com.landavik.location.Coordinate
import com.landavik.util.MapsUtil
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.google.maps.android.collections.MarkerManager
import com.google.maps.android.collections.PolygonManager
import com.google.maps.android.collections.PolylineManager
import com.google.maps.android.ui.IconGenerator

/**
 * The managers are used only in init to open new collections, so overlays from this instance stay
 * apart from any other collections those managers hold.
 */
class MarkerFactory(
    private val context: Context,
    private val markerManager: MarkerManager,
    polylineManager: PolylineManager,
    polygonManager: PolygonManager
) : CarsOnMapController.CarHandlerFactory {

    companion object {
        /**
         * Each dp value is multiplied by the screen density before use, e.g. 3 dp at density 2.0
         * gives a 6 px line.
         */
        private const val POLYLINE_WIDTH_DP = 3f

        /**
         * A dash of 10 dp and a gap of 6 dp at density 3.0 repeat as 30 px of line, then 18 px of
         * space.
         */
        private const val POLYLINE_DASH_LENGTH_DP = 10f

        private const val POLYLINE_GAP_LENGTH_DP = 6f

        /**
         * The zone outline draws dots rather than dashes, separated by gaps from the constant
         * below.
         */
        private const val HAPPY_HOUR_POLYGON_STROKE_WIDTH_DP = 5f

        private const val HAPPY_HOUR_POLYGON_GAP_LENGTH_DP = 6f
    }

    private val bookingLocationResourceFactory = BookingLocationResourceFactory(context)

    private val markerCollection: MarkerManager.Collection

    private val polylineCollection: PolylineManager.Collection

    private val polygonCollection: PolygonManager.Collection

    init {
        // Because the listener returns true, the map's default marker click handling, which moves
        // the camera and opens an info window, does not run for markers in this collection.
        markerCollection = markerManager.newCollection().apply {
            // markers shouldn't be clickable - return true to consume all clicks on markers
            setOnMarkerClickListener { true }
        }
        polylineCollection = polylineManager.newCollection()
        polygonCollection = polygonManager.newCollection()
    }

    fun createLocationMarker(bookingLocationType: BookingLocation.Type, coordinate: Coordinate, address: String): Marker {
        // From and to addresses get a rendered text label; every other type uses that type's
        // location marker bitmap, centered on the coordinate.
        val markerOptions = when (bookingLocationType) {
            BookingLocation.Type.FROM_ADDRESS -> labelWithAddressMarker(R.string.from, address, coordinate)
            BookingLocation.Type.TO_ADDRESS -> labelWithAddressMarker(R.string.to, address, coordinate)
            else -> {
                MarkerOptions()
                    .position(LatLng(coordinate.latitude(), coordinate.longitude()))
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromBitmap(bookingLocationResourceFactory.getResource(bookingLocationType).mapLocationMarker))
            }
        }
        return markerCollection.addMarker(markerOptions)
    }

    /**
     * Places a new marker at the given marker's position without changing or removing the given
     * marker; fraction is passed through to pick the scaled icon.
     */
    fun createScaledCoordinateMarker(bookingLocationType: BookingLocation.Type, marker: Marker, fraction: Float): Marker {
        val markerOptions = MarkerOptions()
            .position(LatLng(marker.position.latitude, marker.position.longitude))
            .anchor(0.5f, 0.5f)
            .icon(BitmapDescriptorFactory.fromBitmap(bookingLocationResourceFactory.getResource(bookingLocationType).getScaledMapCoordinateMarker(fraction)))
        return markerCollection.addMarker(markerOptions)
    }

    private fun labelWithAddressMarker(@StringRes labelRes: Int, address: String, coordinate: Coordinate): MarkerOptions {
        // Inflated without a parent, so the layout is measured only when the icon generator
        // renders it.
        val labelView = MapAddressLabelBinding.inflate(LayoutInflater.from(context))
        labelView.title.setText(labelRes)
        labelView.address.text = address
        val iconGenerator = IconGenerator(context)
        iconGenerator.setContentView(labelView.root)
        // Clearing the background removes the icon generator's default bubble frame, so only the
        // label layout appears in the bitmap.
        iconGenerator.setBackground(null)
        // The view is drawn into a bitmap at this point, so the marker shows a fixed image and
        // later changes to the view have no effect.
        val labelBitmap = iconGenerator.makeIcon()
        return MarkerOptions()
            .position(LatLng(coordinate.latitude(), coordinate.longitude()))
            .anchor(0.5f, 0.5f)
            .icon(BitmapDescriptorFactory.fromBitmap(labelBitmap))
    }

    fun createCoordinateMarker(bookingLocationType: BookingLocation.Type, coordinate: Coordinate): Marker {
        val markerOptions = MarkerOptions()
            .position(LatLng(coordinate.latitude(), coordinate.longitude()))
            .anchor(0.5f, 0.5f)
            .icon(BitmapDescriptorFactory.fromBitmap(bookingLocationResourceFactory.getResource(bookingLocationType).mapCoordinateMarker))
        return markerCollection.addMarker(markerOptions)
    }

    /**
     * The pin is added invisible; callers must raise its alpha to show it.
     */
    fun createCarPin(coordinate: Coordinate): Marker {
        val markerOptions = MarkerOptions()
            .position(LatLng(coordinate.latitude(), coordinate.longitude()))
            .anchor(0.5f, 0.5f)
            .alpha(0f) // pin starts fully transparent
            .icon(createCarOnMapBitmapDescriptor())
        return markerCollection.addMarker(markerOptions)
    }

    private fun createCarOnMapBitmapDescriptor(): BitmapDescriptor {
        // Throws if the drawable cannot be loaded.
        val drawable = ContextCompat.getDrawable(context, R.drawable.car_on_map)!!
        val canvas = Canvas()
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(bitmap)
        // Bounds must be set before drawing, since a drawable draws into its bounds and the bitmap
        // matches the intrinsic size.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    override fun createCarHandler(car: Car): CarsOnMapController.CarHandler {
        // The pin is created at a placeholder coordinate, then moved to the car's position and
        // turned to its direction; it stays transparent from createCarPin.
        val marker = createCarPin(Coordinate.EMPTY)
        marker.position = MapsUtil.toLatLng(car.position)
        marker.rotation = car.direction
        return MarkerCarHandler(car, marker)
    }

    /**
     * Creates and adds a dashed polyline drawn from [cameraPosition] to [markerPosition].
     */
    fun createCoordinateMarkerPolyline(bookingLocationType: BookingLocation.Type, cameraPosition: Coordinate, markerPosition: Coordinate): Polyline {
        // The line color comes from the same per-type resource that supplies that type's marker
        // icons.
        val resource = bookingLocationResourceFactory.getResource(bookingLocationType)
        val colorDark = resource.colorDark
        val density = context.resources.displayMetrics.density
        // Exactly two points make a single straight dashed segment with rounded ends.
        val polylineOptions = PolylineOptions()
            .add(LatLng(cameraPosition.latitude(), cameraPosition.longitude()), LatLng(markerPosition.latitude(), markerPosition.longitude()))
            .width(POLYLINE_WIDTH_DP * density)
            .color(colorDark)
            .pattern(listOf(Dash(POLYLINE_DASH_LENGTH_DP * density), Gap(POLYLINE_GAP_LENGTH_DP * density)))
            .startCap(RoundCap())
            .endCap(RoundCap())
            .jointType(JointType.ROUND)
            .clickable(false)
        return polylineCollection.addPolyline(polylineOptions)
    }

    /**
     * Creates route polyline from the given coordinates.
     */
    fun createTripRoutePolyline(latLngs: List<LatLng>, isTravelled: Boolean): Polyline {
        val density = context.resources.displayMetrics.density
        // The travelled part of a route is drawn in one grey and the rest in another, so a caller
        // can split a route into two polylines to show progress.
        val colorRes = if (isTravelled) R.color.warm_grey else R.color.greyish_brown
        val color = ContextCompat.getColor(context, colorRes)
        // Unlike the coordinate polyline, this one sets no pattern, so it is drawn solid.
        val polylineOptions = PolylineOptions()
            .addAll(latLngs)
            .width(POLYLINE_WIDTH_DP * density)
            .color(color)
            .clickable(false)
            .startCap(RoundCap())
            .endCap(RoundCap())
        return polylineCollection.addPolyline(polylineOptions)
    }

    /**
     * Creates a happy hour shape
     */
    fun createHappyHourZone(latLngs: List<LatLng>): Polygon {
        val density = context.resources.displayMetrics.density
        // A dot followed by a gap repeats along the outline; at density 2.0 the gap is 12 px and
        // the stroke 10 px wide.
        val dot = Dot()
        val gap = Gap(HAPPY_HOUR_POLYGON_GAP_LENGTH_DP * density)
        // No fill color is set, so the zone is drawn with the options' default fill.
        val polygonOptions = PolygonOptions()
            .addAll(latLngs)
            .strokePattern(listOf(dot, gap))
            .strokeWidth(HAPPY_HOUR_POLYGON_STROKE_WIDTH_DP * density)
            .clickable(false)
        return polygonCollection.addPolygon(polygonOptions)
    }
}
