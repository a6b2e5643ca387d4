package com.landavik.util

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat

/**
 * GONE rather than INVISIBLE, so a hidden view takes no layout space.
 */
fun View.showIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.setThrottledOnClickListener(listenerFn: (View) -> Unit) {
    setThrottledMillisOnClickListener(listenerFn)
}

/**
 * A simple throttle of onClick events by limiting their firing to interval, default 600 ms
 *
 * @param listenerFn
 * @param disable Temporary disable view while interval is cooling down. /default=false/
 * @param throttleMillis Interval in milliseconds when onClick events are disabled because of throttle. /default=600/
 */
fun View.setThrottledMillisOnClickListener(listenerFn: (View) -> Unit, disable: Boolean = false, throttleMillis: Long = 600L) {
    var clickTime = 0L
    // System.nanoTime is in nanoseconds, so 600 ms becomes 600,000,000 ns.
    val throttleNanos = throttleMillis * 1_000_000
    setOnClickListener {
        // clickTime starts at 0, so the first click always passes; later clicks within the
        // interval are dropped.
        if (System.nanoTime() - clickTime < throttleNanos) {
            return@setOnClickListener
        }
        // Re-enabling is posted on the view, so it fires after throttleMillis on the main thread.
        if (disable) {
            it.isEnabled = false
            postDelayed({
                it.isEnabled = true
            },
                throttleMillis)
        }
        // Stamped before listenerFn runs, so the interval counts from the start of the handler.
        clickTime = System.nanoTime()
        listenerFn(it)
    }
}

/**
 * Applies the insets of [typeMask] from [currentInsets] as margins of this view
 * and returns insets that contain only those applied insets.
 */
fun View.applyInsets(typeMask: Int, currentInsets: WindowInsetsCompat): WindowInsetsCompat {

    val insets = currentInsets.getInsets(typeMask)
    // Throws ClassCastException if the parent's layout params carry no margins.
    val params = this.layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(insets.left, insets.top, insets.right, insets.bottom)
    // Reassigning the params triggers a new layout pass with the margins.
    this.layoutParams = params

    val consumedInsets =
        WindowInsetsCompat.Builder()
            .setInsets(typeMask, insets)
            .build()

    return consumedInsets
}
