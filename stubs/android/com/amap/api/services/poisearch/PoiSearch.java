// Stand-in for AMap search SDK (com.amap.api.services.poisearch.PoiSearch): POI search, by keyword in a
// city or around a point, answered by the stub backend's route "poiAround". The listener always gets a
// PoiResult (empty when the search failed) and the AMap code (1000 = success).
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapBackend;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class PoiSearch {

    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is unused here; AMap's PoiSearch needs it to reach its servers.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        JsonObject body = new JsonObject();
        body.addProperty("keyword", query.queryString);
        body.addProperty("city", query.city);
        body.addProperty("page", query.pageNum);
        body.addProperty("pageSize", query.pageSize);
        final SearchBound b = bound;
        if (b != null) {
            body.addProperty("lat", b.center.getLatitude());
            body.addProperty("lng", b.center.getLongitude());
            body.addProperty("radius", b.radius);
        }
        AMapBackend.post("poiAround", body, (data, code, msg) -> {
            ArrayList<PoiItem> pois = new ArrayList<>();
            int resultCode = code;
            if (code == AMapBackend.CODE_SUCCESS) {
                if (data != null && data.isJsonArray()) {
                    for (JsonElement element : data.getAsJsonArray()) {
                        pois.add(toPoi(AMapBackend.place(element), b));
                    }
                } else if (data != null && !data.isJsonNull()) {
                    resultCode = AMapBackend.CODE_PARSE_ERROR;
                }
            }
            if (listener != null) {
                listener.onPoiSearched(new PoiResult(pois), resultCode);
            }
        });
    }

    private static PoiItem toPoi(AMapBackend.Place place, SearchBound bound) {
        PoiItem item = new PoiItem(new LatLonPoint(place.lat, place.lng), place.name, place.address);
        item.setProvinceName(place.province);
        item.setCityName(place.city);
        item.setAdName(place.district);
        if (bound != null) {
            item.setDistance((int) Math.round(AMapBackend.distance(bound.center.getLatitude(),
                    bound.center.getLongitude(), place.lat, place.lng)));
        }
        return item;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {

        private final String queryString;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 0;

        /** keyword, POI type (the stub backend has none, so it is not sent) and city to search in. */
        public Query(String query, String category, String city) {
            this.queryString = query == null ? "" : query;
            this.city = city == null ? "" : city;
        }

        public String getQueryString() {
            return queryString;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = Math.max(1, pageSize);
        }

        public void setPageNum(int pageNum) {
            this.pageNum = Math.max(0, pageNum);
        }
    }

    public static class SearchBound {

        private final LatLonPoint center;
        private final int radius;

        /** A circle of radiusInMeters around center; the backend answers nearest first. */
        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }
}
