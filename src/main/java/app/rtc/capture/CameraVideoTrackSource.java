/*
 * Drives a device camera as a video track source. The outer class owns one CameraCapturerWrapper,
 * made by createCapturer, and receives that wrapper's camera events and frames through the b1.a_2
 * and c1 callbacks. Each captured frame can feed the image replacer, the optional
 * CameraFrameListener, the local renderer and the capturer's frame sink. Once the replacer has an
 * image, its ticker calls onFrame, which takes the same render-and-forward path. The wrapper waits
 * until capture starts before it picks and opens a device, so camera controls used before that do
 * nothing or return defaults.
 */
package app.rtc.capture;

import android.content.Context;

import com.qiniu.droid.rtc.capture.CameraFrameListener;
import com.qiniu.droid.rtc.model.QNImage;

import i.q.b.b.engine.ErrorCallback;
import i.q.b.b.engine.ErrorResult;

import rtc.core.MuteCallback;
import rtc.core.RoomConfig;
import app.rtc.sdk.core.VideoTrackType;

import java.util.ArrayList;
import java.util.List;

import o.f.b1;
import o.f.c1;
import o.f.j1;
import o.f.k3;
import o.f.n3;
import o.f.r0;
import o.f.x0;

import org.webrtc.Camera2Enumerator;
import org.webrtc.Logging;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoFrame;

