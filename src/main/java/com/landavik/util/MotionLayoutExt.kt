/*
 * Registers a TransitionCompletedOneOff listener on the MotionLayout that runs the given block
 * when a transition completes.
 */
package com.landavik.util

import androidx.constraintlayout.motion.widget.MotionLayout

inline fun MotionLayout.onNextTransitionCompleted(crossinline block: () -> Unit) {
    addTransitionListener(
        TransitionCompletedOneOff(
            TransitionCompletedOneOff.TransitionCompletedListener { block() }
        )
    )
}
