/*
 * Extends the Material bottom sheet behaviour with a one-way lock that turns off the sheet's own
 * touch handling.
 */
package com.landavik.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet behaviour that can be locked: a locked sheet is not dragged by touches on the
 * sheet itself, only by the nested scrolling of its content.
 */
public class LandavikBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    /**
     * Starts unlocked, and nothing here clears it once it is set.
     */
    private boolean locked = false;

    /**
     * This constructor signature lets a layout attach the behaviour through layout_behavior.
     */
    public LandavikBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void lock() {
        locked = true;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        // Short-circuits, so while the sheet is locked the base class never sees the event and
        // cannot start a drag.
        return !locked && super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        return !locked && super.onTouchEvent(parent, child, event);
    }
}
