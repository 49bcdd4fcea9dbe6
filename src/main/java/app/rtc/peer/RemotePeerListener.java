/*
 * Callbacks for remote-side events; the interface also extends ErrorCallback. The events cover
 * connecting and disconnecting, and peers joining, leaving, updating or being muted, passed as
 * RemotePeer. They also cover consumers added, removed, paused, resumed or updated, either as a
 * whole list or per peer keyed by a string, plus raw tracks, producer metadata, stats and
 * transport changes.
 */
package app.rtc.peer;

import androidx.annotation.NonNull;

import i.q.b.b.engine.EndpointType;
import i.q.b.b.engine.ErrorCallback;
import rtc.core.MediaTrack;
import rtc.core.MetaEntry;
import rtc.core.TrackStats;

import java.util.List;

import org.webrtc.MediaStreamTrack;

public interface RemotePeerListener extends ErrorCallback {
    void onConnected();

    void onPeerDisconnected(String arg1);

    void onRemoteTrackAdded(String arg1, MediaStreamTrack arg2);

    void onConsumersAdded(@NonNull List<MediaTrack> arg1);

    void onDisconnected();

    void onPeerRemoved(String arg1);

    void onConsumersRemoved(@NonNull List<MediaTrack> arg1);

    void onProducersChanged(List<MetaEntry> arg1);

    void onStatsReceived(List<TrackStats> arg1);

    void onConsumersPaused(@NonNull List<MediaTrack> arg1);

    void onConsumersResumed(@NonNull List<MediaTrack> arg1);

    void onStateChanged(TrackStats arg1);

    void onPeerJoined(@NonNull RemotePeer arg1);

    void onPeerConsumersAdded(@NonNull String arg1, @NonNull List<MediaTrack> arg2);

    void onPeerUpdated(@NonNull RemotePeer arg1);

    void onPeerConsumersRemoved(@NonNull String arg1, @NonNull List<MediaTrack> arg2);

    void onPeerConsumersPaused(@NonNull String arg1, @NonNull List<MediaTrack> arg2);

    void onPeerLeft(@NonNull RemotePeer arg1);

    void onTransportChanged(EndpointType arg1);

    void onPeerMuted(@NonNull RemotePeer arg1);

    void onConsumersUpdated(String arg1, List<MediaTrack> arg2);

    void onConsumersResumedById(@NonNull String arg1, @NonNull List<MediaTrack> arg2);
}
