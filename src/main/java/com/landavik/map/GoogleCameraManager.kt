/*
 * Forwards GoogleMap camera callbacks and the fragment's manual zoom callbacks to one
 * MapViewMoveListener, passing on only the moves it treats as user-driven. The constructor
 * registers this object as the map's camera idle, move-started and move listener and as the
 * fragment's zoom listener. Camera animations started by animateCamera are tracked through a
 * CompletableSubject, and while one is unfinished or a manual zoom runs, move events are not
 * forwarded. The moving flag spans one gesture from move start to idle, and a listener swap asked
 * for mid-gesture waits for that idle.
 */
package com.landavik.map

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject

class GoogleCameraManager(private val map: GoogleMap, private val mapFragment: FixedZoomMapFragment) : GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener, FixedZoomMapListener {

    private var moving = false
    private var zooming = false
    private var moveListener: MapViewMoveListener? = null
    private var nextMoveListener: MapViewMoveListener? = null
    private var cameraAnimationSubject: CompletableSubject? = null
    /**
     * Zoom level recorded at every move start, even ignored ones, and compared at idle to detect a
     * zoom change.
     */
    private var cameraMoveStartedZoom = -1f

    init {
        map.setOnCameraIdleListener(this)
        map.setOnCameraMoveListener(this)
        map.setOnCameraMoveStartedListener(this)

        mapFragment.setZoomListener(this)
    }

    private fun isAnimatingCamera(): Boolean {
        return cameraAnimationSubject?.hasComplete() == false
    }

    // While the camera is moving, the new listener only takes over once the camera is idle.
    fun setMoveListenerWhenIdle(newMoveListener: MapViewMoveListener?) {
        if (moving) {
            nextMoveListener = newMoveListener
            moveListener = null
        } else {
            moveListener = newMoveListener
        }
    }

    override fun onCameraMoveStarted(state: Int) {
        cameraMoveStartedZoom = map.cameraPosition.zoom
        if (moveListener == null || isAnimatingCamera() || zooming) {
            return
        }
        moving = true
        moveListener?.onMapViewCameraMoveStarted()
    }

    override fun onCameraMove() {
        if (isAnimatingCamera() || !moving) {
            return
        }
        moveListener?.onMapViewCameraMoveUpdate()
    }

    override fun onCameraIdle() {
        moveListener?.onCameraIdle()

        // Completion of an animateCamera call is signalled here rather than in its onFinish
        // callback.
        cameraAnimationSubject?.onComplete()
        cameraAnimationSubject = null
        if (!moving) {
            return
        }

        if (!isAnimatingCamera()) {
            moveListener?.onMapViewCameraIdle()
            // For example, a gesture that began at zoom 14 and settles at 15 also reports a zoom
            // change.
            if (cameraMoveStartedZoom != map.cameraPosition.zoom) {
                moveListener?.onMapViewCameraMoveZoomChanged()
            }
        }

        if (nextMoveListener != null) {
            moveListener = nextMoveListener
            nextMoveListener = null
        }
        moving = false
    }

    override fun onZoomStarted() {
        // Closes a gesture still in progress, so the listener gets its idle callbacks and any
        // pending listener is swapped in before zoom events arrive.
        if (moving) {
            onCameraIdle()
        }
        zooming = true
        moveListener?.onManualZoomStarted()
    }

    override fun onZoomEnded() {
        zooming = false
        moveListener?.onManualZoomEnded()
    }

    fun animateCamera(cameraUpdate: CameraUpdate): Completable {
        if (isAnimatingCamera()) {
            map.stopAnimation()
        }
        val animationSubject = CompletableSubject.create()
        cameraAnimationSubject = animationSubject
        mapFragment.enableUserInteraction(false)
        map.animateCamera(cameraUpdate, object : GoogleMap.CancelableCallback {
            override fun onFinish() {
            }

            override fun onCancel() {
                animationSubject.onError(Exception("Cancelled"))
                cameraAnimationSubject = null
            }
        })
        return animationSubject
    }
}
