/*
 * Stand-in for the Google Maps SDK's GoogleMap: nothing is rendered. It keeps the camera position,
 * padding, map type, UI switches and the markers, polylines and polygons added to it. moveCamera
 * applies at once; animateCamera applies on the main looper's next turn (stopAnimation or a new
 * camera change before then cancels it). Each camera change calls the move-started, move and idle
 * listeners in that order. A tap on the map view goes to the marker-click listener when it hits a
 * visible marker (within 24 dp of its position), else to the map-click listener. A drag on it moves
 * the camera with the finger as a gesture: move-started once, move at each step, idle when the finger
 * lifts. The map's size is
 * its view's size, or the screen's before layout.
 */
package com.google.android.gms.maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;

    /**
     * These are fixed limits. Google's map reports its own through getMinZoomLevel and
     * getMaxZoomLevel, and they can change with place and map type.
     */
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final View view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Nothing in this stub reads these settings, so gesture or control switches change no
     * behaviour here, unlike on Google's map.
     */
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();

    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    int paddingLeft;
    int paddingTop;
    int paddingRight;
    int paddingBottom;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;

    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    private Runnable pendingAnimation;
    private CancelableCallback pendingCallback;

    GoogleMap(View view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        stopAnimation();
        applyCamera(update.target.on(this));
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        stopAnimation();
        // Worked out now, with the padding and size of this moment.
        CameraPosition target = update.target.on(this);
        // The whole change lands in one step with a single onCameraMove, while Google's animation
        // calls it on each frame for the animation's length.
        Runnable animation = new Runnable() {
            @Override
            public void run() {
                pendingAnimation = null;
                pendingCallback = null;
                applyCamera(target);
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
        pendingAnimation = animation;
        pendingCallback = callback;
        mainHandler.post(animation);
    }

    public void stopAnimation() {
        if (pendingAnimation == null) {
            return;
        }
        mainHandler.removeCallbacks(pendingAnimation);
        CancelableCallback callback = pendingCallback;
        pendingAnimation = null;
        pendingCallback = null;
        if (callback != null) {
            callback.onCancel();
        }
    }

    private void applyCamera(CameraPosition target) {
        // Started is reported before the camera changes, so listeners still read the old position.
        if (cameraMoveStartedListener != null) {
            cameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        }
        cameraPosition = target;
        if (cameraMoveListener != null) {
            cameraMoveListener.onCameraMove();
        }
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled
                && view.getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && view.getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    /**
     * The options are not passed on, so the polyline keeps none of the points or style that
     * Google's map would draw. addPolygon does the same with its options.
     */
    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(polygons);
        polygons.add(polygon);
        return polygon;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        polygons.clear();
    }

    void onTap(float x, float y) {
        Projection projection = getProjection();
        // Markers are hit within a fixed 24 dp circle around their position, while Google's map
        // tests the bounds of the drawn icon and its anchor.
        float reach = 24 * density();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Point point = projection.toScreenLocation(marker.getPosition());
            if (marker.isVisible() && Math.hypot(point.x - x, point.y - y) <= reach) {
                if (markerClickListener != null) {
                    // The returned boolean is ignored. On false, Google's map also centres the
                    // camera on the marker and opens its info window, which this stub never does.
                    markerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
        }
    }

    /** A finger moved the map by dx, dy pixels: the point under it stays under it. */
    void onDrag(float dx, float dy, boolean first) {
        if (first) {
            stopAnimation();
            if (cameraMoveStartedListener != null) {
                cameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
            }
        }
        Projection projection = getProjection();
        Point center = projection.toScreenLocation(cameraPosition.target);
        LatLng target = projection.fromScreenLocation(new Point(Math.round(center.x - dx), Math.round(center.y - dy)));
        cameraPosition = new CameraPosition(target, cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing);
        if (cameraMoveListener != null) {
            cameraMoveListener.onCameraMove();
        }
    }

    void onDragEnd() {
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    int width() {
        return view.getWidth() > 0 ? view.getWidth() : displayMetrics().widthPixels;
    }

    int height() {
        return view.getHeight() > 0 ? view.getHeight() : displayMetrics().heightPixels;
    }

    float density() {
        return displayMetrics().density;
    }

    private DisplayMetrics displayMetrics() {
        return view.getResources().getDisplayMetrics();
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
