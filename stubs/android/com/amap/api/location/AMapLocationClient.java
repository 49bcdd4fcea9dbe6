// Stand-in for AMap location SDK (com.amap.api.location.AMapLocationClient): the device's position
// source. The position is a setting: the system properties "amap.lat" and "amap.lng" (degrees), or
// DEFAULT_LAT/DEFAULT_LNG when unset. With the option's needAddress the address comes from the stub
// backend's reverse geocoding (route "regeocode"). Fixes reach the listener on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapBackend;
import com.google.gson.JsonObject;

public class AMapLocationClient {

    public static final double DEFAULT_LAT = 39.908823;
    public static final double DEFAULT_LNG = 116.397470;

    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    /** Bumped on every start and stop, so a fix that was under way for an earlier run is dropped. */
    private int run;

    /**
     * The context is ignored in this stub, unlike the SDK's client, which uses it to reach the
     * device's location services.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        final int thisRun = ++run;
        main.removeCallbacksAndMessages(null);
        main.post(() -> locate(thisRun));
    }

    public void stopLocation() {
        started = false;
        run++;
        main.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void locate(int thisRun) {
        final AMapLocation fix = new AMapLocation("lbs");
        fix.setTime(System.currentTimeMillis());
        try {
            fix.setLatitude(Double.parseDouble(System.getProperty("amap.lat", String.valueOf(DEFAULT_LAT))));
            fix.setLongitude(Double.parseDouble(System.getProperty("amap.lng", String.valueOf(DEFAULT_LNG))));
        } catch (NumberFormatException e) {
            fix.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            fix.setErrorInfo("bad position setting: " + e.getMessage());
            deliver(thisRun, fix);
            return;
        }
        if (!option.isNeedAddress()) {
            deliver(thisRun, fix);
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("lat", fix.getLatitude());
        body.addProperty("lng", fix.getLongitude());
        AMapBackend.post("regeocode", body, (data, code, msg) -> {
            if (code == AMapBackend.CODE_SUCCESS && data != null && data.isJsonObject()) {
                AMapBackend.Place place = AMapBackend.place(data);
                fix.setProvince(place.province);
                fix.setCity(place.city);
                fix.setDistrict(place.district);
                fix.setAddress(place.address);
            } else {
                fix.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_CONNECTION);
                fix.setErrorInfo("address lookup failed (" + code + "): " + msg);
            }
            deliver(thisRun, fix);
        });
    }

    private void deliver(int thisRun, AMapLocation fix) {
        if (thisRun != run || !started) return;
        if (option.isOnceLocation()) {
            started = false;
        } else {
            main.postDelayed(() -> locate(thisRun), option.getInterval());
        }
        if (listener != null) {
            listener.onLocationChanged(fix);
        }
    }
}
