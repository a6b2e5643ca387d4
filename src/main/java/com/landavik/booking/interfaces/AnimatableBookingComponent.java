/*
 * Contract for parts of the booking screen that animate in and out, with State naming the two
 * states.
 */
package com.landavik.booking.interfaces;

import javax.annotation.Nullable;

/**
 * A part of the booking screen that animates in and out; the runnable, when given, runs once the
 * animation is done.
 */
public interface AnimatableBookingComponent {
    void show(@Nullable Runnable completion);

    void hide(@Nullable Runnable completion);

    enum State {
        SHOW,
        HIDE
    }
}
