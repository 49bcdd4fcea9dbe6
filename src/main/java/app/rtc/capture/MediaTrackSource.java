/*
 * Common base for audio and video track sources. It holds the track id, context and factory, while
 * subclasses build the track, report their type and release their resources. DisposeReason tells a
 * subclass who asked for disposal.
 */
package app.rtc.capture;

import android.content.Context;

import app.rtc.sdk.core.VideoTrackType;

import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnectionFactory;

public abstract class MediaTrackSource {
  public enum DisposeReason {
    ENGINE,
    PRODUCER,
  }

  /**
   * Subclasses also use this as their logging tag.
   */
  public String trackId;
  public Context context;
  public PeerConnectionFactory factory;

  public MediaTrackSource(String trackId, Context context, PeerConnectionFactory factory) {
    this.trackId = trackId;
    this.context = context;
    this.factory = factory;
  }

  public abstract MediaStreamTrack createMediaStreamTrack2(String id);
  public abstract void dispose2(DisposeReason reason);
  public abstract VideoTrackType getTrackType();
}
