/*
 * Tracks the consumers of one remote user in a map keyed by track id. addConsumers merges incoming
 * lists: it keeps only entries whose stream id matches the user id, stores new tracks, replaces
 * stored tracks whose version changed, and applies each entry's mute state. The update, find and
 * remove methods look up stored consumers by the track id of each passed entry. close and
 * remoteClose close every stored consumer at most once and then empty the map.
 */
package app.rtc.peer;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import rtc.core.MediaTrack;
import rtc.core.PlayerInfo;
import rtc.core.VideoQuality;
import rtc.util.HashUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.webrtc.Logging;

public class RemotePeer {
    /**
     * Each key maps to the consumer currently accepted for that track id.
     */
    private Map<String, Consumer> consumers = new HashMap<>();
    /**
     * Shared by close and remoteClose, so only the first of the two runs.
     */
    private boolean closed;
    private String userId;
    private String userData;
    private long lastUpdated;

    public RemotePeer() {
    }

    public RemotePeer(String userId, String userData) {
        this();
        this.userId = userId;
        this.userData = userData;
    }

    /**
     * The argument only supplies the track id; the stored consumer receives the layer and is
     * returned. Returns null for an empty track id or an unknown track.
     */
    public Consumer updateConsumer(@NonNull Consumer consumer, VideoQuality quality) {
        if (TextUtils.isEmpty(consumer.getTrackId())) {
            Logging.o("RemotePeer", "skip, no track Id");
            return null;
        }

        Consumer existingConsumer = (Consumer) consumers.get(consumer.getTrackId());
        if (existingConsumer != null) {
            existingConsumer.setSelectedLayer(quality);
            return existingConsumer;
        }

        return null;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * A muted entry pauses, and any other entry resumes, the stored consumer with the same track
     * id. Matched stored consumers are returned in input order.
     */
    public List<Consumer> updateConsumersPaused(@NonNull List<Consumer> consumers) {
        List<Consumer> res = new ArrayList<>();
        for (MediaTrack consumer : consumers) {
            if (TextUtils.isEmpty(consumer.getTrackId())) {
                Logging.o("RemotePeer", "skip, no track Id");
                continue;
            }

            Consumer existingConsumer = (Consumer) this.consumers.get(consumer.getTrackId());
            if (existingConsumer != null) {
                if (consumer.isMuted()) {
                    existingConsumer.remotePause();
                } else {
                    existingConsumer.remoteResume();
                }

                res.add(existingConsumer);
            }
        }

        return res;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    /**
     * Peers compare by user id alone, and a peer with a null user id equals nothing. hashCode uses
     * the same field.
     */
    @Override
    public boolean equals(Object another) {
        if (this.userId == null) {
            return false;
        } else if (another instanceof RemotePeer) {
            return this.userId.equals(((RemotePeer) another).userId);
        } else {
            return false;
        }
    }

    /**
     * An entry needs a track id, a kind and a stream id equal to this peer's user id, or it is
     * skipped. An unknown track is stored and added to newConsumers. A known track is replaced
     * only when its stored version is non-empty and differs. For example, stored "2" and incoming
     * "3" moves the old consumer to replacedConsumers and stores the new one, which also goes to
     * newConsumers.
     */
    public void addConsumers(@NonNull List<Consumer> consumerList, @NonNull List<Consumer> newConsumers, List<Consumer> replacedConsumers) {
        Logging.b("RemotePeer", "addConsumerList()");
        for (Consumer consumer : consumerList) {
            String trackId = consumer.getTrackId();
            if (TextUtils.isEmpty(trackId)) {
                Logging.o("RemotePeer", "skip, no track Id");
                continue;
            }
            if (consumer.getKind() == null) {
                Logging.o("RemotePeer", "skip, no kind info");
                continue;
            }
            if (TextUtils.isEmpty(consumer.getStreamId())) {
                Logging.o("RemotePeer", "skip, no user Id");
                continue;
            }
            if (!consumer.getStreamId().equals(getUserId())) {
                continue;
            }

            Consumer remoteConsumer = consumers.get(trackId);
            if (remoteConsumer == null) {
                newConsumers.add(consumer);
                consumers.put(trackId, consumer);
                remoteConsumer = consumer;
            } else {
                String version = remoteConsumer.getVersion();
                //a consumer with a different version replaces the known one
                if (!TextUtils.isEmpty(version) && !version.equals(consumer.getVersion())) {
                    replacedConsumers.add(remoteConsumer);
                    Logging.b("RemotePeer", "replace old consumer " + remoteConsumer.getTrackId() + ", version: " + version);
                    newConsumers.add(consumer);
                    consumers.put(trackId, consumer);
                    remoteConsumer = consumer;
                }
            }

            //update state for consumer
            if (consumer.isMuted()) {
                remoteConsumer.remotePause();
            } else {
                remoteConsumer.remoteResume();
            }

        }
    }

    public Consumer getConsumer(String consumerId) {
        return this.consumers.get(consumerId);
    }

    public String getUserData() {
        return userData;
    }

    @Override
    public int hashCode() {
        int result = 23;
        return HashUtil.hash(result, this.userId);
    }

    @SuppressWarnings("unchecked")
    public List<Consumer> removeConsumers(@NonNull List<Consumer> consumerList) {
        List<Consumer> removedTracks = new ArrayList();
        for (MediaTrack consumer : consumerList) {
            if (TextUtils.isEmpty(consumer.getTrackId())) {
                continue;
            }
            Consumer existingConsumer = consumers.remove(consumer.getTrackId());
            if (existingConsumer != null) {
                existingConsumer.remoteClose();
                removedTracks.add(existingConsumer);
            }
        }

        return removedTracks;
    }

    public List<Consumer> getConsumers() {
        // Returns a copy, so callers can change the list without touching the map.
        return new ArrayList<>(consumers.values());
    }

    @SuppressWarnings("unchecked")
    public List<Consumer> findConsumers(@NonNull List<Consumer> consumerList) {
        List<Consumer> existedConsumers = new ArrayList();

        for (MediaTrack consumer : consumerList) {
            if (TextUtils.isEmpty(consumer.getTrackId())) {
                continue;
            }
            Consumer existingConsumer = consumers.get(consumer.getTrackId());
            if (existingConsumer != null) {
                existedConsumers.add(existingConsumer);
            }
        }
        return existedConsumers;
    }

    /**
     * Each consumer runs its own close, which also drops an audio consumer's packet callback,
     * before the map is emptied.
     */
    public void close() {
        Logging.b("RemotePeer", "close()");

        if (closed) {
            return;
        }

        closed = true;
        for (Consumer consumer : consumers.values()) {
            consumer.close();
        }
        consumers.clear();
    }

    /**
     * Each consumer gets remoteClose instead, which leaves its audio packet callback set.
     */
    public void remoteClose() {
        Logging.b("RemotePeer", "remoteClose()");

        if (closed) {
            return;
        }

        closed = true;
        for (Consumer consumer : consumers.values()) {
            consumer.remoteClose();
        }
        consumers.clear();
    }

    public PlayerInfo toInfo() {
        PlayerInfo peerInfo = new PlayerInfo();
        peerInfo.setUserId(userId);
        peerInfo.setUserData(userData);
        return peerInfo;
    }

    @Override
    public String toString() {
        return TextUtils.isEmpty(userData) ? "[ userId : " + userId + "]" : "[ userId : " + userId + ", userData: " + userData + "]";
    }
}
