/*
 * Callback interface for stream, track, sender and receiver changes, alongside the error callbacks
 * it inherits from ErrorCallback.
 */
package app.media.listener;

import rtc.core.TrackStats;
import i.q.b.b.engine.ErrorCallback;
import app.rtc.peer.Consumer;
import app.rtc.peer.MediaProducer;

import java.util.List;

import org.webrtc.MediaStreamTrack;

public interface TrackEventListener extends ErrorCallback {

    /**
     * A removed stream is reported by a string alone, with no track object.
     */
    void onStreamRemoved(String str);

    void onTrackAdded(String str, MediaStreamTrack mediaStreamTrack);

    void onReceiversAdded(List<MediaProducer> list);

    void onReceiversRemoved(List<MediaProducer> list);

    /**
     * Senders are passed as Consumer lists in both the added and removed callbacks.
     */
    void onSendersAdded(List<Consumer> list);

    void onSendersRemoved(List<Consumer> list);

    void onReceiversUpdated(List<MediaProducer> list);

    void onReceiversChanged(List<MediaProducer> list);

    void onTracksAdded(List<TrackStats> list);

    /**
     * Carries a single track's stats, unlike onTracksAdded, which takes a list.
     */
    void onTrackUpdated(TrackStats trackStats);
}
