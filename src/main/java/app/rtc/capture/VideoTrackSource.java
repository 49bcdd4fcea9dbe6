/*
 * Shared base for video track sources. On its first call, startCapture2 builds the subclass's
 * capturer, a video source from the factory, a capture-thread helper and an image replacer on that
 * helper's handler, then starts capture at the given size and rate. stopCapture2 stops capture.
 * dispose2 stops capture, releases the replacer, the source and the helper, and forgets the
 * capturer. A started flag keeps start and stop from running twice, and every frame a subclass
 * renders goes to the gated local sink.
 */
package app.rtc.capture;

import android.content.Context;

import com.qiniu.droid.rtc.QNSurfaceView;

import app.rtc.sdk.core.VideoCaptureFormat;

import rtc.util.AudioFeatures;

import video.sink.GatedVideoSink;

import o.f.j1;
import o.f.k3;
import o.f.m3;
import o.f.n3;
import o.f.w3;

import org.webrtc.Logging;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoFrame;

public abstract class VideoTrackSource extends MediaTrackSource {
  private w3 videoSource;
  private n3 capturer;
  private VideoCaptureFormat captureFormat;
  /**
   * Public so subclasses can feed it frame info and images; it stays null until a start has
   * created a capturer.
   */
  public VideoTrackImageReplacer imageReplacer;

  private k3 surfaceHelper;
  private GatedVideoSink localRenderer;
  private j1.a_2 captureListener;
  /**
   * Read only when the video source is first created, so it must be set before the first
   * startCapture2.
   */
  private boolean useTexture;
  private boolean started = false;

  public VideoTrackSource(String trackId, Context context,
      PeerConnectionFactory factory, j1.a_2 captureListener) {
    super(trackId, context, factory);
    this.captureListener = captureListener;
    this.localRenderer = new GatedVideoSink();
  }

  @Override
  public MediaStreamTrack createMediaStreamTrack2(String id) {
    return videoSource != null ? factory.r(id, videoSource) : null;
  }

  @Override
  public void dispose2(DisposeReason reason) {
    stopCapture2();
    if (surfaceHelper != null) {
      // The replacer is released through m3.g on the capture helper's handler, before the helper
      // itself is released below.
      m3.g(surfaceHelper.k(),
          this::releaseImageReplacer);
    }

    if (videoSource != null) {
      videoSource.b();
      videoSource = null;
    }

    if (surfaceHelper != null) {
      surfaceHelper.j();
      surfaceHelper = null;
    }

    capturer = null;
  }

  public void setRenderView(QNSurfaceView view) {
    localRenderer.setTarget2(view);
  }

  public void startCapture2(VideoCaptureFormat format) {
    Logging.b(trackId, "startCapture()");
    if (started) {
      Logging.b(trackId, "capturer has already started.");
      return;
    }

    // Setup runs only while no capturer exists. Once dispose2 has cleared it, the next start
    // repeats all of this.
    if (capturer == null) {
      capturer = createCapturer();
      if (capturer != null) {
        if (videoSource != null) {
          Logging.b(trackId, "create video source again. it seems impossible, please check!!!!");
        }
        if (useTexture) {
          videoSource = factory.q(capturer.m(), true,
            AudioFeatures.getInstance().isEnabled());
        } else {
          videoSource = factory.o(capturer.m());
        }

        // capture thread, capturer initialization and image replacer share the new capturer
        surfaceHelper = k3.g("CaptureThread", getCaptureListener());
        capturer.q(surfaceHelper, context, videoSource.l());
        imageReplacer = new VideoTrackImageReplacer(surfaceHelper.k());
      }
    }

    // A subclass may return null, as screen capture does when unsupported, and then nothing
    // starts.
    if (capturer == null) {
      Logging.d(trackId, "Failed to create capture");
      return;
    }

    Logging.b(trackId, "startCapture " + format.toString());
    capturer.p(format.width, format.height, format.frameRate);
    // The replacer paces its substitute frames at the capture frame rate.
    imageReplacer.setFps(format.frameRate);
    started = true;
  }

  public void renderFrame(VideoFrame frame) {
    if (localRenderer != null) {
      localRenderer.onFrame(frame);
    }
  }

  public void setMirror(boolean mirror) {
    localRenderer.setEnabled(mirror);
  }

  public j1.a_2 getCaptureListener() {
    return captureListener;
  }

  public VideoCaptureFormat getCaptureFormat() {
    return captureFormat;
  }

  public void setCaptureFormat(VideoCaptureFormat captureFormat) {
    // The stored format is only read back by getCaptureFormat, since startCapture2 uses its own
    // argument. A live source also gets these values through i().
    this.captureFormat = captureFormat;
    if (videoSource != null) {
      videoSource.i(captureFormat.width, captureFormat.height,
        captureFormat.frameRate);
    }
  }

  public void setUseTexture(boolean useTexture) {
    this.useTexture = useTexture;
  }

  public void stopCapture2() {
    Logging.b(trackId, "stopCapture()");
    if (!started) {
      Logging.b(trackId, "video capturer hasn't started.");
      return;
    }

    if (capturer == null) {
      Logging.o(trackId, "video capturer null.");
      return;
    }

    // If n() throws, started stays true, so a later stop call tries again.
    try {
      capturer.n();
      started = false;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void releaseImageReplacer() {
    if (imageReplacer != null) {
      imageReplacer.release2();
    }
  }

  public abstract n3 createCapturer();
}
