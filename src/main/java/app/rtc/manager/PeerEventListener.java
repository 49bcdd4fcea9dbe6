/*
 * Callbacks for a session's lifecycle and per-connection events. RTCCore itself calls
 * onInitialized, onClosed, onLocalDescription and onMessage, and hands the listener to each
 * connection it creates through setListener.
 */
package app.rtc.manager;

import rtc.core.TrackStats;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

public interface PeerEventListener {
    void onInitialized();

    void onClosed();

    void onLocalDescription(SessionDescription sessionDescription, RtcPeerConnection connection);

    void onIceCandidate(IceCandidate iceCandidate, RtcPeerConnection connection);

    void onIceCandidatesRemoved(IceCandidate[] candidates, RtcPeerConnection connection);

    void onAddStream(MediaStream mediaStream, RtcPeerConnection connection);

    void onRemoveStream(MediaStream mediaStream, RtcPeerConnection connection);

    void onMessage(String description, RtcPeerConnection connection);

    void onDataChannel(TrackStats trackStats, RtcPeerConnection connection);

    void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState, RtcPeerConnection connection);
}
