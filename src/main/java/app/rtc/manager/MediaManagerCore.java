/*
 * Builds and controls the local media for one room. The constructor picks a video path from the
 * RoomConfig: a CameraManager when neither screen capture nor external video is set, an
 * ExternalVideoManager for external video, and neither for screen capture. openCamera builds the
 * capturer and its video source, and createLocalStream wraps that source and an optional audio
 * source into tracks of one media stream, so openCamera must come first when video is enabled.
 * Mute and capture-start requests are posted to a private handler thread. Camera controls go
 * straight to the CameraManager and, without one, do nothing or return null, zero or false.
 */
package app.rtc.manager;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import app.rtc.capture.projection.ScreenCapture;
import app.video.external.ExternalVideoManager;
import camera.control.CameraManager;
import camera.control.CameraStateListener;
import rtc.core.MuteCallback;
import rtc.core.RoomConfig;
import rtc.core.VideoProfile;
import video.sink.GatedVideoSink;

import java.util.List;

import o.f.AudioSource;
import o.f.VideoCapturer;
import o.f.VideoSource;

import org.webrtc.AudioTrack;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoTrack;

public final class MediaManagerCore {
    private RoomConfig settings;
    private PeerConnectionFactory factory;
    private MediaConstraints constraints, pcConstraints;
    private MediaStream mediaStream;
    private Handler handler;
    private AudioTrack audioTrack;
    private VideoTrack videoTrack;
    /**
     * True once stopVideoCapture has acted on the capturer; startVideoCapture clears it so the
     * next stop acts again.
     */
    private boolean captureStopped;
    private VideoSource videoSource;
    private AudioSource audioSource;
    private VideoCapturer videoCapturer;

    private CameraManager cameraManager;
    private ExternalVideoManager legacyCameraManager;

    public MediaManagerCore(Context context, RoomConfig configuration, PeerConnectionFactory factory) {
        settings = configuration;
        mediaStream = null;
        this.factory = factory;

        // In screen-capture mode both managers stay null, which is why the camera controls below
        // check cameraManager first.
        if (!configuration.isScreenCapture() && !configuration.isExternalVideo()) {
            cameraManager = new CameraManager(context, videoCapturer, configuration);
        } else if (configuration.isExternalVideo()) {
            legacyCameraManager = new ExternalVideoManager();
        }

        // Requests posted to this handler run one at a time in posting order, so a mute queued
        // after startCaptureAsync runs after the capture-start call.
        HandlerThread ht = new HandlerThread(MediaManagerCore.class.getSimpleName());
        ht.start();
        handler = new Handler(ht.getLooper());
    }

    /**
     * Reached only through startCaptureAsync, so it runs on the handler thread. The capture
     * profile's width, height and frame rate are handed to the capturer; before openCamera, or
     * after an open that produced no capturer, nothing is passed on.
     */
    private void startVideoCapture() {
        if (videoSource != null && captureStopped) {
            captureStopped = false;
        }

        if (videoCapturer != null && settings != null) {
            Logging.k(MediaManagerCore.class.getSimpleName(), "Start video capture.");

            VideoProfile capProfile = settings.getCaptureProfile();
            videoCapturer.p(capProfile.width, capProfile.height, capProfile.frameRate);
            captureStopped = false;
        }
    }

    /**
     * The captureStopped guard keeps a second stop from calling n again; release relies on it
     * before dispose. An InterruptedException from n is swallowed and the flag is still set.
     */
    private void stopVideoCapture() {
        if (videoCapturer != null && !captureStopped) {
            Logging.k(MediaManagerCore.class.getSimpleName(), "Stop video capture.");
            try {
                videoCapturer.n();
            } catch (InterruptedException ignored) {
            }

            captureStopped = true;
        }
    }

    /**
     * Static accessors like this let the posted Runnables reach private members of the given
     * instance.
     */
    public static void runStartVideoCapture(MediaManagerCore r) {
        r.startVideoCapture();
    }

    public static void runSetVideoMuted(MediaManagerCore r, boolean muted) {
        r.applyVideoMute(muted);
    }

    public static CameraManager getCameraManager(MediaManagerCore r) {
        return r.cameraManager;
    }

    public static void runSetAudioMuted(MediaManagerCore r, boolean muted) {
        r.applyAudioMute(muted);
    }

    /**
     * The negated flag goes to the track, so mute=true passes false; before createLocalStream has
     * made a track the call does nothing.
     */
    private void applyVideoMute(boolean mute) {
        if (videoTrack != null) {
            videoTrack.h(!mute);
        }
    }

