/*
 * Opens a peer connection with a fixed configuration, requests a session description that asks to
 * receive audio and video, and passes the resulting description to a SessionListener. This object
 * is both the connection observer and the SDP observer, so results come back through its own
 * callbacks. After either the success callback or e runs, the connection is closed and the field
 * cleared, so each connect() leaves no connection open once it completes. Failure to create the
 * connection and failure in e are both reported with code 20300. release drops the connection, the
 * listener and the factory; nearly all other observer callbacks are empty.
 */
package i.q.b.b.engine;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.util.ArrayList;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public class RtcDevice implements PeerConnection.Observer, SdpObserver {
    private SessionListener listener;
    private PeerConnectionFactory factory;
    /**
     * Non-null only between a successful connect() and the next callback, closeConnection or
     * release.
     */
    private PeerConnection peerConnection;

    public RtcDevice(SessionListener listener, PeerConnectionFactory factory) {
        this.listener = listener;
        this.factory = factory;
    }

    /**
     * Adds the success path to ErrorCallback: the listener receives either a session description
     * or an ErrorResult.
     */
    public interface SessionListener extends ErrorCallback {
        void onSessionDescription(SessionDescription sdp);
    }

    /**
     * Skips reporting after release, which nulls the listener.
     */
    private void notifyError(@NonNull ErrorResult errorResult) {
        if (null != listener) {
            listener.onError(errorResult);
        }
    }

    /**
     * Calls p() on the connection and drops the reference; safe to call repeatedly because of the
     * null check.
     */
    private void closeConnection() {
        if (null != this.peerConnection) {
            this.peerConnection.p();
            this.peerConnection = null;
        }
    }

    /**
     * Logs the message, closes the connection and reports code 20300 with the message prefixed by
     * "device, ".
     */
    @Override
    public void e(String s) {
        Logging.b("RTCDevice", "onCreateFailure() " + s);
        closeConnection();
        notifyError(new ErrorResult(20300, "device, " + s));
    }

    /**
     * The connection is closed before the listener runs, so the listener gets the description but
     * no live connection from this device.
     */
    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        Logging.b("RTCDevice", "onCreateSuccess()");
        closeConnection();
        if (null != listener) {
            listener.onSessionDescription(sessionDescription);
        }
    }

    @WorkerThread
    public void connect() {
        // No ICE servers are supplied; TCP candidates are disabled, media is bundled, RTCP muxing
        // is required and ECDSA keys are used.
        PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(new ArrayList<>());
        configuration.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        configuration.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        configuration.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        configuration.keyType = PeerConnection.KeyType.ECDSA;
        configuration.a = PeerConnection.g_2.ALL;

        peerConnection = factory.createPeerConnection(configuration, this);

        // Reported with the same code 20300 as e, so only the message tells the two failures
        // apart.
        if (null == peerConnection) {
            // create peer connection failed.
            notifyError(new ErrorResult(20300, "device, can't get peerConnection"));
            return;
        }

        // Both receive flags are set so the requested description covers audio and video even
        // though no local tracks are added.
        MediaConstraints mediaConstraints = new MediaConstraints();
        mediaConstraints.a.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        mediaConstraints.a.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        peerConnection.n(this, mediaConstraints);
    }

    /**
     * Clears the listener, so callbacks arriving after release are neither forwarded nor reported
     * as errors.
     */
    public void release() {
        closeConnection();
        listener = null;
        factory = null;
    }

    /**
     * The remaining observer callbacks are deliberately empty; connection state, candidates,
     * streams and tracks are ignored.
     */
    @Override
    public void q() {

    }

    @Override
    public void p(String s) {

    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {

    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {

    }

    @Override
    public void onIceConnectionReceivingChange(boolean b) {

    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {

    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {

    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {

    }

    @Override
    public void g(MediaStream mediaStream) {

    }

    @Override
    public void k(MediaStream mediaStream) {

    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {

    }

    @Override
    public void h() {

    }

    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {

    }

    @Override
    public void onTrack(RtpTransceiver transceiver) {

    }
}
