/*
 * Keeps a Car model and its map Marker in step, moving, rotating and fading the marker with
 * Android property animators. Position and direction updates write to both the model and the
 * marker, so getPosition reads the model. Every animator started here is held in runningAnimations
 * until it ends, which lets remove() stop them along with the marker. A finished hide animation
 * calls remove() itself.
 */
package com.landavik.map

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import com.landavik.content.booking.map.cars.Car
import com.landavik.content.booking.map.viewholder.CarsOnMapController
import com.landavik.location.Coordinate
import com.landavik.util.MapsUtil
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

class MarkerCarHandler(private val car: Car, private val carPin: Marker) : CarsOnMapController.CarHandler {

    companion object {
        private const val ROTATE_CAR_DURATION_MILLIS = 800L
        private const val MOVE_CAR_DELAY_MILLIS = 200L
        private const val MOVE_CAR_DURATION_MILLIS = 4000L
    }

    /**
     * Animators that have started and not yet ended; each one removes itself in its own end
     * listener.
     */
    private val runningAnimations = mutableSetOf<Animator>()

    override fun setAlpha(alpha: Float) {
        carPin.alpha = alpha
    }

    override fun setPosition(position: Coordinate) {
        car.position = position
        carPin.position = LatLng(position.latitude(), position.longitude())
    }

    override fun getPosition(): Coordinate = car.position

    override fun remove() {
        carPin.remove()
        // Listeners are stripped before cancel because cancelling fires onAnimationEnd, whose
        // handlers would remove from this set during iteration and, for a hide animation, call
        // remove() again.
        runningAnimations.forEach { animator ->
            animator.removeAllListeners()
            animator.cancel()
        }
        runningAnimations.clear()
    }

    /**
     * Alpha 0 counts as hidden; any faint value still counts as visible.
     */
    override fun isVisible() = carPin.alpha > 0f

    override fun createShowAnimator(listener: AnimatorListenerAdapter?) {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener { valueAnimator ->
            val alpha = valueAnimator.animatedValue as Float
            setAlpha(alpha)
        }
        // Added before the caller's listener, so the set is already updated when that listener
        // sees the end.
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                runningAnimations.remove(animation)
            }
        })
        if (listener != null) {
            animator.addListener(listener)
        }
        runningAnimations.add(animator)
        animator.start()
    }

    override fun createHideAnimation(listener: AnimatorListenerAdapter?) {
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.addUpdateListener { valueAnimator ->
            val alpha = valueAnimator.animatedValue as Float
            setAlpha(alpha)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                runningAnimations.remove(animation)
                remove()
            }
        })
        if (listener != null) {
            animator.addListener(listener)
        }
        runningAnimations.add(animator)
        animator.start()
    }

    override fun createRotateCarAnimation(degrees: Float, listener: AnimatorListenerAdapter?) {
        // With one value the animator starts from the marker's current rotation, and car.direction
        // mirrors each frame so the model matches the pin.
        val animator = ObjectAnimator.ofFloat(carPin, "rotation", degrees)
        animator.duration = ROTATE_CAR_DURATION_MILLIS
        animator.addUpdateListener { valueAnimator ->
            car.direction = valueAnimator.animatedValue as Float
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Snaps the model to the exact target when the animation ends.
                car.direction = degrees
                runningAnimations.remove(animation)
            }
        })
        if (listener != null) {
            animator.addListener(listener)
        }
        runningAnimations.add(animator)
        animator.start()
    }

    override fun createMoveCarAnimation(endPosition: Coordinate, listener: AnimatorListenerAdapter?) {
        // The start is read from the model now, so the car glides from where it is at creation to
        // endPosition. The first frame comes after 200 ms and the move lasts 4000 ms, about 4.2 s
        // in all.
        val animator = ValueAnimator.ofObject(CarsOnMapController.CoordinateTypeEvaluator(), getPosition(), endPosition)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = MOVE_CAR_DURATION_MILLIS
        animator.startDelay = MOVE_CAR_DELAY_MILLIS
        animator.addUpdateListener { valueAnimator ->
            setPosition(valueAnimator.animatedValue as Coordinate)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                runningAnimations.remove(animation)
            }
        })
        if (listener != null) {
            animator.addListener(listener)
        }
        runningAnimations.add(animator)
        animator.start()
    }

    override fun distanceTo(position: Coordinate) = MapsUtil.distanceBetween(getPosition(), position)
}
