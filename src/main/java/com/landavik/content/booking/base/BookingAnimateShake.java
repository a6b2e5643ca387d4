/*
 * Builds a shake animation for a view without starting it.
 */
package com.landavik.content.booking.base;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * A short horizontal shake, used to tell that an input was wrong.
 */
public final class BookingAnimateShake {
    private static final long DURATION_MILLIS = 500;

    private BookingAnimateShake() {
    }

    /**
     * Returns the animator unstarted; the caller starts it.
     */
    public static ObjectAnimator shake(View view) {
        // The offsets are translationX pixels swinging ±25, then ±15, then ±6 before ending at 0,
        // so the view settles back in place.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, 25, -25, 25, -25, 15, -15, 6, -6, 0);
        animator.setDuration(DURATION_MILLIS);
        return animator;
    }
}
