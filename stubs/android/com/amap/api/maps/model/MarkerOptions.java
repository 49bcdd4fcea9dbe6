// Stand-in for AMap 3D map SDK (com.amap.api.maps.model.MarkerOptions): how a marker is added.
package com.amap.api.maps.model;

/**
 * Only position and icon can be read back here; AMap's MarkerOptions also has getters for the
 * title, draggable and flat settings.
 */
public final class MarkerOptions {

    private LatLng position;
    private String title;
    private boolean draggable;
    private BitmapDescriptor icon;
    private boolean flat;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions setFlat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
