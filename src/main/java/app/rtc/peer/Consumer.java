/*
 * Represents one received media track together with the JSON and frame-decryption handling around
 * it. Static helpers pick the first enabled encoding layer and turn collections of consumers into
 * JSON arrays. setTrack binds an instance to a library track. After that, volume, pause and resume
 * calls reach the track until close or remoteClose, each of which runs once and disposes state.
 * For each incoming frame, the frame callback either splits off a trailing metadata block or hands
 * the frame to the registered callback for decryption. lock guards that callback between the
 * setter, close and the frame path.
 */
package app.rtc.peer;

import androidx.annotation.NonNull;

import app.rtc.qos.ErrorReporter;
import app.rtc.qos.JsonSource;
import rtc.core.EncodingLayer;
import rtc.core.MediaKind;
import rtc.core.TrackVideoSink;
import rtc.core.VideoQuality;
import rtc.util.HashUtil;
import rtc.util.JsonUtils;
import video.sink.GatedVideoSink;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.AudioTrack;
import org.webrtc.FrameDecryptorImpl;
import org.webrtc.Logging;
import org.webrtc.MediaStreamTrack;
import org.webrtc.VideoTrack;

public class Consumer extends TrackInfo implements JsonSource, GatedVideoSink.FirstFrameListener, FrameDecryptorImpl.DecryptorObserver {
    /**
     * Returns the first enabled sub-track in list order, so [LOW disabled, HIGH enabled] gives
     * HIGH. It returns null when the list is null, empty or has no enabled entry.
     */
    public static ConsumerConfig findEnabledConfig(TrackInfo info) {
        int i = 0;
        while (info.getSubTracks() != null) {
            if (i >= info.getSubTracks().size()) {
                break;
            }

            if (((EncodingLayer) info.getSubTracks().get(i)).isEnabled()) {
                return (ConsumerConfig) info.getSubTracks().get(i);
            }

            ++i;
        }

        return null;
    }

    /**
     * Each entry is uppercased before the enum lookup, so "high" becomes HIGH. A name with no
     * matching constant makes valueOf throw. Every config built here starts disabled.
     */
    public static List<ConsumerConfig> parseConfigs(JSONArray configJson) {
        List<ConsumerConfig> _ConsumerConfig = new ArrayList<ConsumerConfig>();
        for (int i = 0; i < configJson.length(); i++) {
            String prof = configJson.optString(i);
            _ConsumerConfig.add(new ConsumerConfig(VideoQuality.valueOf(prof.toUpperCase())));
        }
        return _ConsumerConfig;
    }

    public static JSONArray toJsonArray(Collection<Consumer> consumers) {
        JSONArray array = new JSONArray();
        for (Consumer consumer : consumers) {
            JSONObject json = new JSONObject();
            JsonUtils.putJsonSafely(json, "trackid", consumer.getTrackId());
            JsonUtils.putJsonSafely(json, "kind", consumer.getKind().name().toLowerCase());
            JsonUtils.putJsonSafely(json, "rtpparams", consumer.getRtpParameters());
            array.put(json);
        }
        return array;
    }

    /**
     * With maintain false, each entry holds only trackid. With maintain true, an enabled layer
     * adds its quality value as profile and a mode of "maintain" or "auto". A consumer without an
     * enabled layer still gets a trackid-only entry.
     */
    public static JSONArray toJsonArrayWithProfiles(Collection<Consumer> consumers, boolean maintain) {
        JSONArray array = new JSONArray();
        for (Consumer consumer : consumers) {
            JSONObject json = new JSONObject();
            JsonUtils.putJsonSafely(json, "trackid", consumer.getTrackId());

            if (maintain) {
                EncodingLayer config = findEnabledConfig(consumer);
                if (config != null) {
                    JsonUtils.putJsonSafely(json, "profile", config.getQuality().getValue());
                    JsonUtils.putJsonSafely(json, "mode", config.isMaintain() ? "maintain" : "auto");
                }
            }
            array.put(json);
        }
        return array;
    }

