/*
 * Stand-in for the Google Maps SDK's MapView: a plain view with a light grey background that owns
 * one stand-in GoogleMap and hands it to getMapAsync callers on the main looper's next turn. A tap
 * on it is passed to the map; a finger moved past the touch slop drags the map instead.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private GoogleMap map;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFFE8E8E8);
    }

    public void onCreate(Bundle savedInstanceState) {
        // The bundle is ignored here, unlike the SDK's MapView, which restores the map's state
        // from it.
        map();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // Accepted from any thread here, unlike the SDK, which requires the main thread.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map()));
    }

    private GoogleMap map() {
        if (map == null) {
            map = new GoogleMap(this);
        }
        return map;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging || Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    map().onDrag(x - lastX, y - lastY, !dragging);
                    dragging = true;
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map().onDragEnd();
                } else {
                    performClick();
                    map().onTap(x, y);
                }
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
