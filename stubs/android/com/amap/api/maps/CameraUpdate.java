// Stand-in for AMap 3D map SDK (com.amap.api.maps.CameraUpdate): a camera move to apply to the map.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {

    private final LatLng target;
    private final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /** The position the camera has after this move, starting from the given one. */
    CameraPosition applyTo(CameraPosition from) {
        float z = Math.max(AMap.MIN_ZOOM, Math.min(AMap.MAX_ZOOM, zoom));
        return new CameraPosition(target, z, from.tilt, from.bearing);
    }
}
