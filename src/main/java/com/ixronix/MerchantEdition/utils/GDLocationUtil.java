/*
 * Wraps one static AMap location client that makes single high-accuracy location requests, and
 * caches the last successful result in sLocation. init must run first: getCurrentLocation silently
 * does nothing while the client is null, and destroy calls straight into the client. getLocation
 * answers from the cache when it holds a result, and otherwise starts a new request whose callback
 * stops the client once a result arrives.
 */
package com.ixronix.MerchantEdition.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

public class GDLocationUtil {
    private static AMapLocationClient mLocationClient;
    public static AMapLocationClientOption mLocationOption;
    public interface MyLocationListener {
        void result(AMapLocation location);
    }
    /**
     * Holds the last result that reported error code 0. It stays null until a request succeeds and
     * is never cleared here, so every later getLocation call reuses it instead of asking again.
     */
    public static AMapLocation sLocation;

    public static void init(Context context) {
        //初始化client
        mLocationClient = new AMapLocationClient(context);
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The option object is passed to the client at this point, and the setters below change
        // that same object afterwards.
        mLocationClient.setLocationOption(mLocationOption);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        // Once mode asks for a single result each time startLocation is called.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(20000);
    }

    /**
     * 获取位置，有缓存时直接返回缓存
     */
    public static void getLocation(MyLocationListener listener) {
        // With no cached result the listener is called back later from the client's callback; with
        // a cached result it is called right away, before this method returns.
        if (sLocation == null) {
            getCurrentLocation(listener);
        } else {
            listener.result(sLocation);
        }
    }

    public static void getCurrentLocation(MyLocationListener listener) {
        if (mLocationClient == null) {
            return;
        }
        //设置定位回调监听
        mLocationClient.setLocationListener(aMapLocation -> {
            // Any non-null result stops the client; only one that reports no error is cached.
            if (aMapLocation != null) {
                mLocationClient.stopLocation();
                if (aMapLocation.getErrorCode() == 0) {
                    sLocation = aMapLocation;
                }
                listener.result(aMapLocation);
            }
        });
        mLocationClient.startLocation();
    }

    public static void destroy() {
        mLocationClient.onDestroy();
    }
}
