/*
 * Publishes local media tracks over one outgoing peer connection that is negotiated through the
 * signaling client. Each public entry point checks the closed state and posts its work to the
 * shared handler, so negotiation steps run one at a time and off the caller's thread. The first
 * add, made while no remote hash is set, runs prepareOffer. That creates the connection, sends
 * PUB_PC, builds the answer locally with PubRemoteSdp and waits for the server's connected
 * notification. Later adds and removes renegotiate through PUB_TRACKS and UNPUB_TRACKS. Two maps
 * keyed by local track id hold the shared state: publishedProducers and pendingProducers. Returned
 * error codes decide whether a request is retried after one second, parked as pending or reported
 * to the observer.
 */
package app.media.listener;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.qiniu.droid.rtn.sdp.PubRemoteSdp;

import rtc.core.MediaKind;
import rtc.core.VideoQuality;
import i.q.b.b.engine.ErrorResult;
import app.rtc.peer.MediaProducer;
import app.rtc.peer.StreamEntry;
import app.rtc.qos.ErrorReporter;
import app.rtc.qos.EventLog;
import app.rtc.signal.RpcMessageListener;
import app.rtc.signal.SignalClient;
import app.rtc.signal.SignalMessageType;
import rtc.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.FrameEncryptorImpl;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpParameters;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpSender;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * 推流连接
 */
public class PublishTransport extends RtcConnection {

    /**
     * Used both as the log tag and as the name handed to the base connection.
     */
    private static final String TAG = "RTCPubTransport";

    // Published producers, keyed by local track id.
    private Map<String, MediaProducer> publishedProducers;

    // Producers waiting for the signal to reconnect, keyed by local track id.
    private Map<String, MediaProducer> pendingProducers;

    /**
     * Builds every remote description locally from the local offer and the server's PUB_PC or
     * restart responses. It is released only in destroy2, after the base teardown.
     */
    private PubRemoteSdp remoteSdp;

    public PublishTransport(SignalClient signaling,
                            TrackEventListener observer,
                            @NonNull String localId,
                            @NonNull PeerConnectionFactory factory,
                            boolean statsEnabled) {
        super(TAG, signaling, observer, localId, factory, statsEnabled);
        this.remoteSdp = new PubRemoteSdp(localId);
        this.publishedProducers = new HashMap<>();
        this.pendingProducers = new HashMap<>();
    }

    /**
     * Always asks for observer notification, so tracks added through here, including every delayed
     * retry below, are reported through onTracksAdded.
     */
    public void addProducers2(List<MediaProducer> producers) {
        enqueueAddProducers(producers, true);
    }

    /**
     * Only a null list is rejected up front. The SEI text and repeat count are applied later on
     * the handler thread, and nothing is applied if the peer connection does not exist by then.
     */
    public void setLocalVideoSei(List<MediaProducer> producers, String sei, int repeatCount) {
        Logging.k(TAG, "setLocalVideoSEI : msg = " + sei + " repeatCount = " + repeatCount);

        if (producers == null) {
            Logging.o(TAG, "send sei message, producers can not be null");
            return;
        }

        this.handler.post(() -> applyVideoSei(producers, sei, repeatCount));
    }

    /**
     * notify is passed through to addProducersInternal2 and gates onTracksAdded. The closed check
     * here only avoids posting; handleAddProducers checks again because the transport may close
     * before the posted task runs.
     */
    public void enqueueAddProducers(List<MediaProducer> producers, boolean notify) {
        Logging.b(TAG, "addProducers()");
        if (isClosed()) {
            return;
        }
        this.handler.post(() -> handleAddProducers(producers, notify));
    }

    /**
     * Runs the base teardown before releasing remoteSdp.
     */
    @Override
    public void destroy2() {
        super.destroy2();
        this.remoteSdp.release();
    }

    /**
     * Returns the map's values view rather than a copy, so it reflects later changes made on the
     * handler thread.
     */
    public Collection<MediaProducer> getPublishedProducers() {
        return publishedProducers.values();
    }

    /**
     * Like the add path, this only posts; the real work runs in handleRemoveProducers on the
     * handler.
     */
    public void removeProducers2(List<MediaProducer> producers) {
        Logging.b(TAG, "removeProducers()");
        if (isClosed()) {
            return;
        }
        this.handler.post(() -> handleRemoveProducers(producers));
    }

    /**
     * Mute changes are posted too, so they run in order with adds and removes queued before them.
     */
    public void muteProducers2(List<MediaProducer> producers) {
        Logging.b(TAG, "muteProducers()");
        if (isClosed()) {
            return;
        }
        this.handler.post(() -> muteProducersInternal(producers));
    }

    @Override
    public void c(RtpReceiver receiver, MediaStream[] streams) {
    }

    @Override
    public void d(RtpTransceiver transceiver) {
    }

    /**
     * The connection subscribes permanently only to these two types. The connected notification is
     * listened for only while setRemoteDescriptionAndWait is waiting.
     */
    @Override
    @NonNull
    public Set<SignalMessageType> getSignalTypes() {
        return new HashSet<>(Arrays.asList(SignalMessageType.ON_PUB_PC_DISCONNECTED,
                SignalMessageType.ON_PUB_PC_RESTART_NOTIFY));
    }

