// Stand-in for AMap 3D map SDK (com.amap.api.maps.model.Marker): a marker placed on the map.
package com.amap.api.maps.model;

public final class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public MarkerOptions getOptions() {
        return options;
    }
}
