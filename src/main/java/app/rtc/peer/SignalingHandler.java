/*
 * Callbacks for signaling events: connection and reconnection, offers and answers, tracks added,
 * updated or ended, peers and rooms leaving or closing, producer status, errors, and ICE
 * candidates and session descriptions.
 */
package app.rtc.peer;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public interface SignalingHandler {
    void onReconnecting();

    void onConnected();

    void onOfferRequested(String arg1);

    void onPeerAnswered(String arg1, String arg2);

    void onTrackAdded(String arg1, String arg2, String arg3, boolean arg4);

    void onTrackEnded(String arg1);

    void onTrackUpdated(String arg1, String arg2, boolean arg3, boolean arg4);

    void onPeerClosed(String arg1);

    void onRoomLeft(String arg1);

    void onRoomClosed(String arg1);

    void onPeerLeft(String arg1);

    void onConnectionReset();

    void onProducerStatusChanged(String arg1, boolean arg2, boolean arg3);

    void onError(int arg1, String arg2);

    void onIceCandidate(String arg1, String arg2, IceCandidate arg3);

    void onSessionDescription(String arg1, String arg2, SessionDescription arg3);
}