    private void applyAudioMute(boolean mute) {
        if (audioTrack != null) {
            audioTrack.h(!mute);
        }
    }

    /**
     * Returns null rather than an empty list when there is no camera manager, as in screen-capture
     * or external-video mode.
     */
    public List<Float> getZooms() {
        if (cameraManager == null) {
            Logging.o(MediaManagerCore.class.getSimpleName(), "getZooms error: mCameraManager is null, please initialize first!");
            return null;
        }
        return cameraManager.getZooms();
    }

    /**
     * The looper is quit first, so mute or capture-start requests still queued are dropped instead
     * of running against sources being torn down. The stream, audio source, capturer and video
     * source are then released in that order, the capturer being stopped before dispose, and each
     * field is nulled so a repeated release skips it.
     */
    public void release() {
        handler.getLooper().quit();

        if (mediaStream != null) {
            mediaStream.g();
            mediaStream = null;
            Logging.k(MediaManagerCore.class.getSimpleName(), "MediaStream closed");
        }

        if (audioSource != null) {
            audioSource.b();
            audioSource = null;
            Logging.k(MediaManagerCore.class.getSimpleName(), "AudioSource closed");
        }

        if (videoCapturer != null) {
            stopVideoCapture();
            videoCapturer.dispose();
            videoCapturer = null;
            Logging.k(MediaManagerCore.class.getSimpleName(), "VideoCapturer closed");
        }

        if (videoSource != null) {
            videoSource.b();
            videoSource = null;
            Logging.k(MediaManagerCore.class.getSimpleName(), "VideoSource closed");
        }
    }

    /**
     * Null until createConstraints runs; PeerConnectionManager.createConnection refuses a null
     * value.
     */
    public MediaConstraints getConstraints() {
        return constraints;
    }

    public void setZoom(float ratio) {
        if (cameraManager == null) {
            Logging.o(MediaManagerCore.class.getSimpleName(), "setZoom error: mCameraManager is null, please initialize first!");
            return;
        }
        cameraManager.setZoom(ratio);
    }

    public void manualFocus(float delta1, float delta2, int previewViewWidth, int previewViewHeight) {
        if (cameraManager == null) {
            Logging.o(MediaManagerCore.class.getSimpleName(), "manualFocus error: mCameraManager is null, please initialize first!");
            return;
        }
        cameraManager.manualFocus(delta1, delta2, previewViewWidth, previewViewHeight);
    }

    public void setExposureCompensation(int exposureCompensation) {
        if (cameraManager == null) {
            Logging.o(MediaManagerCore.class.getSimpleName(), "setExposureCompensation error: mCameraManager is null, please initialize first!");
            return;
        }
        cameraManager.setExposureCompensation(exposureCompensation);
    }

