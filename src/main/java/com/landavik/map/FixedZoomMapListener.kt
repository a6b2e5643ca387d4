/*
 * Calls come from the fragment's scale detector, one start and one end per pinch.
 */
package com.landavik.map

/**
 * Told when the user starts and ends a pinch zoom on a [FixedZoomMapFragment].
 */
interface FixedZoomMapListener {
    fun onZoomStarted()

    fun onZoomEnded()
}