    private String version;
    private JSONObject rtpParameters;
    /**
     * Set by close and remoteClose and cleared by setTrack. While it is set, volume, pause and
     * resume calls do nothing.
     */
    private boolean closed;
    /**
     * Guards audioPacketCallback, which the frame path reads while setAudioPacketCallback and
     * close replace it.
     */
    private final Object lock = new Object();
    private TrackVideoSink audioPacketCallback;
    private MediaStreamTrack track = null;
    /**
     * Makes pause and resume one-shot: a second pause before a resume is ignored, and the reverse.
     */
    private boolean paused = false;

    @Override
    public void dispose() {
        super.dispose();
        rtpParameters = null;
        if (track != null) {
            track = null;
        }
    }

    public Consumer() {
    }

    /**
     * Only an audio consumer that has a track and is not closed applies the volume; any other call
     * is logged and ignored.
     */
    public void setRemoteOutVolume(double volume) {
        Logging.b("Consumer", "setRemoteOutVolume() " + volume);

        if (closed) {
            return;
        }

        if (!MediaKind.AUDIO.equals(getKind())) {
            return;
        }

        if (null != track) {
            ((AudioTrack) track).l(volume);
        }
    }

    public void setAudioPacketCallback(TrackVideoSink callback) {
        synchronized (lock) {
            Logging.k("Consumer", "setAudioPacketCallback callback " + callback + " track " + track);
            audioPacketCallback = callback;
        }
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setRtpParameters(JSONObject rtpParameters) {
        this.rtpParameters = rtpParameters;
    }

    /**
     * Resets closed, so a closed consumer can take a new track. For video, registering this object
     * as the first-frame listener makes onFirstFrameDecoded record the first decoded frame for
     * this track id.
     */
    public void setTrack(@NonNull MediaStreamTrack track) {
        this.track = track;
        this.closed = false;
        if (MediaKind.VIDEO.equals(getKind())) {
            ((VideoTrack) this.track).j(getRenderer());
            getRenderer().setFirstFrameListener(this);
        } else if (MediaKind.AUDIO.equals(getKind())) {
            ((AudioTrack) this.track).j(getSourceTrack());
        }
    }

    public String getVersion() {
        return version;
    }

    public JSONObject getRtpParameters() {
        return rtpParameters;
    }

    /**
     * Unlike remoteClose, an audio consumer also drops its packet callback under the lock. Frames
     * that arrive later then get neither metadata delivery nor decryption.
     */
    public void close() {
        Logging.b("Consumer", "close()");

        if (closed) {
            return;
        }

        if (MediaKind.AUDIO.equals(getKind())) {
            synchronized (lock) {
                audioPacketCallback = null;
            }
        }
        closed = true;

        dispose();
    }

    public void remoteClose() {
        Logging.b("Consumer", "remoteClose()");

        if (closed) {
            return;
        }

        closed = true;

        dispose();
    }

    public void remotePause() {
        Logging.b("Consumer", "remotePause()");

        if (closed) {
            return;
        }

        if (paused) {
            return;
        }

        paused = true;
        setMuted(true);
        if (null != track) {
            track.h(false);
        }
    }

    public void remoteResume() {
        Logging.b("Consumer", "remoteResume()");
        if (closed) {
            return;
        }

        if (!paused) {
            return;
        }

        paused = false;
        setMuted(false);
        if (null != track) {
            track.h(true);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonUtils.putJsonSafely(json, "track_id", getTrackId());
        return json;
    }

    @Override
    public void onFirstFrameDecoded() {
        ErrorReporter.getInstance().recordFirstFrameDecoded(getTrackId());
        Logging.k("Consumer", "onFrame recordFirstFrameDecoded");
    }

    // A frame may end with a 6-byte trailer: 'Q', 'N' and a big-endian size of appended metadata.
    @Override
    public int c(FrameDecryptorImpl.a_2 frame) {
        // The input buffer is limited to frame.b, and the output buffer is opened to full capacity
        // and rewound. This is done before any absolute read or bulk copy below.
        int magicBytesSize = 0;
        ((Buffer) frame.a).limit(frame.b);
        ((Buffer) frame.c).limit(frame.c.capacity());
        ((Buffer) frame.c).rewind();
        // A trailer needs more than 6 bytes, so that at least one payload byte comes before it.
        // The size is read big-endian by switching the buffer's order and then restoring it.
        if (frame.b > 6) {
            byte b1 = frame.a.get(frame.b - 6);
            byte b2 = frame.a.get(frame.b - 6 + 1);
            if (b1 == 0x51 && b2 == 0x4e) {
                ByteOrder byteOrder = frame.a.order();
                frame.a.order(ByteOrder.BIG_ENDIAN);
                magicBytesSize = frame.a.getInt(frame.b - 6 + 2);
                frame.a.order(byteOrder);
                // A negative size, or one leaving no payload before the metadata, means there is
                // no usable trailer, and the frame takes the decrypt path.
                if (magicBytesSize < 0 || magicBytesSize >= frame.b - 6) {
                    magicBytesSize = 0;
                }
            }
        }

        // Example: if 100 bytes are copied and the size is 10, frame.d = 100 - (10 + 6) = 84. The
        // metadata is then bytes 84 to 93 of the output.
        if (magicBytesSize > 0) {
            frame.c.put(frame.a);
            ((Buffer) frame.c).flip();
            frame.d = frame.c.remaining() - (magicBytesSize + 6);
            synchronized (lock) {
                if (audioPacketCallback != null) {
                    ByteBuffer metaBuffer = ByteBuffer.allocate(magicBytesSize);
                    ((Buffer) frame.c).position(frame.d);
                    frame.c.get(metaBuffer.array(), 0, magicBytesSize);
                    ((Buffer) frame.c).rewind();
                    audioPacketCallback.onMetadata(metaBuffer, magicBytesSize);
                }
            }
        } else {
            // With no trailer, a positive size from the callback becomes frame.d. With zero, a
            // negative size or no callback, the input is copied through unchanged and frame.d
            // equals frame.b.
            int decryptedSize = 0;
            synchronized (lock) {
                if (audioPacketCallback != null) {
                    decryptedSize = audioPacketCallback.decrypt(frame.a, frame.b, frame.c);
                }
            }
            if (decryptedSize > 0) {
                frame.d = decryptedSize;
            } else {
                frame.c.put(frame.a);
                ((Buffer) frame.c).flip();
                frame.d = frame.b;
            }
        }

        return 0;
    }

    /**
     * A consumer without a track id equals nothing. Track ids and versions must both match; a null
     * version matches only a null version.
     */
    @Override
    public boolean equals(Object another) {
        if (trackId == null) {
            return false;
        } else {
            boolean flag;
            if (another instanceof Consumer) {
                flag = trackId.equals(((Consumer) another).trackId);
                if (version == null) {
                    return flag && ((Consumer) another).version == null;
                }

                if (flag && version.equals(((Consumer) another).version)) {
                    return true;
                }

            }
            return false;
        }
    }

    /**
     * Hashes the same two fields that equals compares, so equal consumers share a hash code.
     */
    @Override
    public int hashCode() {

        int result = 23;
        result = HashUtil.hash(result, trackId);
        result = HashUtil.hash(result, version);
        return result;
    }

    @Override
    public String toString() {
        return "[ userId : " + label + ", trackId: " + trackId + ", mute: " + isMuted() + "]";
    }

    /**
     * Asks the callback how large a frame of originalSize becomes. Without a callback, or with a
     * reply of 0, the size stays unchanged. The field is read once, so the null check and the call
     * use the same reference.
     */
    @Override
    public int a(int originalSize) {
        TrackVideoSink callback = audioPacketCallback;
        int encryptedSize = callback != null ? callback.getEncryptedSize(originalSize) : 0;
        return encryptedSize != 0 ? encryptedSize : originalSize;
    }
}