    /**
     * Posts a call to CameraManager.switchCamera with the given callback; with no camera manager
     * the posted task does nothing.
     */
    public void setCameraEventObserver(final MuteCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getCameraManager(MediaManagerCore.this) != null) {
                    getCameraManager(MediaManagerCore.this).switchCamera(callback);
                }
            }
        });
    }

    public void setCameraListener(CameraStateListener listener) {
        if (cameraManager != null) {
            cameraManager.setStateListener(listener);
        }
    }

    /**
     * Returns without building anything when the factory is missing, when video is disabled, or
     * when the chosen path yields no capturer. The branches test screen capture, then external
     * video, then camera, matching the constructor, so the manager used in each branch is the one
     * it created.
     */
    public void openCamera(Object frameContext, GatedVideoSink events) {
        if (factory == null) {
            Logging.d(MediaManagerCore.class.getSimpleName(), "Peerconnection mFactory is not created");
            return;
        }

        if (settings.isVideoEnabled()) {
            if (settings.isScreenCapture()) {
                videoCapturer = ScreenCapture.createCapturer();
            } else if (settings.isExternalVideo()) {
                videoCapturer = legacyCameraManager.createSource();
                legacyCameraManager.setSink(events);
            } else {
                videoCapturer = cameraManager.startCapture();
                cameraManager.setFrameListener(events);
            }
            // A null capturer leaves videoSource unset, and createLocalStream later stops with the
            // same open error.
            if (videoCapturer == null) {
                Logging.d(MediaManagerCore.class.getSimpleName(), "Error while opening camera");
                return;
            }

            // Create video source from the capturer.
            VideoProfile localProfile = settings.getLocalProfile();
            // The source takes the local profile, while startVideoCapture gives the capturer the
            // capture profile, so the two sizes and frame rates can differ.
            videoSource = factory.o(videoCapturer.m());
            videoSource.i(localProfile.width, localProfile.height, localProfile.frameRate);
        }
    }

    public void setVideoMuted(final boolean mute) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                runSetVideoMuted(MediaManagerCore.this, mute);
            }
        });
    }

    /**
     * Both objects start empty; constraints goes into each new peer connection and pcConstraints
     * feeds the audio source, so this has to run before a connection is created.
     */
    public void createConstraints(boolean hasAudio, boolean hasVideo) {
        constraints = new MediaConstraints();
        pcConstraints = new MediaConstraints();
    }

    /**
     * Frames are forwarded only in external-video mode; in camera or screen mode they are dropped
     * here.
     */
    public void onVideoFrame(byte[] frame, int w, int h, int degree, long ts) {
        if (legacyCameraManager != null) {
            legacyCameraManager.inputFrame(frame, w, h, degree, ts);
        }
    }

    /**
     * Builds a fresh object on each call. The two receive flags become "true" or "false" strings
     * in list a, and DtlsSrtpKeyAgreement is always added to list b; for example (true, false)
     * gives OfferToReceiveAudio=true and OfferToReceiveVideo=false.
     */
    public MediaConstraints createOfferConstraints(boolean offerToReceiveAudio, boolean offerToReceiveVideo) {
        Logging.b(MediaManagerCore.class.getSimpleName(), "sdp: audio = " + offerToReceiveAudio
                + ", video = " + offerToReceiveVideo);
        MediaConstraints sdpMediaConstraints = new MediaConstraints();

        sdpMediaConstraints.a.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", offerToReceiveAudio ? "true" : "false"));
        sdpMediaConstraints.a.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", offerToReceiveVideo ? "true" : "false"));
        sdpMediaConstraints.b.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));

        return sdpMediaConstraints;
    }

    public MediaStream getLocalStream() {
        return mediaStream;
    }

    public void setAudioMuted(final boolean mute) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                runSetAudioMuted(MediaManagerCore.this, mute);
            }
        });
    }

    public void startCaptureAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                runStartVideoCapture(MediaManagerCore.this);
            }
        });
    }

    public void setMirror(boolean mirror) {
        if (cameraManager == null) {
            Logging.o(MediaManagerCore.class.getSimpleName(), "setMirror error: mCameraManager is null, please initialize first!");
            return;
        }
        cameraManager.setTorch(mirror);
    }

    /**
     * A missing factory, or a missing capturer while video is enabled, returns before any stream
     * exists, leaving getLocalStream null. The same fixed labels are used on every call. Inside
     * the video branch the track is passed the video-enabled flag, which is true there. The audio
     * source is built from pcConstraints, which only createConstraints sets.
     */
    public void createLocalStream() {
        if (factory == null) {
            Logging.d(MediaManagerCore.class.getSimpleName(), "Peerconnection mFactory is not created");
            return;
        }

        if (videoCapturer == null && settings.isVideoEnabled()) {
            Logging.d(MediaManagerCore.class.getSimpleName(), "Error while opening camera");
            return;
        }

        mediaStream = factory.h("ARDAMS");

        if (settings.isVideoEnabled()) {
            videoTrack = factory.r("ARDAMSv0", videoSource);
            videoTrack.h(settings.isVideoEnabled());
            mediaStream.e(videoTrack);
        }

        if (settings.isAudioEnabled()) {
            audioSource = factory.f(pcConstraints);
            audioTrack = factory.g("ARDAMSa0", audioSource);
            mediaStream.d(audioTrack);
        }
    }

    /**
     * False without a camera manager, otherwise the result of CameraManager.turnLightOn;
     * isFocusSupported does the same with turnLightOff.
     */
    public boolean isZoomSupported() {
        return cameraManager == null ? false : cameraManager.turnLightOn();
    }

    public boolean isFocusSupported() {
        return cameraManager == null ? false : cameraManager.turnLightOff();
    }

    /**
     * Without a camera manager both this and getMinExposureCompensation return 0, so callers see a
     * range of exactly 0.
     */
    public int getMaxExposureCompensation() {
        if (cameraManager == null) {
            Logging.o(MediaManagerCore.class.getSimpleName(), "getMaxExposureCompensation error: mCameraManager is null, please initialize first!");
            return 0;
        }
        return cameraManager.getMaxExposureCompensation();
    }

    public int getMinExposureCompensation() {
        if (cameraManager == null) {
            Logging.o(MediaManagerCore.class.getSimpleName(), "getMinExposureCompensation error: mCameraManager is null, please initialize first!");
            return 0;
        }
        return cameraManager.getMinExposureCompensation();
    }
}
