// Stand-in for PLDroidMediaStreaming (com.qiniu.pili.droid.streaming.MediaStreamingManager): camera and
// RTMP push are a device and a server that are not here. The manager keeps the settings and walks the
// states the real one reports: resume() opens the camera (PREPARING, then READY, or OPEN_CAMERA_FAIL
// without the CAMERA permission), startStreaming() pushes (CONNECTING, then STREAMING), and
// stopStreaming()/pause() end the push (SHUTDOWN). State changes reach the listener on the main thread.
// No frames are encoded, so no stream status or audio frames are reported.
package com.qiniu.pili.droid.streaming;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class MediaStreamingManager {

    private static final String TAG = "MediaStreamingManager";

    private final Context context;
    private final GLSurfaceView preview;
    private final AVCodecType codecType;
    private final Handler main = new Handler(Looper.getMainLooper());
    private CameraStreamingSetting cameraSetting;
    private StreamingProfile profile;
    private StreamingStateChangedListener stateListener;
    private StreamingSessionListener sessionListener;
    private StreamStatusCallback statusCallback;
    private AudioSourceCallback audioSourceCallback;
    private boolean cameraOpen;
    private boolean streaming;
    private boolean destroyed;

    public MediaStreamingManager(Context context, GLSurfaceView preview, AVCodecType codecType) {
        this.context = context;
        this.preview = preview;
        this.codecType = codecType;
    }

    public boolean prepare(CameraStreamingSetting cameraSetting, StreamingProfile profile) {
        this.cameraSetting = cameraSetting;
        this.profile = profile;
        // This stub always returns true because it only keeps the settings, while the library's
        // prepare sets up the preview and encoders and can fail.
        return true;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        stateListener = listener;
    }

    public void setStreamingSessionListener(StreamingSessionListener listener) {
        sessionListener = listener;
    }

    public void setStreamStatusCallback(StreamStatusCallback callback) {
        statusCallback = callback;
    }

    public void setAudioSourceCallback(AudioSourceCallback callback) {
        audioSourceCallback = callback;
    }

    /** Opens the camera of the prepared setting. */
    public synchronized boolean resume() {
        if (destroyed || cameraSetting == null || cameraOpen) return false;
        report(StreamingState.PREPARING);
        if (context.checkCallingOrSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            report(StreamingState.OPEN_CAMERA_FAIL);
            return false;
        }
        cameraOpen = true;
        report(StreamingState.READY);
        return true;
    }

    /** Ends a running push and closes the camera. */
    public synchronized void pause() {
        if (streaming) {
            streaming = false;
            report(StreamingState.SHUTDOWN);
        }
        cameraOpen = false;
    }

    /** False unless the camera is open, a publish URL is set and no push is running. */
    public synchronized boolean startStreaming() {
        if (destroyed || !cameraOpen || streaming || profile == null || profile.getPublishUrl() == null) {
            return false;
        }
        streaming = true;
        // This stub makes no connection and reports STREAMING at once, while the library reports
        // it only after the RTMP server accepts the push.
        report(StreamingState.CONNECTING);
        report(StreamingState.STREAMING);
        return true;
    }

    public synchronized boolean stopStreaming() {
        if (!streaming) return false;
        streaming = false;
        report(StreamingState.SHUTDOWN);
        return true;
    }

    public synchronized void destroy() {
        pause();
        destroyed = true;
        stateListener = null;
        sessionListener = null;
        statusCallback = null;
        audioSourceCallback = null;
    }

    private void report(final StreamingState state) {
        if (StreamingEnv.isLoggable(Log.INFO)) {
            Log.i(TAG, state + " " + (profile == null ? "" : String.valueOf(profile.getPublishUrl())));
        }
        final StreamingStateChangedListener listener = stateListener;
        if (listener != null) {
            main.post(() -> listener.onStateChanged(state, null));
        }
    }
}
