/*
 * Supplies screen capture as a video track source. createCapturer builds the capturer once, and
 * only when ScreenCaptureUtil reports support; otherwise it returns null and startCapture2 logs a
 * failure. dispose2 disposes and clears the capturer, so the next start builds a new one.
 */
package app.rtc.capture;

import android.content.Context;

import app.rtc.capture.projection.ScreenCapture;

import rtc.core.ScreenCaptureUtil;
import app.rtc.sdk.core.VideoTrackType;

import o.f.j1;
import o.f.n3;

import org.webrtc.PeerConnectionFactory;

public class ScreenVideoTrackSource extends VideoTrackSource {
  private static final String TAG = "VideoTrackScreen";

  private n3 screenCapturer;

  public ScreenVideoTrackSource(Context context, PeerConnectionFactory factory,
      j1.a_2 captureListener) {
    super(TAG, context, factory, captureListener);
  }

  @Override
  public void dispose2(DisposeReason reason) {
    super.dispose2(reason);
    if (screenCapturer != null) {
      screenCapturer.dispose();
      screenCapturer = null;
    }
  }

  @Override
  public n3 createCapturer() {
    if (screenCapturer != null) {
      return screenCapturer;
    }

    if (ScreenCaptureUtil.isScreenCaptureSupported()) {
      screenCapturer = ScreenCapture.createCapturer();
    }
    return screenCapturer;
  }

  @Override
  public VideoTrackType getTrackType() {
    return VideoTrackType.VIDEO_SCREEN;
  }
}
