/*
 * Opens a camera capturer for a requested facing and stands as its observer, copying each frame to
 * an optional sink before passing it on. Zoom, focus, exposure, torch and switch requests are
 * forwarded to the capturer, and each logs and returns a default when no capturer exists.
 * startCapture enumerates devices, records their count, installs this object as observer and
 * stores what getObserver then returns as the next frame target. getZooms must run before setZoom,
 * since it fills the zoom list that setZoom searches. The torch setting is kept and re-applied
 * whenever the capturer reports a start.
 */
package camera.control;

import android.content.Context;

import rtc.core.MuteCallback;
import rtc.core.RoomConfig;
import video.sink.GatedVideoSink;

import java.util.ArrayList;
import java.util.List;

import rtc.base.CameraEnumerator;
import rtc.base.CameraEnumeratorImpl;
import rtc.base.CapturerBase;
import rtc.base.CapturerObserver;
import rtc.base.VideoCapturer;

import org.webrtc.Camera2Enumerator;
import org.webrtc.Logging;
import org.webrtc.VideoFrame;

public class CameraManager implements CapturerObserver {
    private Context appContext;
    private VideoCapturer capture;
    /**
     * Set only by createCapturer; it stays 0 until then, so switching is refused.
     */
    private int cameraCount;
    private RoomConfig cameraFacing;
    private GatedVideoSink frameListener;
    private CapturerObserver captureHandle;
    private CameraStateListener stateListener;
    private boolean torchOn = false;
    /**
     * Zoom levels as floats, filled by getZooms and searched by setZoom.
     */
    private List<Float> zoomValues;

    /**
     * The given capturer is cast to VideoCapturer; startCapture later replaces it.
     */
    public CameraManager(Context context, CapturerBase requestCapture, RoomConfig videoMode) {
        this.appContext = context;
        this.capture = (VideoCapturer) requestCapture;
        this.cameraFacing = videoMode;
    }

