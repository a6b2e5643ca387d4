/*
 * Wraps the map view in a touch layout that filters every touch before the map sees it. When the
 * map is ready, its own zoom gestures are switched off and the map is kept, so the layout's scale
 * detector can move the camera itself, keeping the target and changing only the zoom. The listener
 * hears the start and end of each pinch, and enableUserInteraction gates every touch.
 */
package com.landavik.map

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.doOnLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import kotlin.math.ln

/**
 * A map whose pinch zoom keeps the camera's centre fixed (where the pick-up pin stands), instead of
 * zooming about the fingers. User interaction can be switched off as a whole.
 */
class FixedZoomMapFragment : SupportMapFragment() {

    private var zoomListener: FixedZoomMapListener? = null
    private var userInteractionEnabled = true
    /**
     * Null until getMapAsync answers; pinches before then change nothing.
     */
    private var map: GoogleMap? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val mapView = super.onCreateView(inflater, container, savedInstanceState)
        getMapAsync { googleMap ->
            map = googleMap
            // Zooming is done here, about the centre.
            googleMap.uiSettings.isZoomGesturesEnabled = false
        }
        // The wrapper, not the map view, becomes the fragment's view, so the view property read
        // later is this layout.
        return TouchLayout(inflater.context).apply { addView(mapView) }
    }

    /**
     * Like getMapAsync, but the callback runs once the map's view has its size.
     */
    fun getMapAsyncAfterLayout(callback: OnMapReadyCallback) {
        getMapAsync { googleMap ->
            val view = view
            // With no view there is nothing to wait for, so the callback runs at once; doOnLayout
            // also runs at once if the view is already laid out.
            if (view == null) {
                callback.onMapReady(googleMap)
            } else {
                view.doOnLayout { callback.onMapReady(googleMap) }
            }
        }
    }

    fun setZoomListener(listener: FixedZoomMapListener?) {
        zoomListener = listener
    }

    fun enableUserInteraction(enable: Boolean) {
        userInteractionEnabled = enable
    }

    /**
     * Holds the map view: drops all touches while interaction is off, and takes multi-touch
     * gestures away from the map to zoom about the centre.
     */
    private inner class TouchLayout(context: Context) : FrameLayout(context) {
        private var pinching = false
        private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                zoomListener?.onZoomStarted()
                return true
            }

            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // Returning false keeps the detector accumulating the scale until an event is
                // handled.
                val googleMap = map ?: return false
                val camera = googleMap.cameraPosition
                // Each zoom level doubles the scale, so log2 of the factor is the level change: a
                // factor of 2 gives +1 and 0.5 gives -1.
                val zoomChange = (ln(detector.scaleFactor.toDouble()) / ln(2.0)).toFloat()
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(camera.target, camera.zoom + zoomChange))
                return true
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {
                zoomListener?.onZoomEnded()
            }
        })

        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            if (!userInteractionEnabled) {
                // Every touch is consumed, and none reaches the map or the detector.
                return true
            }
            scaleDetector.onTouchEvent(event)
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                // A new touch starts as a pan until a second finger lands.
                pinching = false
            }
            if (event.pointerCount > 1 && !pinching) {
                pinching = true
                // The map's own gesture ends here; the rest of this touch is the pinch.
                val cancel = MotionEvent.obtain(event).apply { action = MotionEvent.ACTION_CANCEL }
                super.dispatchTouchEvent(cancel)
                cancel.recycle()
            }
            // Once pinching, every event up to the next ACTION_DOWN is kept from the map, even
            // after one finger lifts.
            return pinching || super.dispatchTouchEvent(event)
        }
    }
}
