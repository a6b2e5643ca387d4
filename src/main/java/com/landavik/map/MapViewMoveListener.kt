/*
 * Receives the user-driven camera move, idle and manual zoom events that GoogleCameraManager
 * forwards.
 */
package com.landavik.map

interface MapViewMoveListener {
    fun onMapViewCameraMoveStarted()
    fun onMapViewCameraMoveUpdate()
    fun onMapViewCameraIdle()
    fun onMapViewCameraMoveZoomChanged()
    fun onCameraIdle()
    fun onManualZoomStarted()
    fun onManualZoomEnded()
}