public class CameraVideoTrackSource extends VideoTrackSource
  implements VideoTrackImageReplacer.ReplaceImageObserver, b1.a_2, c1 {
  private static final String TAG = "VideoTrackCamera";

  /**
   * Remembered torch state. l() reapplies it each time capture starts, because the camera may not
   * exist yet when setTorchEnabled is called.
   */
  private boolean torchEnabled = false;

  private CameraCapturerWrapper capturer2;
  private ErrorCallback eventListener;
  private RoomConfig.CameraFacing facing;
  private CameraFrameListener frameListener;
  /**
   * Fetched from capturer2.getFrameSink() on the first forwarded frame and cleared in g(), so a
   * restarted capture looks it up again.
   */
  private c1 frameSink;
  /**
   * Zoom levels from the last getZooms call, as floats; setZoom maps a value back to its position
   * in this list.
   */
  private List<Float> zoomValues;

  public CameraVideoTrackSource(Context context, PeerConnectionFactory factory,
      ErrorCallback eventListener, j1.a_2 captureListener, RoomConfig.CameraFacing facing) {
    super(TAG, context, factory, captureListener);
    this.eventListener = eventListener;
    this.facing = facing;
  }

  @Override
  public void dispose2(DisposeReason reason) {
    // Only an ENGINE disposal tears the camera down. A PRODUCER disposal is logged and ignored,
    // which leaves capture and the wrapper running.
    if (reason != DisposeReason.ENGINE) {
      Logging.b(TAG, "skip dispose from " + reason.name());
      return;
    }

    super.dispose2(reason);
    // capturer2 is kept after dispose, so a later createCapturer hands back this same wrapper
    // along with its chosen device.
    if (capturer2 != null) {
      capturer2.dispose();
    }
  }

  @Override
  public n3 createCapturer() {
    if (capturer2 != null) {
      return capturer2;
    }
    // This source is passed twice: once as the camera event handler and once as the observer that
    // receives captured frames.
    capturer2 = new CameraCapturerWrapper(context, facing, this, this);
    return capturer2;
  }

  public VideoTrackType getTrackType() {
    return VideoTrackType.VIDEO_CAMERA;
  }

  public void switchCamera(MuteCallback callback) {
    if (capturer2 == null) {
      Logging.d(TAG, "Failed to switch camera. video capture is null");
      return;
    }

    Logging.k(TAG, "Switch camera");
    // The camera's a() result is forwarded as onMuteChanged and its b() message as onTrackRemoved.
    // A null callback is allowed and simply gets nothing.
    capturer2.switchCamera(new b1.c_2() {
      @Override
      public void a(boolean isFrontCamera) {
        if (callback != null) {
          callback.onMuteChanged(isFrontCamera);
        }
      }

      @Override
      public void b(String s) {
        if (callback != null) {
          callback.onTrackRemoved(s);
        }
      }
    });
  }

  @Override
  public void b(VideoFrame videoFrame) {
    // Only texture frames update the replacer, which copies their size and timestamp so substitute
    // frames match the live stream.
    if (imageReplacer != null && videoFrame.o() instanceof VideoFrame.TextureBuffer) {
      imageReplacer.updateFrameInfo(videoFrame);
    }
    if (frameListener != null) {
      frameListener.onCapturedFrame(videoFrame);
    }

    // Frames for which t() is true still reach the replacer and the frame listener, but they are
    // neither rendered locally nor forwarded.
    if (!videoFrame.t()) {
      super.renderFrame(videoFrame);
      if (frameSink == null) {
        // getFrameSink returns the observer the wrapper got in q(). If it is still null, the frame
        // is only rendered.
        frameSink = capturer2.getFrameSink();
      }
      if (frameSink != null) {
        frameSink.b(videoFrame);
      }
    }
  }

  /**
   * Receives substitute frames from the image replacer's ticker once l() has registered this
   * source. It sends them down the same path as camera frames, without the t() check.
   */
  public void onFrame(VideoFrame videoFrame) {
    super.renderFrame(videoFrame);
    if (frameSink == null) {
      frameSink = capturer2.getFrameSink();
    }
    if (frameSink != null) {
      frameSink.b(videoFrame);
    }
  }

  @Override
  public void l(boolean success) {
    Logging.b(TAG, "onCapturerStarted()");
    // Because the observer is registered here, replacement frames only flow after the camera has
    // started at least once.
    imageReplacer.setObserver(this);
    if (success && frameListener != null) {
      frameListener.onCaptureStarted();
    }
    // reapply the stored torch setting once capture has started
    setTorchEnabled(torchEnabled);
  }

  @Override
  public void k() {
    Logging.b(TAG, "onCapturerStopped()");
    // the frame listener is notified from g() on the capturer thread
  }

  @Override
  public void g() {
    // Runs on the capturer thread. Dropping frameSink makes the first frame after a restart fetch
    // the sink again.
    Logging.b(TAG, "onCapturerStoppedInCapturerThread()");
    if (frameListener != null) {
      frameListener.onCaptureStopped();
    }
    frameSink = null;
  }

  @Override
  public void a() {
    // Not interest
  }

  @Override
  public void i(String s) {
    // Event i reports its message as error 20503, and event j reports a fixed message as 20504.
    // Both are dropped when no listener was given.
    if (eventListener != null) {
      eventListener.onError(new ErrorResult(20503, s));
    }
  }

  @Override
  public void j() {
    if (eventListener != null) {
      eventListener.onError(
          new ErrorResult(20504, "camera error evicted"));
    }
  }

  @Override
  public void c(String s) {
    // Not interest
  }

  @Override
  public void h(String s) {
    // Not interest
  }

  @Override
  public void d() {
    // Not interest
  }

  public void setTorchEnabled(boolean enabled) {
    // The value is stored even without a capturer, so it still takes effect at the next capture
    // start.
    torchEnabled = enabled;
    if (capturer2 != null) {
      capturer2.setTorch(enabled);
    }
  }

  public void setReplaceImage(QNImage image) {
    if (imageReplacer != null) {
      imageReplacer.setImage(image);
    }
  }

  public void setZoom(float zoom) {
    if (capturer2 == null) {
      Logging.o(TAG, "setZoom error: video capture is null");
      return;
    }
    // The match is exact on Float. With getZooms having returned [1.0, 1.5, 2.0], setZoom(1.5f)
    // finds index 1 and passes 1 to the camera, while 1.4f is rejected.
    if (zoomValues != null) {
      int index = zoomValues.indexOf(zoom);
      if (index >= 0) {
        capturer2.setZoom(index);
      } else {
        Logging.o(TAG, "setZoom failed, invalid value.");
      }
    } else {
      Logging.o(TAG, "setZoom failed, must call getZooms first.");
    }
  }

  public void manualFocus(float pointX, float pointY, int tapWidth, int tapHeight) {
    if (capturer2 == null) {
      Logging.d(TAG, "manualFocus Error: video capture is null");
      return;
    }

    capturer2.manualFocus(pointX, pointY, tapWidth, tapHeight);
  }

  public void setFrameListener(CameraFrameListener listener) {
    frameListener = listener;
  }

  public void setExposureCompensation(int index) {
    if (capturer2 == null) {
      Logging.o(TAG, "setExposureCompensation error: video capture is null");
      return;
    }
    capturer2.applyExposureCompensation(index);
  }

  public int getMaxExposureCompensation() {
    if (capturer2 == null) {
      Logging.o(TAG, "getMaxExposureCompensation error: video capture is null");
      return 0;
    }
    return capturer2.getMaxExposureCompensation();
  }

  public int getMinExposureCompensation() {
    if (capturer2 == null) {
      Logging.o(TAG, "getMinExposureCompensation error: video capture is null");
      return 0;
    }
    return capturer2.getMinExposureCompensation();
  }

  public List<Float> getZooms() {
    if (capturer2 == null) {
      Logging.o(TAG, "getZooms error: video capture is null");
      return null;
    }

    // Each raw integer is divided by 100, so 100 becomes 1.0f and 250 becomes 2.5f. The list is
    // rebuilt on every call and replaces the one setZoom searches; a null result also clears it.
    List<Integer> values = capturer2.getZoomValues();
    if (values != null) {
      zoomValues = new ArrayList<>(values.size());
      for (Integer zoom : values) {
        zoomValues.add(zoom / 100f);
      }
    } else {
      zoomValues = null;
    }
    Logging.k(TAG, "get zoom values: " + zoomValues);
    return zoomValues;
  }

  public boolean turnLightOn() {
    if (capturer2 == null) {
      Logging.d(TAG, "turnLightOn Error: video capture is null");
      return false;
    }
    return capturer2.turnLight(true);
  }

  public boolean turnLightOff() {
    if (capturer2 == null) {
      Logging.d(TAG, "turnLightOff Error: video capture is null");
      return false;
    }
    return capturer2.turnLight(false);
  }

  /**
   * Adapts a lazily created camera to the n3 capturer interface. q() only stores the texture
   * helper and the capturer observer. p() creates the camera on first use, hands it the frame
   * observer, helper and observer, then calls its p. Every other call does nothing, or returns
   * null, 0 or false, while no camera exists.
   */
  public static class CameraCapturerWrapper implements n3 {
    private Context context;
    private RoomConfig.CameraFacing facing;
    /**
     * Number of device names seen by the last createCamera call. It stays 0 until capture first
     * starts, so switchCamera refuses before then.
     */
    private int cameraCount;
    private b1.a_2 cameraEvents;
    private b1 camera;
    private k3 textureHelper;
    private c1 capturerObserver;
    private c1 frameObserver;

    public CameraCapturerWrapper(Context context, RoomConfig.CameraFacing facing,
        b1.a_2 cameraEvents, c1 frameObserver) {
      this.context = context;
      this.facing = facing;
      this.cameraEvents = cameraEvents;
      this.frameObserver = frameObserver;
    }

    @Override
    public void j(int i, int i1, int i2) {
      if (camera != null) {
        camera.j(i, i1, i2);
      }
    }

    @Override
    public void p(int i, int i1, int i2) {
      // Reached from startCapture2 with width, height and frame rate. The device is looked up
      // here, not in the constructor, so lookup waits for the first start.
      Logging.b(TAG, "startCapture() inner");
      ensureCamera();
      if (camera != null) {
        camera.s(frameObserver);
        camera.q(textureHelper, context.getApplicationContext(), capturerObserver);
        camera.p(i, i1, i2);
      }
    }

    @Override
    public void n() throws InterruptedException {
      if (camera != null) {
        camera.n();
      }
    }

    @Override
    public void dispose() {
      if (camera != null) {
        camera.dispose();
      }
    }

    @Override
    public void q(k3 textureHelper, Context context,
      c1 capturerObserver) {
      Logging.b(TAG, "initialize() inner");
      this.textureHelper = textureHelper;
      this.capturerObserver = capturerObserver;
    }

    @Override
    public boolean m() {
      return camera != null && camera.m();
    }

    public c1 getFrameSink() {
      return this.capturerObserver;
    }

    public void manualFocus(float pointX, float pointY, int tapWidth, int tapHeight) {
      if (camera != null) {
        camera.a(pointX, pointY, tapWidth, tapHeight);
      }
    }

    public void applyExposureCompensation(int index) {
      if (camera != null) {
        camera.e(index);
      }
    }

    public void switchCamera(b1.c_2 handler) {
      // Switching needs at least two devices. With a count of 1, the single camera was taken
      // whatever the facing.
      if (cameraCount < 2) {
        Logging.d(TAG, "Failed to switch camera. The number of camera is less than 2");
        return;
      }

      if (camera != null) {
        camera.o(handler);
      }
    }

    public boolean turnLight(boolean on) {
      return camera != null && camera.h(on);
    }

    public void setTorch(boolean enabled) {
      if (camera != null) {
        camera.c(enabled);
      }
    }

    public void setZoom(int index) {
      if (camera != null) {
        camera.f(index);
      }
    }

    public List<Integer> getZoomValues() {
      if (camera != null) {
        return camera.b();
      }
      return null;
    }

    public int getMaxExposureCompensation() {
      if (camera != null) {
        return camera.g();
      }
      return 0;
    }

    public int getMinExposureCompensation() {
      if (camera != null) {
        return camera.d();
      }
      return 0;
    }

    private void ensureCamera() {
      if (camera == null) {
        // Camera2 support is only logged here; the enumerator below is built with the same
        // arguments in either case.
        boolean useCamera2 = isCamera2Supported();
        Logging.k(TAG, "Creating capture is camera2 supported: " + useCamera2);

        r0 enumerator = new r0(true);
        enumerator.m(true);
        // If createCamera returns null, the camera stays null and the next p() tries the lookup
        // again.
        camera = createCamera(enumerator);
      }
    }

    private boolean isCamera2Supported() {
      return Camera2Enumerator.isSupported(context);
    }

    private b1 createCamera(x0 enumerator) {
      String[] deviceNames = enumerator.a();

      cameraCount = deviceNames.length;
      if (cameraCount == 0) {
        Logging.d(TAG, "Error: no camera!");
        return null;
      }

      Logging.b(TAG, "Looking for cameras.");
      // Devices are tried in enumeration order. The first one that matches the facing and yields a
      // capturer wins, and a failed creation moves on to the next match; no match returns null.
      for (String deviceName : deviceNames) {
        if (isTargetCamera(enumerator, deviceName)) {
          Logging.k(TAG, "Creating camera capturer.");
          b1 videoCapturer = enumerator.b(deviceName, cameraEvents);
          if (videoCapturer != null) {
            return videoCapturer;
          }
        }
      }
      return null;
    }

    private boolean isTargetCamera(x0 enumerator, String deviceName) {
      // With one device there is nothing to choose, so facing is ignored.
      if (cameraCount == 1) {
        return true;
      }

      // FRONT selects names for which d() is true. Any other facing, including null, selects names
      // for which it is false.
      if (facing == RoomConfig.CameraFacing.FRONT) {
        return enumerator.d(deviceName);
      } else {
        return !enumerator.d(deviceName);
      }
    }
  }
}
