/*
 * Creates media track sources on demand and keeps each one it creates so destroy can dispose of
 * it. Camera, screen and audio sources are created once per type and reused, while every request
 * for an external video source builds a new one that is kept in a separate list. Construction
 * settings (factory, shared builder options, room config and error callback) are captured once in
 * the constructor and passed to each source as it is created. destroy disposes of both groups with
 * the ENGINE reason and empties them, so later getSource calls start fresh.
 */
package i.q.b.b.engine;

import android.content.Context;

import app.rtc.capture.CameraVideoTrackSource;
import app.rtc.capture.AudioTrackSource;
import app.rtc.capture.ExternalVideoTrackSource;
import app.rtc.capture.MediaTrackSource;
import app.rtc.capture.VideoTrackSource;
import app.rtc.capture.ScreenVideoTrackSource;
import rtc.core.RoomConfig;
import rtc.core.VideoSourceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import o.f.FactoryOptions;

import org.webrtc.Logging;
import org.webrtc.PeerConnectionFactory;

/**
 * This class manages all MediaTrackSource used in our engine.
 */
public class MediaSourceManager {
    /**
     * One cached source per non-external type; the first getSource for a type fills its entry.
     */
    private HashMap<VideoSourceType, MediaTrackSource> sourceMap = new HashMap<>();
    /**
     * Every external video source ever handed out, kept only so destroy can dispose of them.
     */
    private List<MediaTrackSource> externalSources = new ArrayList<>();

    private Context context;
    private PeerConnectionFactory factory;
    private FactoryOptions.Builder sourceConfig;
    private RoomConfig config;
    /**
     * Given only to camera sources, which report their failures through it.
     */
    private final ErrorCallback listener;

    public MediaSourceManager(Context context,
                              FactoryOptions.Builder sourceConfig,
                              PeerConnectionFactory factory,
                              RoomConfig config,
                              ErrorCallback listener) {
        this.context = context;
        this.sourceConfig = sourceConfig;
        this.factory = factory;
        this.config = config;
        this.listener = listener;
    }

    /**
     * Create new media track source by source type.
     */
    private MediaTrackSource createSource(VideoSourceType sourceType) {
        MediaTrackSource source;
        // Camera sources also get the error callback and the room's camera settings; audio sources
        // get neither the builder options nor the callback. A null type makes this switch throw a
        // NullPointerException.
        switch (sourceType) {
            case VIDEO_CAMERA:
                source = new CameraVideoTrackSource(context, factory, listener, getSourceConfig(), config.getCameraConfig());
                break;
            case VIDEO_SCREEN:
                source = new ScreenVideoTrackSource(context, factory, getSourceConfig());
                break;
            case VIDEO_EXTERNAL:
                source = new ExternalVideoTrackSource(context, factory, getSourceConfig());
                break;
            case AUDIO:
                source = new AudioTrackSource(context, factory);
                break;
            // Unknown types yield null; the caller receives and stores that null as if it were a
            // source.
            default:
                source = null;
                Logging.d("RTCMediaSourceManager", "unknown source type!");
                break;
        }

        // Every video source takes the texture mode from the room config, so all of them agree on
        // it; audio sources skip this step.
        if (source instanceof VideoTrackSource) {
            ((VideoTrackSource) source).setUseTexture(config.isUseTexture());
        }

        return source;
    }

    private FactoryOptions.Builder getSourceConfig() {
        return sourceConfig;
    }

    /**
     * Return a specific source for the type.
     * Source will be created and managed by the manager.
     *
     * @param type Source type.
     * @return MediaTrackSource with the specific type.
     */
    public MediaTrackSource getSource(VideoSourceType type) {
        // External sources are never cached: two calls return two distinct sources, and both are
        // tracked for disposal.
        if (type == VideoSourceType.VIDEO_EXTERNAL) {
            MediaTrackSource source = createSource(type);
            externalSources.add(source);
            return source;
        }

        // containsKey is checked rather than get, so a stored null is returned again instead of
        // being recreated.
        if (sourceMap.containsKey(type)) {
            return sourceMap.get(type);
        }

        MediaTrackSource source = createSource(type);
        sourceMap.put(type, source);
        return source;
    }

    /**
     * Destroy sources
     */
    public void destroy() {
        Logging.b("RTCMediaSourceManager", "destroy()");

        // Shared sources are disposed before external ones; both collections are cleared so a
        // second destroy disposes nothing twice.
        for (MediaTrackSource source : sourceMap.values()) {
            source.dispose(MediaTrackSource.DisposeReason.ENGINE);
        }
        sourceMap.clear();

        for (MediaTrackSource source : externalSources) {
            source.dispose(MediaTrackSource.DisposeReason.ENGINE);
        }
        externalSources.clear();
    }
}
