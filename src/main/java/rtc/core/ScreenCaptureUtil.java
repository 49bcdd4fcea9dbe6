/*
 * Gates screen capture on Android API 21 and passes the permission request and the activity result
 * on to ScreenCapture.
 */
package rtc.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import app.rtc.capture.projection.ScreenCapture;

import org.webrtc.Logging;

/**
 * 屏幕共享工具类
 */
public class ScreenCaptureUtil {
    private static final String TAG = "QNScreenCaptureUtil";

    /**
     * 8000 ms, that is eight seconds.
     */
    public static final int TIMEOUT_MS = 8000;

    /**
     * 是否支持屏幕共享
     */
    public static boolean isScreenCaptureSupported() {
        // API level 21 is Android 5.0, the first release with the MediaProjection screen-capture
        // API.
        return Build.VERSION.SDK_INT >= 21;
    }

    /**
     * 处理屏幕共享授权结果
     *
     * @return 处理结果
     */
    public static boolean handleActivityResult(int resultCode, int requestCode, Intent data) {
        return ScreenCapture.onActivityResult(resultCode, requestCode, data);
    }

    /**
     * 请求屏幕共享权限
     *
     * @return 是否支持 android 5.0 以上
     */
    public static boolean startScreenCapture(Activity activity) {
        // True means the request was issued, not that the user granted it.
        if (isScreenCaptureSupported()) {
            ScreenCapture.requestPermission(activity);
            return true;
        } else {
            Logging.d(TAG, "OS API < 21, unable to use screen capture");
            return false;
        }
    }

}
