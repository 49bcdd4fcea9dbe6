/*
 * Wraps one local media track and its capture source as a producer, with per-stream entries keyed
 * by stream id. It keeps paused and closed flags in step with the muted state and the track, and
 * describes itself as JSON in full, brief and track-only forms. As a frame-encryptor observer it
 * rewrites each outgoing frame in b(), appending extra bytes from an optional FrameEncoder, and
 * a() sizes the output buffer. callbackLock guards that encoder between setAudioPacketCallback,
 * close and b(). close() runs dispose() once, which releases the track and the source with the
 * PRODUCER reason.
 */
package app.rtc.peer;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.rtc.capture.MediaTrackSource;
import app.rtc.capture.VideoTrackSource;
import app.rtc.qos.JsonSource;
import rtc.core.FrameEncoder;
import rtc.core.MediaKind;
import rtc.core.VideoProfile;
import rtc.util.HashUtil;
import rtc.util.JsonUtils;
import rtc.util.VideoUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.webrtc.FrameEncryptorImpl;
import org.webrtc.Logging;
import org.webrtc.MediaStreamTrack;
import org.webrtc.VideoTrack;

public class MediaProducer extends TrackInfo implements JsonSource, FrameEncryptorImpl.EncryptorObserver {
  private String localId;
  private MediaTrackSource source;
  //Whether the Producer is closed
  private boolean closed;
  //Whether the Producer is paused
  private boolean paused;
  //Track info
  private MediaStreamTrack track;
  /**
   * Stored in the unit the JSON writers divide by 1000 to get kbps; zero or less means unset, and
   * kbps is then left out.
   */
  private int bitrate;
  private boolean multiStreamEnabled;
  /**
   * Entries are keyed by their streamId.
   */
  private Map<Long, StreamEntry> streams;

  /**
   * Held by b() across both encoder calls, so the encoder cannot be swapped or cleared in the
   * middle of a frame.
   */
  private final Object callbackLock = new Object();
  private FrameEncoder audioPacketCallback;

  /**
   * Serves as both the size of the scratch buffer b() allocates for encoder output and the
   * headroom a() adds when the encoder gives no size.
   */
  private int bufferSize = 1000;

  public MediaProducer(String localId, @NonNull MediaStreamTrack track, @NonNull MediaTrackSource source) {
    this.localId = localId;
    this.track = track;
    this.source = source;
    this.closed = false;
    // paused starts as the opposite of track.d(), and the muted state set at the end of the
    // constructor follows it.
    this.paused = !track.d();
    this.streams = new HashMap<>();

    // Only the value "audio" selects the audio kind; any other value is treated as video and gets
    // the renderer attached.
    if(this.track.g().equals("audio")) {
      this.setListener(MediaKind.AUDIO);
    } else {
      this.setListener(MediaKind.VIDEO);
      ((VideoTrack)this.track).j(this.getRenderer());
    }

    this.setMuted(this.isPaused());
  }

  /**
   * Adds the value VideoUtil.calculateBitrate gives for the capture width and height to the stored
   * bitrate. For audio, for a source that is not a VideoTrackSource, or when there is no capture
   * format, the result is just getBitrate().
   */
  private int computeTotalBitrate() {
    int result = this.getBitrate();
    if (this.isVideo()) {
      if (this.source instanceof VideoTrackSource) {
        VideoProfile captureFormat = ((VideoTrackSource)this.source).getCaptureFormat();
        if (captureFormat != null) {
          result += VideoUtil.calculateBitrate(captureFormat.width, captureFormat.height);
        }
      }
    }

    return result;
  }

  @Override
  public void dispose() {
    // The track is handled before the source, and each step is skipped when its field is null.
    super.dispose();
    if(track != null) {
      this.track.c();
    }
    if(source != null) {
      source.release(MediaTrackSource.DisposeReason.PRODUCER);
    }
  }

  public StreamEntry getStream(Long id) {
    return streams.get(id);
  }

  public void setBitrate(int bitrate) {
    this.bitrate = bitrate;
  }

  public void addStream(StreamEntry stream) {
    // A second entry with the same streamId replaces the first.
    streams.put(stream.streamId, stream);
  }

  public void setAudioPacketCallback(FrameEncoder callback) {
    synchronized (this.callbackLock) {
      Logging.k("Producer", "setAudioPacketCallback callback " + callback + " track " + this.track);
      this.audioPacketCallback = callback;
    }
  }

