/*
 * Adapts MotionLayout's transition listener into a single callback that fires when a transition
 * completes and then unregisters itself.
 */
package com.landavik.util;

import androidx.constraintlayout.motion.widget.MotionLayout;

public class TransitionCompletedOneOff implements MotionLayout.TransitionListener {
    private final TransitionCompletedListener listener;

    public TransitionCompletedOneOff(TransitionCompletedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int i, int i1) {

    }

    @Override
    public void onTransitionChange(MotionLayout motionLayout, int i, int i1, float v) {

    }

    /**
     * The first completed transition unregisters this listener before calling back, so the
     * callback runs once per registration and later transitions started from it are not reported
     * here.
     */
    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int i) {
        motionLayout.removeTransitionListener(this);
        listener.onTransitionDone();
    }

    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int i, boolean b, float v) {

    }

    public interface TransitionCompletedListener {
        void onTransitionDone();
    }
}
