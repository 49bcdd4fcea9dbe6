/*
 * Builds the audio track for a connection. createMediaStreamTrack2 makes one source through
 * factory.f with empty constraints on first use, caches it, and builds each track from that cached
 * source. dispose2 passes the source to b() and clears it, so the next track request makes a fresh
 * source.
 */
package app.rtc.capture;

import android.content.Context;

import app.rtc.sdk.core.VideoTrackType;

import o.f.l0;

import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnectionFactory;

public class AudioTrackSource extends MediaTrackSource {
  private l0 audioSource;

  public AudioTrackSource(Context context, PeerConnectionFactory factory) {
    super("RTCAudioTrackSource", context, factory);
  }

  @Override
  public MediaStreamTrack createMediaStreamTrack2(String id) {
    Logging.b(trackId, "createMediaStreamTrack()");
    if (audioSource == null) {
      MediaConstraints audioConstraints = new MediaConstraints();
      audioSource = factory.f(audioConstraints);
    }

    // A null here means the factory call above returned null, and callers then get null instead of
    // a track.
    if (audioSource == null) {
      Logging.o(trackId, "fail to create audio track. audio source null!!");
      return null;
    }
    return factory.g(id, audioSource);
  }

  @Override
  public void dispose2(DisposeReason reason) {
    if (audioSource != null) {
      audioSource.b();
      audioSource = null;
    }
  }

  @Override
  public VideoTrackType getTrackType() {
    return VideoTrackType.AUDIO;
  }
}