  public void setMultiStreamEnabled(boolean multiStreamEnabled) {
    this.multiStreamEnabled = multiStreamEnabled;
  }

  public String getLocalId() {
    return this.localId;
  }

  public int getBitrate() {
    return bitrate;
  }

  public boolean isClosed() {
    return this.closed;
  }

  public boolean isPaused() {
    return this.paused;
  }

  public MediaTrackSource getSource() {
    return this.source;
  }

  public MediaStreamTrack getTrack() {
    return track;
  }

  public boolean isMultiStreamEnabled() {
    return multiStreamEnabled;
  }

  public void close() {
    Logging.b("Producer", "close()");
    // The guard means repeat calls neither clear the callback again nor dispose twice.
    if (!this.closed) {
      // With the encoder cleared, later b() calls fall back to copying the frame unchanged.
      if (MediaKind.AUDIO.equals(this.getKind())) {
        synchronized (this.callbackLock) {
          this.audioPacketCallback = null;
        }
      }

      this.closed = true;
      this.dispose();
    }
  }

  /**
   * Returns false only when closed; an already paused producer returns true without touching the
   * track.
   */
  public boolean pause() {
    Logging.b("Producer", "pause()");
    if (this.closed) {
      Logging.d("Producer", "pause() | Producer closed");
      return false;
    } else {
      if (this.paused) {
        Logging.b("Producer", "pause() | skip, already paused");
        return true;
      } else {
        // The flag, the muted state and the track change in that order, and the return reads the
        // flag back, so it is true here.
        this.paused = true;
        this.setMuted(true);
        this.track.h(false);
        return this.isPaused();
      }
    }
  }

  public boolean resume() {
    Logging.b("Producer", "resume()");
    if (this.closed) {
      Logging.b("Producer", "resume() | Producer closed");
      return false;
    } else {
      // Mirrors pause(): true without changes when already running, false only when closed.
      if (!this.paused) {
        Logging.b("Producer", "pause() | skip, already resumed");
        return true;
      } else {
        this.paused = false;
        this.setMuted(false);
        this.track.h(true);
        return !this.isPaused();
      }
    }
  }

  /**
   * kind is the enum name in lower case, and kbps is the stored bitrate integer-divided by 1000,
   * so 1500000 gives 1500. Width, height and the multi-stream flag appear only for a
   * VideoTrackSource, and the size appears only when it has a capture format.
   */
  @Override
  public JSONObject toJson() {
    JSONObject out = new JSONObject();
    JsonUtils.putJsonSafely(out, "local_id", this.getLocalId());
    JsonUtils.putJsonSafely(out, "track_id", this.getTrackId());
    JsonUtils.putJsonSafely(out, "muted", this.isPaused());
    JsonUtils.putJsonSafely(out, "kind", this.getKind().name().toLowerCase());
    if(this.source != null) {
      JsonUtils.putJsonSafely(out, "source_type", this.source.getTrackType().name());
    }

    if(!TextUtils.isEmpty(this.getTag())) {
      JsonUtils.putJsonSafely(out, "tag", this.getTag());
    }

    if(this.getBitrate() > 0) {
      JsonUtils.putJsonSafely(out, "kbps", this.getBitrate() / 1000);
    }

    JsonUtils.putJsonSafely(out, "master", this.isMaster());

    if(this.isVideo()) {
      if (this.source instanceof VideoTrackSource) {
        VideoProfile captureFormat = ((VideoTrackSource)this.source).getCaptureFormat();
        if (captureFormat != null) {
          JsonUtils.putJsonSafely(out, "encode_video_width", captureFormat.width);
          JsonUtils.putJsonSafely(out, "encode_video_height", captureFormat.height);
        }

        JsonUtils.putJsonSafely(out, "multi_stream_enable", this.multiStreamEnabled);
      }

    }

    return out;
  }

