/*
 * Wraps one shared AMap location client held in static fields. initLocation must run first: it
 * creates the client and a high-accuracy, one-shot option set. requestLocation installs a listener
 * and starts locating. getLocation answers from the cached lastLocation or falls back to
 * requestLocation, and destroyLocation releases the client.
 */
package app.helper;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

public class LocationHelper {

    public interface LocationCallback {
        void onLocation(AMapLocation data);
    }

    private static AMapLocationClient locationClient;
    public static AMapLocationClientOption locationOption;


    /**
     * 销毁，退出客户端调用
     */
    public static void destroyLocation() {
        // Needs initLocation first; with no client this throws a NullPointerException.
        locationClient.onDestroy();
    }

    public static void requestLocation(final LocationCallback callback) {
        // Before initLocation, this returns without ever calling callback.
        if (locationClient == null) return;

        //设置定位回调监听
        locationClient.setLocationListener(aMapLocation -> {
            if (aMapLocation != null) {
                // Null results are ignored. The first non-null result stops locating and is handed
                // to callback; only a successful one is cached in lastLocation.
                locationClient.stopLocation();
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    lastLocation = aMapLocation;
                }
                callback.onLocation(aMapLocation);
            }
        });
        // 开启定位
        locationClient.startLocation();
    }

    /**
     * Written only on a successful result and never cleared in this class. After one success,
     * getLocation keeps returning that same position without locating again.
     */
    public static AMapLocation lastLocation;

    /**
     * 获取 最后一次定位成功的数据，如果没有则重新定位
     *
     * @param callback 回调函数
     */
    public static void getLocation(final LocationCallback callback) {
        if (lastLocation == null) {
            // No cached success yet, so a new fix is requested. A failed result still reaches the
            // callback but is not cached.
            requestLocation(callback);
        } else {
            // Cached path: the callback runs at once, on the caller's thread.
            callback.onLocation(lastLocation);
        }
    }


    /**
     * 设置定位参数
     */
    public static void initLocation(Context mContext) {
        // 初始化定位
        locationClient = new AMapLocationClient(mContext);
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClient.setLocationOption(locationOption);
        //设置返回地址信息
        locationOption.setNeedAddress(true);
        // 设置单次定位
        locationOption.setOnceLocation(true);
        //设置强制刷新WIFI
        locationOption.setWifiActiveScan(true);
        //设置不允许模拟位置
        locationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(20 * 1000);
    }
}
