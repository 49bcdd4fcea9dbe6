// Stand-in for AMap search SDK (com.amap.api.services.geocoder.GeocodeSearch): looks a place name up
// with the stub backend's route "geocode". On failure the listener gets a null result and the AMap code.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapBackend;
import com.amap.api.services.core.LatLonPoint;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    private OnGeocodeSearchListener listener;

    /**
     * The context is unused here; AMap's GeocodeSearch needs it to reach its servers.
     */
    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        JsonObject body = new JsonObject();
        body.addProperty("address", query.getLocationName());
        body.addProperty("city", query.getCity());
        AMapBackend.post("geocode", body, (data, code, msg) -> {
            GeocodeResult result = null;
            int resultCode = code;
            if (code == AMapBackend.CODE_SUCCESS) {
                if (data != null && data.isJsonArray()) {
                    List<GeocodeAddress> list = new ArrayList<>();
                    for (JsonElement element : data.getAsJsonArray()) {
                        AMapBackend.Place place = AMapBackend.place(element);
                        list.add(new GeocodeAddress(new LatLonPoint(place.lat, place.lng)));
                    }
                    result = new GeocodeResult(list);
                } else {
                    resultCode = AMapBackend.CODE_PARSE_ERROR;
                }
            }
            if (listener != null) {
                listener.onGeocodeSearched(result, resultCode);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
