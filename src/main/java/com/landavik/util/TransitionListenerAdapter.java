/*
 * Implements all five transition callbacks with empty bodies and is not abstract, so an anonymous
 * subclass that overrides only onTransitionEnd, for example, needs no stubs for start, cancel,
 * pause or resume.
 */
package com.landavik.util;

import android.transition.Transition;

/**
 * A Transition.TransitionListener that does nothing, so users override only the callbacks they need.
 */
public class TransitionListenerAdapter implements Transition.TransitionListener {
    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
