/*
 * Asks the user for Android screen-capture consent and builds a frame capturer from the granted
 * result. requestPermission launches the system consent screen with request code 8000. The host
 * activity must pass its onActivityResult arguments to onActivityResult here, which records the
 * decision and keeps the returned Intent in static fields. createCapturer then wraps that Intent
 * in a ScreenFrameCapturer, or returns null when no grant has been recorded.
 */
package app.rtc.capture.projection;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

import media.capture.FrameCapturer;
import media.capture.ScreenFrameCapturer;

import org.webrtc.Logging;

/**
 * 提供录屏服务
 */
@TargetApi(21)
public final class ScreenCapture {

    private static Intent resultData;
    private static boolean permissionGranted;

    /**
     * Only results that carry this code change the stored grant state.
     */
    private static final int screenCaptureRequestCode = 8000;

    public static FrameCapturer createCapturer() {
        if (!permissionGranted) {
            Logging.d("ScreenCapture", "User didn't approve permission to screen capture.");
            return null;
        } else {
            return new ScreenFrameCapturer(resultData, new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    Logging.k("ScreenCapture", "Screen capture stopped.");
                }
            });
        }
    }

    public static void requestPermission(Activity activity) {
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) activity.getApplication()
                .getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        activity.startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), screenCaptureRequestCode);
    }

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == screenCaptureRequestCode) {
            // -1 is Activity.RESULT_OK, so any cancel or other code clears the grant; the old
            // Intent is kept but is no longer used.
            permissionGranted = resultCode == -1;
            if (permissionGranted) {
                resultData = data;
            }
        }
        // Returns the last recorded grant even when the request code belongs to some other
        // request.
        return permissionGranted;
    }
}