    /**
     * Returns the first device that matches the facing and whose capturer is created, or null when
     * there are no devices or none fits.
     */
    private VideoCapturer createCapturer(CameraEnumerator enumerator) {
        String[] deviceNames = enumerator.getDeviceNames();
        this.cameraCount = deviceNames.length;
        if (this.cameraCount == 0) {
            Logging.d("CameraManager", "Error: no camera!");
            return null;
        }
        Logging.b("CameraManager", "Looking for cameras.");
        for (String deviceName : deviceNames) {
            if (matchesFacing(enumerator, deviceName)) {
                Logging.k("CameraManager", "Creating camera capturer.");
                VideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }
        return null;
    }

    // With a single camera any device matches the requested facing
    private boolean matchesFacing(CameraEnumerator enumerator, String deviceName) {
        // A front request accepts only front-facing devices, and any other facing accepts only
        // devices that are not front-facing.
        return this.cameraCount == 1 || (this.cameraFacing.getCameraFacing() == RoomConfig.CameraFacing.FRONT && enumerator.isFrontFacing(deviceName)) || (this.cameraFacing.getCameraFacing() != RoomConfig.CameraFacing.FRONT && !enumerator.isFrontFacing(deviceName));
    }

    /**
     * Switching needs a capturer and at least two cameras. The outcome reaches the callback as
     * onMuteChanged with the new front flag, or as onTrackRemoved with the error text.
     */
    private void performSwitch(MuteCallback callback) {
        if (this.capture == null) {
            Logging.d("CameraManager", "Failed to switch camera. video capture is null");
        } else if (this.cameraCount < 2) {
            Logging.d("CameraManager", "Failed to switch camera. The number of camera is less than 2");
        } else {
            Logging.k("CameraManager", "Switch camera");
            this.capture.switchCamera(new VideoCapturer.SwitchListener() {
                @Override
                public void onCameraSwitchDone(boolean frontCamera) {
                    if (callback != null) {
                        callback.onMuteChanged(frontCamera);
                    }
                }

                @Override
                public void onCameraSwitchError(String errorDescription) {
                    if (callback != null) {
                        callback.onTrackRemoved(errorDescription);
                    }
                }
            });
        }
    }

    private boolean isCamera2Supported() {
        return Camera2Enumerator.m(this.appContext);
    }

    public VideoCapturer startCapture() {
        // The camera2 check is only logged; the enumerator is set to use camera2 regardless.
        Logging.k("CameraManager", "Creating capture using camera2: " + isCamera2Supported());
        CameraEnumeratorImpl enumerator = new CameraEnumeratorImpl(true);
        enumerator.setCamera2Enabled(true);
        this.capture = createCapturer(enumerator);
        if (this.capture != null) {
            this.capture.setObserver(this);
            this.captureHandle = this.capture.getObserver();
            return this.capture;
        }
        Logging.d("CameraManager", "Failed to open camera");
        return null;
    }

    /**
     * The sink sees every frame, while frames for which t() is true are not passed on. The onward
     * observer is fetched lazily when it was not stored at start.
     */
    @Override
    public void onFrameCaptured(VideoFrame frame) {
        if (this.frameListener != null) {
            this.frameListener.onFrame(frame);
        }
        if (!frame.t()) {
            if (this.captureHandle == null) {
                this.captureHandle = this.capture.getObserver();
            }
            this.captureHandle.onFrameCaptured(frame);
        }
    }

    /**
     * The level must equal one returned by getZooms exactly; e.g. stored 1.0, 1.5, 2.0 make 1.5
     * select index 1, while 1.4 is rejected.
     */
    public void setZoom(float level) {
        if (this.capture == null) {
            Logging.o("CameraManager", "setZoom error: video capture is null");
        } else if (this.zoomValues != null) {
            int index = this.zoomValues.indexOf(Float.valueOf(level));
            if (index >= 0) {
                this.capture.setZoomIndex(index);
            } else {
                Logging.o("CameraManager", "setZoom failed, invalid value.");
            }
        } else {
            Logging.o("CameraManager", "setZoom failed, must call getZooms first.");
        }
    }

    public void manualFocus(float viewWidth, float viewHeight, int x, int y) {
        if (this.capture == null) {
            Logging.d("CameraManager", "manualFocus Error: video capture is null");
        } else {
            this.capture.focus(viewWidth, viewHeight, x, y);
        }
    }

    public void setExposureCompensation(int ev) {
        if (this.capture == null) {
            Logging.o("CameraManager", "setExposureCompensation error: video capture is null");
        } else {
            this.capture.setExposure(ev);
        }
    }

    public void switchCamera(MuteCallback callback) {
        performSwitch(callback);
    }

    public void setFrameListener(GatedVideoSink listener) {
        this.frameListener = listener;
    }

    @Override
    public void onCapturerStopped() {
        if (this.stateListener != null) {
            this.stateListener.onStopped();
        }
    }

    /**
     * Re-applies the stored torch flag on every start.
     */
    @Override
    public void onCapturerStarted(boolean success) {
        setTorch(this.torchOn);
        if (this.stateListener != null) {
            this.stateListener.onStarted();
        }
    }

    @Override
    public void onDisposed() {
    }

    public void setStateListener(CameraStateListener listener) {
        this.stateListener = listener;
    }

    /**
     * The flag is stored even without a capturer, so it takes effect once one starts.
     */
    public void setTorch(boolean on) {
        this.torchOn = on;
        if (this.capture != null) {
            this.capture.setTorchEnabled(on);
        }
    }

    /**
     * Returns the capturer's result from setTorchMode, or false with no capturer.
     */
    public boolean turnLightOn() {
        if (this.capture != null) {
            return this.capture.setTorchMode(true);
        }
        Logging.d("CameraManager", "turnLightOn Error: video capture is null");
        return false;
    }

    public boolean turnLightOff() {
        if (this.capture != null) {
            return this.capture.setTorchMode(false);
        }
        Logging.d("CameraManager", "turnLightOff Error: video capture is null");
        return false;
    }

    /**
     * Reads 0 when no capturer exists.
     */
    public int getMaxExposureCompensation() {
        if (this.capture != null) {
            return this.capture.getMaxExposure();
        }
        Logging.o("CameraManager", "getMaxExposureCompensation error: video capture is null");
        return 0;
    }

    /**
     * Reads 0 when no capturer exists.
     */
    public int getMinExposureCompensation() {
        if (this.capture != null) {
            return this.capture.getMinExposure();
        }
        Logging.o("CameraManager", "getMinExposureCompensation error: video capture is null");
        return 0;
    }

    /**
     * With no capturer, returns null and leaves the stored list as it is. A null list from the
     * capturer clears the stored list, so setZoom then refuses.
     */
    public List<Float> getZooms() {
        if (this.capture == null) {
            Logging.o("CameraManager", "getZooms error: video capture is null");
            return null;
        }
        List<Integer> zoomList = this.capture.getZoomValues();
        if (zoomList != null) {
            this.zoomValues = new ArrayList(zoomList.size());
            // Zoom values are reported in hundredths
            for (Integer zoom : zoomList) {
                // E.g. 150 becomes 1.5.
                this.zoomValues.add(Float.valueOf(((float) zoom.intValue()) / 100.0f));
            }
        } else {
            this.zoomValues = null;
        }
        Logging.k("CameraManager", "get zoom values: " + this.zoomValues);
        return this.zoomValues;
    }
}
