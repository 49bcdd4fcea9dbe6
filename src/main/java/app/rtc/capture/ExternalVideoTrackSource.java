/*
 * Turns application-supplied NV21 byte frames into a video track. createCapturer makes one
 * FrameForwarder on first use. inputVideoFrame wraps each byte array in an NV21Buffer, shows the
 * frame on the local renderer, then passes it to the forwarder. dispose2 disposes and clears the
 * forwarder, so a later capture gets a new one.
 */
package app.rtc.capture;

import android.content.Context;

import app.rtc.capture.sink.FrameForwarder;

import app.rtc.sdk.core.VideoTrackType;

import o.f.j1;
import o.f.n3;

import org.webrtc.Logging;
import org.webrtc.NV21Buffer;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoFrame;

public class ExternalVideoTrackSource extends VideoTrackSource {
  private static final String TAG = "VideoTrackImport";

  private FrameForwarder externalCapturer;

  public ExternalVideoTrackSource(Context context, PeerConnectionFactory factory,
      j1.a_2 captureListener) {
    super(TAG, context, factory, captureListener);
  }

  @Override
  public void dispose2(DisposeReason reason) {
    super.dispose2(reason);
    if (externalCapturer != null) {
      externalCapturer.dispose();
      externalCapturer = null;
    }
  }

  @Override
  public n3 createCapturer() {
    if (externalCapturer == null) {
      externalCapturer = new FrameForwarder();
    }
    return externalCapturer;
  }

  public void inputVideoFrame(byte[] frameData, int width, int height, int rotation, long ts) {
    // Frames pushed before createCapturer has run, normally through startCapture2, are dropped
    // with a log.
    if (externalCapturer == null) {
      Logging.d(TAG, "inputVideoFrame error :externalVideoCapturer can't be null!");
      return;
    }

    if (frameData == null) {
      Logging.d(TAG, "inputVideoFrame error : frame data can't be null!");
      return;
    }

    // Width, height, rotation and timestamp are used as given, with no release callback for the
    // buffer.
    NV21Buffer nv21Buffer = new NV21Buffer(frameData, width, height, null);
    VideoFrame videoFrame = new VideoFrame(nv21Buffer, rotation, ts);
    super.renderFrame(videoFrame);
    externalCapturer.onFrame(videoFrame);
  }

  @Override
  public VideoTrackType getTrackType() {
    return VideoTrackType.VIDEO_EXTERNAL;
  }
}