  /**
   * With multi-stream on, kbps comes from computeTotalBitrate, so it is the stored bitrate plus
   * the calculateBitrate value for the capture size, divided by 1000. kbps is left out when the
   * stored bitrate is zero or less, even if the capture size would add to it.
   */
  public JSONObject toBriefJson() {
    JSONObject out = new JSONObject();
    JsonUtils.putJsonSafely(out, "localid", this.getLocalId());
    JsonUtils.putJsonSafely(out, "kind", this.getKind().name().toLowerCase());
    JsonUtils.putJsonSafely(out, "master", this.isMaster());
    if(!TextUtils.isEmpty(this.getTag())) {
      JsonUtils.putJsonSafely(out, "tag", this.getTag());
    }
    if(this.getBitrate() > 0) {
      if(this.multiStreamEnabled) {
        JsonUtils.putJsonSafely(out, "kbps", this.computeTotalBitrate() / 1000);
      } else {
        JsonUtils.putJsonSafely(out, "kbps", this.getBitrate() / 1000);
      }
    }

    JsonUtils.putJsonSafely(out, "muted", this.isPaused());
    return out;
  }

  /**
   * Builds the output in frame.c from the first frame.b bytes of frame.a. With a positive
   * encodeFrame length, it appends the frame, the payload, two marker bytes and a 4-byte length,
   * so a 100-byte frame with len 20 becomes 126 bytes. If only convertFrame returns positive,
   * frame.c is left as convertFrame left it. Otherwise the frame is copied unchanged. frame.d gets
   * the resulting byte count, and 0 is returned.
   */
  @Override
  public int b(FrameEncryptorImpl.a_2 frame) {
    // Limits frame.a to the bytes to copy and opens frame.c to its full capacity, then rewinds
    // both so the puts below start at index 0.
    frame.a.limit(frame.b);
    frame.c.limit(frame.c.capacity());
    frame.a.rewind();
    frame.c.rewind();

    boolean packetized = false;

    synchronized (this.callbackLock) {
      if (this.audioPacketCallback != null) {
        // A fresh buffer for each frame; encodeFrame is told it may use up to bufferSize bytes.
        ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
        buffer.rewind();
        int len = this.audioPacketCallback.encodeFrame(buffer, bufferSize);

        // convertFrame runs whether or not encodeFrame produced a payload, but its result only
        // counts when len is not positive.
        int size = this.audioPacketCallback.convertFrame(frame.a, frame.b, frame.c);
        if (len > 0) {
          // Frame data, then the extra payload, a 'Q' 'N' marker and the payload length
          frame.c.put(frame.a);
          // Copies exactly the len payload bytes from the start of buffer, wherever encodeFrame
          // left the position.
          frame.c.put(buffer.array(), 0, len);
          frame.c.put((byte) 0x51);
          frame.c.put((byte) 0x4E);
          // Set just before putInt, so the length is written big-endian whatever order frame.c
          // had.
          frame.c.order(ByteOrder.BIG_ENDIAN);
          frame.c.putInt(len);
          frame.c.flip();
          packetized = true;
        } else if (size > 0) {
          packetized = true;
        }
      }
    }

    // Reached with no encoder, or when both encoder calls returned zero or less.
    if (!packetized) {
      frame.c.put(frame.a);
      frame.c.flip();
    }

    // After a flip, remaining() is the number of bytes written.
    frame.d = frame.c.remaining();

    return 0;
  }

  public JSONObject toTrackJson() {
    JSONObject out = new JSONObject();
    JsonUtils.putJsonSafely(out, "trackid", this.getTrackId());
    JsonUtils.putJsonSafely(out, "muted", this.isPaused());
    return out;
  }

  public JSONObject toTrackIdJson() {
    JSONObject out = new JSONObject();
    JsonUtils.putJsonSafely(out, "trackid", this.getTrackId());
    return out;
  }


  /**
   * Equality rests on localId alone; with a null localId the producer equals nothing, not even
   * itself.
   */
  @Override
  public boolean equals(Object obj) {
    if(localId == null) {
      return false;
    }
    if(obj instanceof MediaProducer) {
      return localId.equals(((MediaProducer)obj).localId);
    }
    return false;
  }

  /**
   * Derived from localId only, as equals is.
   */
  @Override
  public int hashCode() {
    return HashUtil.hash(23, localId);
  }

  /**
   * Asks the encoder for the buffer size a frame of length bytes needs. With no encoder, or an
   * answer of 0, it uses length plus bufferSize, so 160 becomes 1160.
   */
  @Override
  public int a(int length) {
    FrameEncoder callback = audioPacketCallback;
    int size = 0;
    if (callback != null) {
      size = callback.getBufferSize(length);
    }

    if (size == 0) {
      size = length + bufferSize;
    }

    return size;
  }
}
