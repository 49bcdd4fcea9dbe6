// Stand-in for AMap 3D map SDK (com.amap.api.maps.AMap): the map controller behind a MapView. It keeps
// the camera position and the markers; MapView draws them.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** Moves at once; the camera listener hears of it (change, then finish) on the main thread. */
    public void moveCamera(CameraUpdate update) {
        final CameraPosition moved = update.applyTo(camera);
        camera = moved;
        view.invalidate();
        main.post(() -> {
            OnCameraChangeListener l = cameraChangeListener;
            if (l != null) {
                l.onCameraChange(moved);
                l.onCameraChangeFinish(moved);
            }
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
        view.invalidate();
    }

    List<Marker> markers() {
        return markers;
    }

    /** A drag of the map by the user: the camera follows and the listener hears each step. */
    void dragTo(LatLng target, boolean finished) {
        camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
        view.invalidate();
        OnCameraChangeListener l = cameraChangeListener;
        if (l == null) return;
        if (finished) {
            l.onCameraChangeFinish(camera);
        } else {
            l.onCameraChange(camera);
        }
    }

    void click(LatLng point) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    void release() {
        markers.clear();
        cameraChangeListener = null;
        mapClickListener = null;
        main.removeCallbacksAndMessages(null);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    /**
     * This listener is declared, but this stub's AMap has no setter for it and never calls it,
     * unlike the SDK's AMap, which has setOnMarkerClickListener.
     */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
