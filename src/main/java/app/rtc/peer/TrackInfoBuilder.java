/*
 * Collects track settings through chained setters and turns them into a MediaProducer in build().
 * build() looks up the source for the chosen type, starts video capture, registers the source with
 * the room, then applies the tag, master flag, multi-stream flag, bitrate and render view. It
 * returns null when no source type is set, when no source exists for that type, or when the room
 * returns no producer.
 */
package app.rtc.peer;

import com.qiniu.droid.rtc.QNSurfaceView;

import app.rtc.capture.MediaTrackSource;
import app.rtc.capture.VideoTrackSource;
import i.q.b.b.engine.MediaSourceManager;
import i.q.b.b.engine.RoomEngine;
import rtc.core.MediaTrack;
import rtc.core.RoomConfig;
import rtc.core.TrackConfigBuilder;
import rtc.core.VideoProfile;
import rtc.core.VideoSourceType;

import org.webrtc.Logging;

public class TrackInfoBuilder extends TrackConfigBuilder {
  private MediaSourceManager sourceFactory;
  private RoomConfig config;

  private boolean enabled;
  private boolean multiStream;
  private int bitrate;
  private QNSurfaceView renderView;
  private VideoSourceType sourceType;
  private String tag;
  private VideoProfile encodeResolution;
  private VideoProfile outputResolution;
  private RoomEngine engine;
  private RtcRoom producerManager;

  public TrackInfoBuilder(RoomEngine engine, RoomConfig config, MediaSourceManager sourceFactory, RtcRoom manager) {
    this.engine = engine;
    this.config = config;
    this.sourceFactory = sourceFactory;
    this.producerManager = manager;
  }

  @Override
  public MediaTrack build() {
    // A source type is required; without one, nothing is looked up or started.
    if (sourceType == null) {
      Logging.o("RTCTrackInfoBuilder", "invalidate source type");
      return null;
    }

    MediaProducer producer = null;
    MediaTrackSource source = sourceFactory.getSource(sourceType);
    if (source == null) {
      Logging.o("RTCTrackInfoBuilder", "can't find track source for " + sourceType.name());
      return null;
    }
    // Capture starts with the min profile or the room default. The max profile then sets the
    // capture format, and only camera sources get a default format when none was given.
    if (source instanceof VideoTrackSource) {
      if (encodeResolution != null) {
        ((VideoTrackSource)source).startCapture(encodeResolution);
      } else {
        ((VideoTrackSource)source).startCapture(config.getDefaultEncodeResolution());
      }
      if (outputResolution != null) {
        ((VideoTrackSource)source).setCaptureFormat(outputResolution);
      } else if (VideoSourceType.VIDEO_CAMERA.equals(sourceType )) {
        ((VideoTrackSource)source).setCaptureFormat(config.getDefaultCaptureResolution());
      }
    }
    // The room builds the producer from the source; a null result skips all settings and is
    // returned as is.
    producer = producerManager.addLocalTrack(source);

    if (producer != null) {
      producer.setTag(tag);
      producer.setMaster(enabled);
      producer.setMultiStreamEnabled(multiStream);
      // An explicit positive bitrate wins. Otherwise camera and audio sources take the room's
      // video or audio bitrate when it is positive, and other types keep 0, which the JSON writers
      // leave out.
      if (bitrate > 0) {
        producer.setBitrate(bitrate);
      } else if (VideoSourceType.VIDEO_CAMERA.equals(sourceType )) {
        if (config.getVideoBitrate() > 0) {
          producer.setBitrate(config.getVideoBitrate());
        }
      } else if (VideoSourceType.AUDIO.equals(sourceType )) {
        if (config.getAudioBitrate() > 0) {
          producer.setBitrate(config.getAudioBitrate());
        }
      }
      // The render view is attached through the engine only when one was set.
      if (renderView != null) {
        engine.setSurfaceView(producer, renderView);
      }
    }
    return producer;
  }

  @Override
  public TrackConfigBuilder setMaster(boolean master) {
    this.enabled = master;
    return this;
  }

  @Override
  public TrackConfigBuilder setBitrate(int bitrate) {
    this.bitrate = bitrate;
    return this;
  }

  @Override
  public TrackConfigBuilder setMuted(boolean mute) {
    this.multiStream = mute;
    return this;
  }

  @Override
  public TrackConfigBuilder setSurfaceView(QNSurfaceView surfaceView) {
    this.renderView = surfaceView;
    return this;
  }

  @Override
  public TrackConfigBuilder setSourceType(VideoSourceType type) {
    this.sourceType = type;
    return this;
  }

  @Override
  public TrackConfigBuilder setTag(String tag) {
    this.tag = tag;
    return this;
  }

  /**
   * build() passes this profile to setCaptureFormat.
   */
  @Override
  public TrackConfigBuilder setMaxProfile(VideoProfile maxProfile) {
    this.outputResolution =  maxProfile;
    return this;
  }

  /**
   * build() starts capture at this profile.
   */
  @Override
  public TrackConfigBuilder setMinProfile(VideoProfile minProfile) {
    this.encodeResolution = minProfile;
    return this;
  }
}
