/*
 * Small view helpers that enlarge a child's touch target via its parent and attach throttled click
 * handling from Java.
 */
package com.landavik.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import kotlin.Unit;

public class ViewUtil {
    public static void expandTouchArea(View parent, View child, int expandBy) {
        // The work is posted so it runs after layout, when the hit rect is valid; a 10,10,50,50
        // rect with expandBy 8 becomes 2,2,58,58 in parent coordinates.
        parent.post(() -> {
            final Rect bounds = new Rect();
            child.getHitRect(bounds);
            bounds.top -= expandBy;
            bounds.left -= expandBy;
            bounds.right += expandBy;
            bounds.bottom += expandBy;
            // A parent holds a single TouchDelegate, so a later call on the same parent replaces
            // this one.
            parent.setTouchDelegate(new TouchDelegate(bounds, child));
        });
    }

    public static void setThrottledOnClickListener(View view, ClickListener listener) {
        // The Kotlin extension expects a function returning Unit, so the Java listener is wrapped
        // and Unit.INSTANCE returned.
        ViewExtKt.setThrottledOnClickListener(view, (v) -> {
            listener.onClick();
            return Unit.INSTANCE;
        });
    }

    public interface ClickListener {
        void onClick();
    }
}
