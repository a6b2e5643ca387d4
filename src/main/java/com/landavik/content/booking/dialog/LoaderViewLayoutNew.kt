/*
 * Shows a loading panel that is added to a parent on show and slides up into place from 600 pixels
 * below after a delay, while its progress bar and label scale and fade in. It is removed again on
 * hide. show records the delay and start time, then starts the slide-in. hideNow cancels any
 * running panel animation and any pending delayed action before detaching the view from its
 * parent.
 */
package com.landavik.content.booking.dialog

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewPropertyAnimator

import androidx.core.view.ViewCompat

import com.landavik.databinding.LoaderBottomBinding

/**
 * Passes empty strings for both of LoaderViewLayout's string arguments, and the label here is set
 * through setText.
 */
class LoaderViewLayoutNew(context: Context) : LoaderViewLayout(context, "", "") {

    private lateinit var binding: LoaderBottomBinding
    private var startDelay: Long = 0
    private var minDuration: Long = 0
    private var timestampStart: Long = 0
    private var timestampStartFadeOutDelay: Long = 0
    private var appendedDuration: Long = 0
    private var hasAnimatedIn: Boolean = false
    private var fadeInAnimation: ViewPropertyAnimator? = null
    private var fadeOutAnimation: ViewPropertyAnimator? = null
    private var delayedFadeOutAction: Runnable? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        binding = LoaderBottomBinding.inflate(LayoutInflater.from(context), this, true)
        // Clickable, so touches on the panel are consumed by it rather than reaching views
        // beneath.
        isClickable = true
    }

    override fun show(parent: ViewGroup, startDelay: Long, minDuration: Long) {
        parent.addView(this)
        ViewCompat.setElevation(this, 1f)
        // A fixed 300 ms is added to the caller's delay, so show(parent, 200, …) waits 500 ms
        // before the slide-in starts.
        this.startDelay = startDelay + MIN_START_DELAY_MILLIS + 0
        this.minDuration = minDuration
        timestampStart = SystemClock.elapsedRealtime()
        startFadeInAnimation()
    }

    override fun hide(callback: Runnable) {
        // Removal runs after 1200/2 = 600 ms, but callback runs at once, while the panel is still
        // attached.
        postDelayed({
            hideNow()
        }, 1200/2)
        callback.run()
    }

    override fun hideNow() {
        if (fadeInAnimation != null) {
            fadeInAnimation!!.cancel()
        }
        if (fadeOutAnimation != null) {
            fadeOutAnimation!!.cancel()
        }
        // handler is null while the view is not attached, so in that case the delayed action is
        // not removed.
        if (handler != null && delayedFadeOutAction != null) {
            handler.removeCallbacks(delayedFadeOutAction)
        }
        if (parent != null) {
            (parent as ViewGroup).removeView(this)
        }
    }

    private fun startFadeInAnimation() {
        if (fadeOutAnimation != null) {
            fadeOutAnimation!!.cancel()
        }
        // Starts 600 pixels below its place, and the animator brings it to 0 over 500 ms after
        // startDelay. hasAnimatedIn is set only if the animation runs to its end, because
        // cancelling skips the end action.
        translationY = 600f

        fadeInAnimation =
                animate().translationY(0f).setStartDelay(startDelay).setDuration(FADING_DURATION_MILLIS)
                        .withEndAction { hasAnimatedIn = true }

        // The progress bar and label run their own 1500 ms animations that start immediately
        // rather than after startDelay. They move from opposite offsets of −100 and +100 pixels
        // and shrink from 1.3x scale. hideNow does not cancel them.
        binding.loadingProgressBar.apply {
            alpha = 0F
            scaleX = 1.3F
            scaleY = 1.3F
            translationY = -100f
            animate()
                    .alpha(1F)
                    .scaleX(1F)
                    .scaleY(1F)
                    .translationY(0f)
                    .setDuration(1500)
                    .start()
        }
        binding.loadingLabel.apply {
            alpha = 0F
            scaleX = 1.3F
            scaleY = 1.3F
            translationY = 100f
            animate()
                    .alpha(1F)
                    .scaleX(1F)
                    .scaleY(1F)
                    .translationY(0f)
                    .setDuration(1500)
                    .start()
        }
    }

    /**
     * Cancels the slide-in and fades the whole panel to transparent over 500 ms. At the end it
     * detaches the panel through hideNow and runs callback. If the fade is cancelled, neither step
     * runs.
     */
    private fun startFadeOutAnimation(callback: Runnable) {
        if (fadeInAnimation != null) {
            fadeInAnimation!!.cancel()
        }

        fadeOutAnimation = animate().alpha(0f).setDuration(FADING_DURATION_MILLIS).withEndAction {
            hideNow()
            callback.run()
        }
    }

    override fun appendDuration(duration: Long) {
        // Durations accumulate, so calls with 100 and then 250 leave appendedDuration at 350.
        appendedDuration += duration
    }

    fun setText(text: String) {
        binding.loadingLabel.text = text
    }

    companion object {

        private val MIN_START_DELAY_MILLIS: Long = 300

        private val FADING_DURATION_MILLIS: Long = 500
    }
}