    /**
     * Despite its name, this creates the publishing connection. It sends a local offer via PUB_PC,
     * builds the answer from the response, and waits until the server reports this pcid as
     * connected. The remote hash is set only after all of that succeeds. If the thread is
     * interrupted it returns null, which handleAddProducers does not treat as an error; the later
     * hasRemoteHash check stops the add instead.
     */
    @Override
    public ErrorResult prepareOffer() {
        Logging.b(TAG, "pub-pc, createTransportInternal()");

        try {
            // A failure here returns 20300, which handleAddProducers turns into a 20500 error for
            // the observer.
            if (!createPeerConnection2()) {
                return new ErrorResult(20300, "fail to create peerConnection");
            }

            Logging.b(TAG, "pub-pc, createOffer");
            MediaConstraints constraints = createMediaConstraints();
            Result<SessionDescription> result = createOffer(constraints);
            if (result.isFailed()) {
                return result.error;
            }

            Logging.b(TAG, "pub-pc, setLocalDescription");
            Result<Void> futureResult = setLocalDescription(result.value);
            if (futureResult.isFailed()) {
                return futureResult.error;
            }

            // remoteSdp keeps the local offer so that createAnswer can answer it. The same string
            // goes out as the "sdp" field.
            String localSdp = result.value.b;
            this.remoteSdp.setLocalSdp(localSdp);

            Logging.b(TAG, "pub-pc, sendPubPcMessage and TransportPolicy : " + this.icePolicy.name());

            JSONObject data = new JSONObject();
            JsonUtils.putJsonSafely(data, "sdp", localSdp);
            // Only these two policies add a "policy" field; any other icePolicy sends the SDP
            // alone.
            switch (this.icePolicy) {
                case FORCE_TCP:
                    JsonUtils.putJsonSafely(data, "policy", "forceTcp");
                    break;
                case PREFER_UDP:
                    JsonUtils.putJsonSafely(data, "policy", "preferUdp");
                    break;
            }

            // The timing wraps only the signaling round trip. The report is made before the
            // failure check, so failed PUB_PC calls are reported as well.
            long beginTime = System.currentTimeMillis();
            Result<JSONObject> signalResult = sendSignal(SignalMessageType.PUB_PC, data);
            long endTime = System.currentTimeMillis();
            JSONObject pubPcSignalResponse = signalResult.value;
            ErrorReporter.getInstance().reportPubPc(beginTime, endTime, null, signalResult.error, pubPcSignalResponse);
            if (signalResult.isFailed()) {
                return signalResult.error;
            }
            onPcSignal2(pubPcSignalResponse);

            Logging.b(TAG, "pub-pc, handlerPubPcResponse : " + pubPcSignalResponse.toString());

            // A response without a pcid yields 20400. The caller maps that to a 20500 error rather
            // than retrying.
            String pcid = pubPcSignalResponse.optString("pcid");
            if (TextUtils.isEmpty(pcid)) {
                return new ErrorResult(20400, "pub-pc, can't find pcid in response!");
            }
            this.remoteSdp.parsePubPcResponse(pubPcSignalResponse.toString());

            Logging.b(TAG, "pub-pc, create answer");
            SessionDescription answer = this.remoteSdp.createAnswer();

            Logging.b(TAG, "pub-pc, setRemoteDescription");
            // No producers are published yet, so bitrate limits get a null collection. This call
            // blocks for up to 6 seconds. A timeout comes back as 20102, which makes the caller
            // schedule a republish or park the producers.
            Result<Boolean> rdm = setRemoteDescriptionAndWait(applyBitrateLimits(answer, null), pcid);

            if (rdm.isFailed()) {
                return rdm.error;
            }

            // Setting the hash only after the connected notification means a failed attempt leaves
            // hasRemoteHash false, so the next add starts over with a new connection.
            setRemoteHash(pcid);

            if (this.observer != null) {
                this.observer.onStreamRemoved(getLocalId());
            }
            return new ErrorResult(0, "pub-pc, ready.");
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Despite its name, this performs an ICE restart on the existing connection. It sends
     * PUB_PC_RESTART with the current pcid, parses the response into remoteSdp, creates an offer
     * with IceRestart, and applies an answer derived from that offer. Unlike prepareOffer, it does
     * not wait for a connected notification.
     */
    @Override
    public ErrorResult prepareAnswer() {
        Logging.b(TAG, "restart-ice, restartIceInternal()");

        try {
            if (this.peerConnection == null) {
                return new ErrorResult(20300, "fail to get peerConnection");
            }

            JSONObject data = new JSONObject();
            JsonUtils.putJsonSafely(data, "pcid", getRemoteHash());
            Result<JSONObject> futureResult
                    = sendSignal(SignalMessageType.PUB_PC_RESTART, data);
            if (futureResult.isFailed()) {
                return futureResult.error;
            }

            Logging.b(TAG, "restart-ice, parse response");
            this.remoteSdp.parseRestartResponse(futureResult.value.toString());

            MediaConstraints constraints;
            // Offer constraints are rebuilt from what is already published. Any audio producer
            // adds OfferToReceiveAudio=false and any video producer adds
            // OfferToReceiveVideo=false. The simulcast flag comes from whichever video producer
            // the map iterates last. For example, one audio producer plus one simulcast video
            // producer yields three pairs, plus DtlsSrtpKeyAgreement.
            if (this.publishedProducers.isEmpty()) {
                constraints = createMediaConstraints();
            } else {
                boolean hasAudio = false;
                boolean hasScreenCast = false;
                boolean simulcast = false;
                for (MediaProducer producer : this.publishedProducers.values()) {
                    if (MediaKind.AUDIO.equals(producer.getKind())) {
                        hasAudio = true;
                    } else if (MediaKind.VIDEO.equals(producer.getKind())) {
                        hasScreenCast = true;
                        simulcast = producer.isSimulcastEnabled();
                    }
                }
                constraints = createOfferConstraints(hasAudio, hasScreenCast, simulcast);
            }

            Logging.b(TAG, "restart-ice, createOffer");
            // The IceRestart pair is appended to the same list that createOfferConstraints fills
            // with the OfferToReceive pairs.
            constraints.a.add(new MediaConstraints.KeyValuePair("IceRestart", "true"));

            Result<SessionDescription> result = createOffer(constraints);
            if (result.isFailed()) {
                return result.error;
            }

            Logging.b(TAG, "restart-ice, setLocalDescription");
            Result<Void> futureResult2 = setLocalDescription(result.value);
            if (futureResult2.isFailed()) {
                return futureResult2.error;
            }

            Logging.b(TAG, "restart-ice, create answer");
            SessionDescription answer = this.remoteSdp.createAnswerFromOffer(result.value.b);

            Logging.b(TAG, "restart-ice, setRemoteDescription");

            // Bitrate limits are reapplied for every currently published producer, so the
            // restarted session keeps the same caps.
            Result<Void> rdm = setRemoteDescription(applyBitrateLimits(answer,
                    this.publishedProducers.values()));
            if (rdm.isFailed()) {
                return rdm.error;
            }

            return new ErrorResult(0, "pub-pc, restart ice successful.");
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Closing is sent as a notify, without waiting for a reply. Without a pcid nothing was
     * negotiated: no notify is sent and both maps are left as they are.
     */
    @Override
    public void releaseResources() {
        Logging.b(TAG, "pub-pc, closeTransportInternal()");

        if (TextUtils.isEmpty(getRemoteHash())) {
            return;
        }

        JSONObject notify = new JSONObject();
        JsonUtils.putJsonSafely(notify, "pcid", getRemoteHash());
        this.signaling.sendNotify(SignalMessageType.PUB_PC_CLOSE, notify);

        this.publishedProducers.clear();
        this.pendingProducers.clear();
    }

    /**
     * Copies the pending producers before clearing the map. The add runs later on the handler, but
     * the clear happens immediately, so producers that fail again can be parked afresh by
     * scheduleRepublish.
     */
    @Override
    public void handlePendingTracks() {
        if (this.pendingProducers.isEmpty()) {
            return;
        }

        List<MediaProducer> producers = new ArrayList<>(this.pendingProducers.values());
        Logging.b(TAG, "handlePendingTracks(), recover pending producers");

        enqueueAddProducers(producers, true);
        this.pendingProducers.clear();

        if (this.listener != null) {
            this.listener.onOutboundStats(producers);
        }
    }

    /**
     * Re-adds everything already published with notify false, so the observer is not told a second
     * time about tracks it already knows.
     */
    @Override
    public void republish() {
        List<MediaProducer> producers = new ArrayList<>(this.publishedProducers.values());
        if (!producers.isEmpty()) {
            Logging.b(TAG, "autoReconnectInternal(), recover published tracks");
            enqueueAddProducers(producers, false);
        }
    }

    /**
     * Stats are requested over a snapshot of the published producers, and only while both a
     * connection and an observer exist.
     */
    @Override
    public void onStatsTick() {
        if (this.peerConnection != null && this.observer != null) {
            requestStats(new ArrayList<>(this.publishedProducers.values()));
        }
    }

    /**
     * Server messages are handled on the handler thread, so they cannot interleave with an
     * in-progress negotiation step.
     */
    @Override
    public void onMessage(@NonNull SignalMessageType message, JSONObject data) {
        if (isClosed()) {
            return;
        }
        this.handler.post(() -> onPcSignal(data, message));
    }

    /**
     * The error is logged even after close. dispatchError checks the closed state again once the
     * posted task runs.
     */
    @Override
    public void postError(ErrorResult error) {
        Logging.d(TAG, error.toString());
        if (isClosed()) {
            return;
        }
        this.handler.post(() -> dispatchError(error));
    }

    /**
     * After the base handling, the ICE state's ordinal and name are reported together with the
     * current pcid.
     */
    @Override
    public void i(PeerConnection.IceConnectionState newState) {
        super.i(newState);
        ErrorReporter.getInstance().reportIceState(true, newState.ordinal(), newState.name(), getRemoteHash());
    }

    /**
     * For each producer, the sender matching its local track id gets sei and repeatCount copied
     * onto every encoding. The parameters are then written back with setParameters. Producers
     * without a sender are skipped silently.
     */
    private void applyVideoSei(List<MediaProducer> producers, String sei, int repeatCount) {
        if (this.peerConnection == null) {
            return;
        }
        for (MediaProducer producer : producers) {
            RtpSender sender = findRtpSender(this.peerConnection.w(),
                    producer.getLocalTrackId());
            if (sender != null) {
                RtpParameters parameters = sender.e();
                for (int i = 0; i < parameters.d.size(); i++) {
                    RtpParameters.b_2 encoding = parameters.d.get(i);
                    encoding.j = sei;
                    encoding.i = repeatCount;
                }
                sender.setParameters(parameters);
            }
        }
    }

    /**
     * Runs in two phases. First it makes sure the publishing connection exists, then it adds the
     * tracks. Because the connection check comes first, even an empty or null list causes the
     * connection to be created.
     */
    private void handleAddProducers(List<MediaProducer> producers, boolean notify) {
        if (isClosed()) {
            return;
        }

        if (!hasRemoteHash()) {
            ErrorResult errorResult = prepareOffer();
            if (errorResult != null && !errorResult.isSuccess()) {
                // Codes when creating the connection: 20102 (connected notification timed out)
                // goes to scheduleRepublish. 20300, 10053 and 20400 are reported as 20500. 10052
                // and 10055 retry after 1 s. Anything else is reported unchanged. In every failing
                // case the add stops here.
                if (errorResult.getCode() == 20102) {
                    Logging.o(TAG, errorResult.toString());
                    scheduleRepublish(producers);
                } else if (errorResult.getCode() == 20300
                        || errorResult.getCode() == 10053
                        || errorResult.getCode() == 20400) {
                    Logging.d(TAG, "pub-pc, param error, sdk dev, please check!!!!");
                    postError(new ErrorResult(20500, errorResult.getMessage()));
                } else if (errorResult.getCode() == 10052
                        || errorResult.getCode() == 10055) {
                    Logging.o(TAG, errorResult.toString());
                    this.handler.postDelayed(() -> retryPublishAfterPcError(producers), 1000L);
                } else {
                    postError(errorResult);
                }
                return;
            }
        }

        if (producers == null || producers.isEmpty()) {
            Logging.b(TAG, "pub-tracks, skip pub empty producers");
            return;
        }
        // This catches prepareOffer returning null after an interrupt, when no pcid was stored.
        if (!hasRemoteHash()) {
            Logging.d(TAG, "pub-tracks, skip because of failure when creating pub-pc");
            return;
        }
        // On failure, recoverPeerConnect first removes any senders this attempt added, then the
        // code is routed. 20102 is rescheduled. 10061, 10052 and 10055 retry after 1 s. Every
        // other code tells the observer the senders were removed and reports an error. The listed
        // codes are reported as 20500; unlisted codes are reported as they are.
        ErrorResult errorResult = addProducersInternal2(producers, notify);
        if (errorResult != null && !errorResult.isSuccess()) {
            recoverPeerConnect(producers);
            if (errorResult.getCode() == 20102) {
                Logging.o(TAG, errorResult.toString());
                scheduleRepublish(producers);
            } else if (errorResult.getCode() == 10063) {
                Logging.d(TAG, "pub-tracks, state error, sdk user, please check!!!!");

                if (this.observer != null) {
                    this.observer.onSendersRemoved(producers);
                }

                postError(new ErrorResult(20500, errorResult.getMessage()));
            } else if (errorResult.getCode() == 20300
                    || errorResult.getCode() == 10051
                    || errorResult.getCode() == 10053
                    || errorResult.getCode() == 20400) {
                Logging.d(TAG, "pub-tracks, state error, sdk dev, please check!!!!");

                if (this.observer != null) {
                    this.observer.onSendersRemoved(producers);
                }

                postError(new ErrorResult(20500, errorResult.getMessage()));
            } else if (errorResult.getCode() == 10052
                    || errorResult.getCode() == 10055) {
                Logging.o(TAG, errorResult.toString());
                this.handler.postDelayed(() -> retryPublishAfterTimeout(producers), 1000L);
            } else if (errorResult.getCode() == 10061) {
                Logging.o(TAG, errorResult.toString());
                this.handler.postDelayed(() -> retryPublishAfterStateError(producers), 1000L);
            } else {
                if (this.observer != null) {
                    this.observer.onSendersRemoved(producers);
                }

                postError(errorResult);
            }
        }
    }

    /**
     * While signaling is unauthorized, producers are parked in pendingProducers, skipping any
     * whose local track id is already published. For example, with A published and B new, only B
     * is parked. When authorized, the whole list is retried after 1 s and passed to
     * listener.onOutboundStats.
     */
    private void scheduleRepublish(List<MediaProducer> producers) {
        if (!this.signaling.isAuthorized()) {
            if (producers == null || producers.isEmpty()) {
                return;
            }
            Logging.o(TAG, "pub-pc, skip auto publish. add track to pending list." +
                    " waiting for signal reconnected.");

            for (MediaProducer producer : producers) {
                if (this.publishedProducers.containsKey(producer.getLocalTrackId())) {
                    continue;
                }
                this.pendingProducers.put(producer.getLocalTrackId(), producer);
            }
        } else {
            Logging.o(TAG, "pub-pc, schedule auto rePublish in case signal timeout");
            this.handler.postDelayed(() -> retryPublishAfterReconnect(producers), 1000L);

            if (this.listener != null) {
                this.listener.onOutboundStats(producers);
            }
        }
    }

    // Drops the senders that a failed publish attempt left on the peer connection.
    @WorkerThread
    private void recoverPeerConnect(@NonNull List<MediaProducer> producers) {
        Logging.b(TAG, "pub-tracks, recoverPeerConnect()");
        if (this.peerConnection == null) {
            return;
        }
        // Released producers are skipped. For the rest, any sender whose track id matches the
        // local track id is removed from the connection.
        for (MediaProducer producer : producers) {
            if (producer.isReleased()) {
                continue;
            }
            RtpSender sender = findRtpSender(this.peerConnection.w(), producer.getLocalTrackId());
            if (sender != null) {
                this.peerConnection.removeTrack(sender);
            }
        }
    }

    /**
     * The closed check is repeated because this runs as a posted task, possibly after close.
     */
    private void dispatchError(ErrorResult error) {
        if (isClosed()) {
            return;
        }
        if (this.observer != null) {
            this.observer.onError(error);
        }
    }

    /**
     * Each of these four retry hooks re-enters the add path through addProducers2 with notify
     * true, so a successful retry is reported to the observer.
     */
    private void retryPublishAfterReconnect(List<MediaProducer> candidates) {
        addProducers2(candidates);
    }

    private void retryPublishAfterTimeout(List<MediaProducer> candidates) {
        addProducers2(candidates);
    }

    private void retryPublishAfterStateError(List<MediaProducer> candidates) {
        addProducers2(candidates);
    }

    private void retryPublishAfterPcError(List<MediaProducer> candidates) {
        addProducers2(candidates);
    }

    /**
     * Only messages carrying the current pcid are acted on. On a disconnect with signaling
     * authorized, the remote hash is cleared first so the next add builds a new connection, then
     * auto-reconnect is posted. If signaling is not authorized the hash is kept and nothing else
     * happens. A restart notify posts the ICE restart.
     */
    private void onPcSignal(JSONObject data, SignalMessageType type) {
        if (isClosed()) {
            return;
        }

        String pcid = data.optString("pcid");
        if (!TextUtils.isEmpty(pcid) && pcid.equals(getRemoteHash())) {
            if (type == SignalMessageType.ON_PUB_PC_DISCONNECTED) {
                if (this.signaling.isAuthorized()) {
                    setRemoteHash(null);
                    this.handler.post(this::handleAutoReconnect2);
                } else {
                    Logging.o(TAG, "skip auto reconnect. waiting for signal reconnected.");
                }
            } else if (type == SignalMessageType.ON_PUB_PC_RESTART_NOTIFY) {
                Logging.b(TAG, "on-pubpc-restart-notify");
                ErrorReporter.getInstance().reportRestartNotify();
                this.handler.post(this::handleRestartIce2);
            }
            return;
        }
        Logging.o(TAG, "receive " + type.getValue() + " message doesn't belong to me. only in"
                + " reconnect, otherwise, please check!!!!");
    }

    /**
     * The listener is registered before the remote description is set, so a connected notification
     * that arrives early is not missed. The success callback only logs. The latch is released only
     * by a set failure or by a matching connected or disconnected event. After up to 6000 ms the
     * listener is removed. If neither a value nor an error was recorded, the result becomes 20102.
     */
    @WorkerThread
    private Result<Boolean> setRemoteDescriptionAndWait(SessionDescription answer, String pcid)
            throws InterruptedException {
        if (this.eventLog != null) {
            this.eventLog.logEvent("setRemoteDescription", getLocalId(), System.currentTimeMillis(),
                    EventLog.describeSdp(answer));
        }

        CountDownLatch latch = new CountDownLatch(1);
        Result<Boolean> result = new Result<>();
        RpcMessageListener listener = (type, data) -> onPubPcEventForPcid(pcid, result, latch, type, data);

        List<SignalMessageType> types = Arrays.asList(
                SignalMessageType.ON_PUB_PC_CONNECTED,
                SignalMessageType.ON_PUB_PC_DISCONNECTED);
        this.signaling.addListener(new HashSet<>(types), listener);

        this.peerConnection.K(new SdpObserver() {
            @Override
            public void m(SessionDescription sessionDescription) {
            }

            @Override
            public void q() {
                Logging.b(TAG, "pub-pc, setRemoteDescription success");
                if (eventLog != null) {
                    eventLog.logEventResult("setRemoteDescriptionOnSuccess", getLocalId(),
                            System.currentTimeMillis(), "");
                }
            }

            @Override
            public void p(String error) {
                result.error = new ErrorResult(20300, error);
                latch.countDown();
            }

            @Override
            public void e(String errorMessage) {
            }
        }, answer);

        latch.await(6000, TimeUnit.MILLISECONDS);
        this.signaling.removeListener(listener);
        if (result.value == null && result.error == null) {
            result.error = new ErrorResult(20102,
                    "no pub-pc connected notification");
        }

        return result;
    }

    /**
     * Each true flag adds one pair to the first list: audioN adds OfferToReceiveAudio=false,
     * videoN adds OfferToReceiveVideo=false, and simulcast adds googNumSimulcastLayers=3.
     * DtlsSrtpKeyAgreement=true always goes into the second list. For example, (true, false,
     * false) yields one pair in each list.
     */
    private static MediaConstraints createOfferConstraints(boolean audioN, boolean videoN, boolean simulcast) {
        MediaConstraints mediaConstraints = new MediaConstraints();
        if (audioN) {
            mediaConstraints.a.add(new MediaConstraints.KeyValuePair(
                    "OfferToReceiveAudio", "false"));
        }
        if (videoN) {
            mediaConstraints.a.add(new MediaConstraints.KeyValuePair(
                    "OfferToReceiveVideo", "false"));
        }
        if (simulcast) {
            mediaConstraints.a.add(new MediaConstraints.KeyValuePair(
                    "googNumSimulcastLayers", Integer.toString(3)));
        }
        mediaConstraints.b.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
        return mediaConstraints;
    }

    /**
     * Events for another pcid are ignored and do not release the latch, so the waiter keeps
     * waiting. A connected event sets value true; a disconnected event sets a 20300 error.
     */
    private static void onPubPcEventForPcid(String pcid, Result<Boolean> result,
                                            CountDownLatch latch, SignalMessageType type,
                                            JSONObject data) {
        String eventId = data.optString("pcid");
        if (!TextUtils.isEmpty(eventId) && eventId.equals(pcid)) {
            Logging.b(TAG, "pub-pc, " + type.getValue());
            if (type == SignalMessageType.ON_PUB_PC_CONNECTED) {
                result.value = true;
            } else {
                result.error = new ErrorResult(20300, "pub-pc, " + type.getValue());
            }
            latch.countDown();
        } else {
            Logging.b(TAG, "pub-pc, receive message doesn't belong to me.");
        }
    }

    /**
     * Producers that are still pending are removed from the passed list itself and only paused or
     * resumed locally according to isMuted, with no signaling. Only the remaining, non-pending
     * producers reach sendMuteTracksNotify2. The match relies on MediaProducer equality.
     */
    private void muteProducersInternal(List<MediaProducer> producers) {
        if (isClosed()) {
            return;
        }
        if (producers == null || producers.isEmpty()) {
            Logging.b(TAG, "mute-tracks, skip mute empty producers");
            return;
        }

        List<MediaProducer> pending = new ArrayList<>(this.pendingProducers.values());
        for (MediaProducer producer : pending) {
            if (!producers.remove(producer)) {
                continue;
            }
            if (producer.isMuted()) {
                producer.pause2();
            } else {
                producer.resume2();
            }
        }

        if (producers.isEmpty()) {
            Logging.b(TAG, "mute-tracks, skip mute producers all in pending");
            return;
        }

        sendMuteTracksNotify2(producers);
    }

    /**
     * The mute state is applied to the stored published producer, looked up by the candidate's
     * local track id, rather than to the candidate. Candidates that are not published are only
     * logged. A failed MUTE_TRACKS signal is just logged, and the observer still gets
     * onReceiversUpdated for the producers that were found.
     */
    @WorkerThread
    private void sendMuteTracksNotify2(List<MediaProducer> candidates) {
        List<MediaProducer> producers = new ArrayList<>();
        for (MediaProducer candidate : candidates) {
            MediaProducer producer = this.publishedProducers.get(candidate.getLocalTrackId());
            if (producer == null) {
                Logging.o(TAG, "mute-tracks, can't find track");
            } else {
                if (candidate.isMuted()) {
                    producer.pause2();
                } else {
                    producer.resume2();
                }
                producers.add(producer);
            }
        }

        if (producers.isEmpty()) {
            return;
        }

        try {
            Logging.b(TAG, "mute-tracks, sendMuteTracksNotify()");

            JSONObject data = new JSONObject();
            JSONArray tracks = new JSONArray();
            for (MediaProducer producer : candidates) {
                tracks.put(producer.toMuteTrackJson());
            }
            JsonUtils.putJsonSafely(data, "tracks", tracks);
            long beginTime = System.currentTimeMillis();
            Result<JSONObject> futureResult = sendSignal(SignalMessageType.MUTE_TRACKS, data);
            long endTime = System.currentTimeMillis();
            ErrorReporter.getInstance().reportMuteTracks(beginTime, endTime, producers, futureResult.error);
            if (futureResult.isFailed()) {
                Logging.b(TAG, futureResult.error.toString());
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (this.observer != null) {
            this.observer.onReceiversUpdated(producers);
        }
    }

    /**
     * Pending producers are dropped from both the map and the passed list and reported removed
     * without any signaling. Only producers that are actually published go through UNPUB_TRACKS.
     */
    private void handleRemoveProducers(List<MediaProducer> producers) {
        if (isClosed()) {
            return;
        }
        if (producers == null || producers.isEmpty()) {
            Logging.b(TAG, "pub-tracks, skip remove pub empty producers");
            return;
        }

        List<MediaProducer> pending = new ArrayList<>(this.pendingProducers.values());
        List<MediaProducer> removed = new ArrayList<>();
        for (MediaProducer producer : pending) {
            if (producers.remove(producer)) {
                this.pendingProducers.remove(producer.getLocalTrackId());
                removed.add(producer);
            }
        }
        if (!removed.isEmpty() && this.observer != null) {
            this.observer.onReceiversRemoved(removed);
        }

        if (producers.isEmpty()) {
            Logging.b(TAG, "pub-tracks, skip remove pub producers all in pending");
            return;
        }

        ErrorResult errorResult = removeProducersInternal2(producers);
        if (errorResult != null && !errorResult.isSuccess()) {
            Logging.d(TAG, errorResult.toString());
            // 20102 means the signal round trip timed out. The producers are then removed locally
            // anyway: dropped from the map, their senders removed from the connection, and the
            // removal reported. Other failure codes are only logged.
            if (errorResult.getCode() == 20102) {
                List<MediaProducer> dirties = new ArrayList<>();
                for (MediaProducer producer : producers) {
                    this.publishedProducers.remove(producer.getLocalTrackId());

                    if (this.peerConnection != null) {
                        RtpSender rtpSender = findRtpSender(this.peerConnection.w(),
                                producer.getLocalTrackId());
                        if (rtpSender != null) {
                            this.peerConnection.removeTrack(rtpSender);
                        } else {
                            Logging.o(TAG, "can't find rtpSender for " + producer.getLocalTrackId());
                        }
                    } else {
                        Logging.o(TAG, "can't find PeerConnection for " + producer.getLocalTrackId());
                    }

                    dirties.add(producer);
                }

                if (this.observer != null) {
                    this.observer.onReceiversRemoved(dirties);
                }
            }
        }
    }

    /**
     * The server's UNPUB_TRACKS response names tracks by the server track id that
     * addProducersInternal2 stored with setTrackId. The candidates are therefore indexed by
     * getTrackId, and only echoed tracks are unpublished. An empty or missing "tracks" array
     * returns 20400 before anything is removed.
     */
    @WorkerThread
    private ErrorResult removeProducersInternal2(@NonNull List<MediaProducer> producers) {
        Logging.b(TAG, "pub-tracks, removeProducersInternal()");

        try {
            if (this.peerConnection == null) {
                return new ErrorResult(20300, "fail to get peerConnection");
            }

            List<MediaProducer> removes = new ArrayList<>();
            Map<String, MediaProducer> mapping = new HashMap<>();
            for (MediaProducer producer : producers) {
                mapping.put(producer.getTrackId(), producer);
            }

            Logging.b(TAG, "unpub-tracks, sendUnPubTracksMessage");
            Result<JSONObject> futureResult;
            JSONArray tracks;
            JSONObject data = new JSONObject();
            tracks = new JSONArray();
            for (MediaProducer producer : producers) {
                tracks.put(producer.toUnpubTrackJson());
            }
            JsonUtils.putJsonSafely(data, "tracks", tracks);
            long beginTime = System.currentTimeMillis();
            futureResult = sendSignal(SignalMessageType.UNPUB_TRACKS, data);
            long endTime = System.currentTimeMillis();
            ErrorReporter.getInstance().reportUnpubTracks(beginTime, endTime, producers, futureResult.error);
            if (futureResult.isFailed()) {
                return futureResult.error;
            }

            tracks = futureResult.value.optJSONArray("tracks");
            if (tracks == null || tracks.length() == 0) {
                return new ErrorResult(20400, "unpub-tracks, response empty tracks");
            }

            for (int i = 0; i < tracks.length(); i++) {
                JSONObject track = tracks.optJSONObject(i);
                if (track == null) {
                    Logging.o(TAG, "dummy track info");
                    continue;
                }
                String trackid = track.optString("trackid");
                MediaProducer producer = mapping.get(trackid);
                if (producer == null) {
                    Logging.o(TAG, "can't find producer from candidates");
                    continue;
                }

                // Removal from the map comes before the offer below, so the constraints reflect
                // only the producers that remain.
                this.publishedProducers.remove(producer.getLocalTrackId());

                RtpSender rtpSender = findRtpSender(this.peerConnection.w(), producer.getLocalTrackId());
                if (rtpSender != null) {
                    this.peerConnection.removeTrack(rtpSender);
                } else {
                    Logging.o(TAG, "can't find rtpSender for " + producer.getLocalTrackId());
                }

                removes.add(producer);
            }

            Logging.b(TAG, "unpub-tracks, createOffer");

            // Same derivation as the ICE restart. With nothing left published, the default
            // constraints from createMediaConstraints are used instead.
            MediaConstraints constraints;
            boolean hasAudio = false;
            boolean hasScreenCast = false;
            boolean simulcast = false;
            if (this.publishedProducers.isEmpty()) {
                constraints = createMediaConstraints();
            } else {
                for (MediaProducer producer : this.publishedProducers.values()) {
                    if (MediaKind.AUDIO.equals(producer.getKind())) {
                        hasAudio = true;
                    } else if (MediaKind.VIDEO.equals(producer.getKind())) {
                        hasScreenCast = true;
                        simulcast = producer.isSimulcastEnabled();
                    }
                }
                constraints = createOfferConstraints(hasAudio, hasScreenCast, simulcast);
            }

            Result<SessionDescription> result = createOffer(constraints);
            if (result.isFailed()) {
                return result.error;
            }

            Logging.b(TAG, "unpub-tracks, setLocalDescription");
            Result<Void> futureResult2 = setLocalDescription(result.value);
            if (futureResult2.isFailed()) {
                return futureResult2.error;
            }

            if (this.observer != null) {
                this.observer.onReceiversRemoved(removes);
            }

            return new ErrorResult(0, "pub-tracks successful.");
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Tracks are first added to the connection locally, and only those whose addTrackInternal call
     * succeeds become candidates, keyed by local track id. Then comes the offer, the local
     * description, and PUB_TRACKS carrying both the tracks and the SDP. After that the answer is
     * derived from the same offer. The server's confirmations decide which producers become
     * published. If no track was added, this returns code 0 and callers treat it as success.
     */
    @WorkerThread
    private ErrorResult addProducersInternal2(@NonNull List<MediaProducer> producers,
                                              boolean notify) {
        Logging.b(TAG, "pub-tracks, addProducersInternal()");

        try {
            if (this.peerConnection == null) {
                return new ErrorResult(20300, "fail to get peerConnection");
            }

            Map<String, MediaProducer> candidates = new HashMap<>();
            boolean hasAudio = false;
            boolean hasScreenCast = false;
            boolean simulcast = false;
            for (MediaProducer producer : producers) {
                if (producer.isReleased()) {
                    Logging.o(TAG, "pub-tracks, producer already closed. " + producer.getLocalTrackId());
                    continue;
                }
                // The audio and video flags are set before addTrackInternal runs, so a producer
                // whose track then fails to add still shapes the offer constraints.
                if (producer.isAudio()) {
                    hasAudio = true;
                } else if (producer.isVideo()) {
                    hasScreenCast = true;
                    simulcast = producer.isSimulcastEnabled();
                }

                ErrorResult errorResult = addTrackInternal(producer.getMediaStreamTrack(),
                        Collections.singletonList(producer.getLocalTrackId()), producer);
                if (errorResult.isSuccess()) {
                    candidates.put(producer.getLocalTrackId(), producer);
                }
            }

            if (candidates.isEmpty()) {
                return new ErrorResult(0, "pub-tracks, skip for empty candidates.");
            }

            Logging.b(TAG, "pub-tracks, createOffer");
            Result<SessionDescription> result = createOffer(createOfferConstraints(hasAudio,
                    hasScreenCast, simulcast));
            if (result.isFailed()) {
                return result.error;
            }

            Logging.b(TAG, "pub-tracks, setLocalDescription");
            Result<Void> futureResult;
            futureResult = setLocalDescription(result.value);
            if (futureResult.isFailed()) {
                return futureResult.error;
            }

            JSONObject data;
            JSONArray tracks;
            Result<JSONObject> futureResult2;

            Logging.b(TAG, "pub-tracks, sendPubTracksMessage");
            data = new JSONObject();
            tracks = new JSONArray();
            for (MediaProducer candidateWithoutSdk : candidates.values()) {
                tracks.put(candidateWithoutSdk.toPubTrackJson());
            }
            JsonUtils.putJsonSafely(data, "tracks", tracks);
            JsonUtils.putJsonSafely(data, "sdp", result.value.b);
            long beginTime = System.currentTimeMillis();
            futureResult2 = sendSignal(SignalMessageType.PUB_TRACKS, data);
            long endTime;
            if (futureResult2.isFailed()) {
                endTime = System.currentTimeMillis();
                ErrorReporter.getInstance().reportPubTracks(beginTime, endTime, producers, futureResult2.error);
                return futureResult2.error;
            }

            // An empty confirmation list returns 20400 before any remote description is set, so
            // the caller's recoverPeerConnect removes the senders added above.
            JSONArray confirms = futureResult2.value.optJSONArray("tracks");
            if (confirms == null || confirms.length() == 0) {
                return new ErrorResult(20400, "pub-tracks, response empty tracks");
            }

            Logging.b(TAG, "pub-tracks, create answer");
            SessionDescription answer =
                    this.remoteSdp.createAnswerFromOffer(result.value.b);

            Logging.b(TAG, "pub-tracks, setRemoteDescription");
            // The set joins what is already published with this request, so a producer in both is
            // capped once, according to MediaProducer equality.
            Collection<MediaProducer> bitrateCandidates = new HashSet<>(this.publishedProducers.values());
            bitrateCandidates.addAll(producers);

            futureResult = setRemoteDescription(applyBitrateLimits(answer, bitrateCandidates));
            if (futureResult.isFailed()) {
                return futureResult.error;
            }

            String localId, trackId;
            boolean status;
            List<MediaProducer> added = new ArrayList<>();
            // A confirmation counts only if it has a non-empty localid and trackid, status true,
            // and a matching candidate. For example, [{localid "a", trackid "t1", status true},
            // {localid "b", trackid "", status true}] publishes only "a", under server id "t1".
            for (int i = 0; i < confirms.length(); i++) {
                JSONObject track = confirms.optJSONObject(i);
                if (track == null) {
                    continue;
                }
                localId = track.optString("localid");
                trackId = track.optString("trackid");
                status = track.optBoolean("status");
                if (TextUtils.isEmpty(localId) || TextUtils.isEmpty(trackId)) {
                    Logging.o(TAG, "pub-tracks, hash no localid or trackid");
                    continue;
                }
                if (!status) {
                    Logging.d(TAG, "pub-tracks, status fail for track it's localId: " + localId);
                    continue;
                }

                MediaProducer source = candidates.get(localId);
                if (source == null) {
                    Logging.d(TAG, "pub-tracks, can't find track. localId : " + localId);
                    continue;
                }
                source.setTrackId(trackId);
                this.publishedProducers.put(source.getLocalTrackId(), source);
                added.add(source);
            }

            // Simulcast layers are applied to every video producer in the request whose sender
            // exists, whether or not the server confirmed it. A failed setParameters is logged
            // only.
            for (MediaProducer producer : producers) {
                if (producer.isVideo()) {
                    RtpSender rtpSender = findRtpSender(this.peerConnection.w(), producer.getLocalTrackId());
                    if (rtpSender == null) {
                        Logging.o(TAG, "can't find rtpSender for " + producer.getLocalTrackId());
                        continue;
                    }
                    RtpParameters parameters = rtpSender.e();
                    applySimulcastLayers(producer, parameters);
                    if (!rtpSender.setParameters(parameters)) {
                        Logging.d(TAG, "RtpSender.setParameters to " + producer.getLocalTrackId() + " failed.");
                    }
                }
            }

            // The successful report covers only the confirmed producers, and onTracksAdded fires
            // only when notify is true and at least one track was confirmed.
            endTime = System.currentTimeMillis();
            ErrorReporter.getInstance().reportPubTracks(beginTime, endTime, added, futureResult2.error);

            if (notify && this.observer != null && !added.isEmpty()) {
                this.observer.onTracksAdded(added);
            }

            return new ErrorResult(0, "pub-tracks successful.");
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The producer is passed as the encryptor observer. A FrameEncryptorImpl is attached only when
     * the track's g() equals "audio" and the observer is non-null. An IllegalStateException from
     * addTrack, or a null track on the returned sender, gives 10064. The caller only uses that to
     * leave the producer out.
     */
    private ErrorResult addTrackInternal(MediaStreamTrack track, List<String> trackid,
                                         FrameEncryptorImpl.EncryptorObserver EncryptorObserver) {
        ErrorResult errorResult;
        try {
            RtpSender rtpSender = this.peerConnection.addTrack(track, trackid);

            if (track.g().equals("audio") && EncryptorObserver != null) {
                rtpSender.setFrameEncryptor(new FrameEncryptorImpl(EncryptorObserver));
            }

            MediaStreamTrack mediaStreamTrack = rtpSender.j();

            if (mediaStreamTrack == null) {
                errorResult = new ErrorResult(10064, "add track empty result !");
            } else {
                if (this.eventLog != null) {
                    this.eventLog.logEvent("addTrack", getLocalId(), System.currentTimeMillis(), EventLog.buildTrackInfo(mediaStreamTrack.f(), trackid));
                }
                errorResult = new ErrorResult(0, "add track successful.");
            }
        } catch (IllegalStateException e) {
            Logging.d(TAG, "add track " + trackid + " exception: " + e.toString());
            errorResult = new ErrorResult(10064, "add track exception: " + e.toString());
        }
        return errorResult;
    }

    /**
     * A linear scan that returns the first sender whose f() equals trackId; a null or empty list
     * gives null. trackId must not be null, because equals is called on it.
     */
    private RtpSender findRtpSender(List<RtpSender> rtpSenders, String trackId) {
        if (rtpSenders == null || rtpSenders.isEmpty()) {
            return null;
        }

        for (RtpSender sender : rtpSenders) {
            if (trackId.equals(sender.f())) {
                return sender;
            }
        }

        return null;
    }

    /**
     * With a single encoding the entry is registered as HIGH. Otherwise encoding i takes
     * VideoQuality.values()[i] in declaration order. Only the last encoding gets the producer's
     * max bitrate. For example, three encodings map to the first three VideoQuality values, and
     * only the third is capped.
     */
    private void applySimulcastLayers(MediaProducer producer, RtpParameters pubParameters) {
        VideoQuality[] layers = VideoQuality.values();
        boolean single = pubParameters.d.size() == 1;
        for (int i = 0; i < pubParameters.d.size(); i++) {
            RtpParameters.b_2 parameter = pubParameters.d.get(i);
            if (i == pubParameters.d.size() - 1) {
                parameter.c = producer.getMaxBitrate();
            }
            producer.addStreamEntry(new StreamEntry(single ? VideoQuality.HIGH : layers[i], parameter.h));
        }
    }
}
