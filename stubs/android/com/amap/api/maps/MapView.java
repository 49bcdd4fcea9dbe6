// Stand-in for AMap 3D map SDK (com.amap.api.maps.MapView): a plain view that draws the camera's
// area (Web Mercator, no tiles) with the markers on it, and pans the camera when the user drags it.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends View {

    private static final double TILE = 256.0;

    private final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final int touchSlop;
    private AMap map;
    private boolean destroyed;
    private float downX, downY;
    private double downCenterX, downCenterY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pinPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        gridPaint.setColor(Color.rgb(0xDD, 0xD8, 0xCE));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        destroyed = false;
        getMap();
    }

    public void onResume() {
        invalidate();
    }

    public void onPause() {
        dragging = false;
    }

    public void onDestroy() {
        destroyed = true;
        if (map != null) {
            map.release();
        }
    }

    /** Pixels of the whole world at the camera's zoom. */
    private double worldSize() {
        return TILE * getResources().getDisplayMetrics().density
                * Math.pow(2, getMap().getCameraPosition().zoom);
    }

    private static double worldX(double lng, double world) {
        return (lng + 180.0) / 360.0 * world;
    }

    private static double worldY(double lat, double world) {
        double phi = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat)));
        return (1 - Math.log(Math.tan(phi) + 1 / Math.cos(phi)) / Math.PI) / 2 * world;
    }

    private static LatLng fromWorld(double x, double y, double world) {
        double lng = x / world * 360.0 - 180.0;
        double n = Math.PI * (1 - 2 * y / world);
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        if (destroyed) return;
        CameraPosition camera = getMap().getCameraPosition();
        double world = worldSize();
        double cx = worldX(camera.target.longitude, world) - getWidth() / 2.0;
        double cy = worldY(camera.target.latitude, world) - getHeight() / 2.0;
        // Lines every 256 px of world space, so a pan shows movement.
        float step = (float) TILE;
        for (float x = (float) (-(cx % step)); x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), gridPaint);
        }
        for (float y = (float) (-(cy % step)); y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
        for (Marker marker : getMap().markers()) {
            LatLng p = marker.getOptions().getPosition();
            if (p == null) continue;
            float x = (float) (worldX(p.longitude, world) - cx);
            float y = (float) (worldY(p.latitude, world) - cy);
            BitmapDescriptor icon = marker.getOptions().getIcon();
            Bitmap bitmap = icon == null ? null : icon.getBitmap();
            // A marker without an icon is drawn here as a plain blue circle, not the SDK's default
            // marker image.
            if (bitmap != null) {
                // Anchored at the middle of its bottom edge.
                canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight(), null);
            } else {
                float r = 8 * getResources().getDisplayMetrics().density;
                canvas.drawCircle(x, y - r, r, pinPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (destroyed || !isEnabled()) return false;
        double world = worldSize();
        // Only one-finger drags and taps are handled, and UiSettings are never consulted, so pinch
        // and double-tap zoom, which the SDK's map supports, do nothing in this stub.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                CameraPosition camera = getMap().getCameraPosition();
                downX = event.getX();
                downY = event.getY();
                downCenterX = worldX(camera.target.longitude, world);
                downCenterY = worldY(camera.target.latitude, world);
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    getMap().dragTo(fromWorld(downCenterX - dx, downCenterY - dy, world), false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    getMap().dragTo(fromWorld(downCenterX - (event.getX() - downX),
                            downCenterY - (event.getY() - downY), world), true);
                } else {
                    performClick();
                    getMap().click(fromWorld(downCenterX - getWidth() / 2.0 + event.getX(),
                            downCenterY - getHeight() / 2.0 + event.getY(), world));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    getMap().dragTo(getMap().getCameraPosition().target, true);
                }
                return true;
            default:
                return true;
        }
    }
}
