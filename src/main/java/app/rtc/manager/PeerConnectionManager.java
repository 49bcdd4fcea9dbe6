/*
 * Creates and tracks peer connections keyed by id. Each one gets a fixed RTC configuration, is
 * built through the shared factory with its RtcPeerConnection wrapper handed in, and is stored in
 * a ConcurrentHashMap so lookups from threads other than the one that created it see the current
 * set.
 */
package app.rtc.manager;

import rtc.core.RoomConfig;

import java.util.Collection;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;

public final class PeerConnectionManager {
    private ConcurrentHashMap<String, RtcPeerConnection> connections;
    private RoomConfig settings;
    private PeerConnectionFactory factory;

    public PeerConnectionManager(RoomConfig configuration, PeerConnectionFactory factory) {
        settings = configuration;
        this.factory = factory;
        connections = new ConcurrentHashMap<>();
    }

    public RtcPeerConnection getConnection(String id) {
        return connections.get(id);
    }

    /**
     * A null constraints object or id returns null and stores nothing. The configuration disables
     * TCP candidates, bundles all media on one transport, requires RTCP mux, uses ECDSA keys and
     * allows every ICE transport type.
     */
    public RtcPeerConnection createConnection(LinkedList<PeerConnection.IceServer> iceServers, MediaConstraints pcConstraints, String id) {
        if (pcConstraints == null || id == null) {
            Logging.d(PeerConnectionManager.class.getSimpleName(), "error: params is null");
            return null;
        }
        Logging.b(PeerConnectionManager.class.getSimpleName(), "Create peer connection.\nPCConstraints: " + pcConstraints.toString());
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(iceServers);
        rtcConfig.f = PeerConnection.TcpCandidatePolicy.DISABLED;
        rtcConfig.c = PeerConnection.BundlePolicy.MAXBUNDLE;
        rtcConfig.e = PeerConnection.RtcpMuxPolicy.REQUIRE;
        rtcConfig.l = PeerConnection.KeyType.ECDSA;
        rtcConfig.a = PeerConnection.IceTransportsType.ALL;

        // With 1 TURN and 2 STUN servers this is 3; H then gets the video bitrate, 3 and the audio
        // bitrate, but only when both the count and the audio bitrate are positive.
        int serverCount = settings.getTurnServerCount() + settings.getStunServerCount();
        // The wrapper is made before the PeerConnection because factory.k takes it, and is linked
        // to the returned object afterwards.
        RtcPeerConnection connection = new RtcPeerConnection(id, settings);

        PeerConnection peerConnection = factory.k(rtcConfig, pcConstraints, connection);

        if (serverCount > 0) {
            if (settings.getAudioBitrate() > 0) {
                peerConnection.H(settings.getVideoBitrate(), serverCount, settings.getAudioBitrate());
            }
        }

        connection.setPeerConnection(peerConnection);

        // put replaces any earlier entry under the same id; RTCCore only calls this after
        // getConnection returned null.
        connections.put(id, connection);

        Logging.k(PeerConnectionManager.class.getSimpleName(), "Peer connection created.");
        return connection;
    }

    public Collection<RtcPeerConnection> getAllConnections() {
        return connections.values();
    }

    public void closeAll() {
        for (RtcPeerConnection connection : connections.values()) {
            connection.close();
            Logging.k(PeerConnectionManager.class.getSimpleName(), "peerconnection close: " + connection.getUserId());
        }
        connections.clear();
    }

    /**
     * Assumes the id is present, since close is called on whatever remove returns;
     * RTCCore.closeConnection checks first.
     */
    public void closeConnection(String userID) {
        RtcPeerConnection connection = connections.remove(userID);
        connection.close();
    }
}
