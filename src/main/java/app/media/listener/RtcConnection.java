/*
 * Wraps one WebRTC peer connection together with its own handler thread. Asynchronous SDP and
 * signalling callbacks become blocking calls that return a Result, while offer and answer
 * preparation, republishing and resource release are left to subclasses. ICE state changes go to
 * updateConnectionState, which posts an ICE restart on DISCONNECTED or a full reconnect on FAILED
 * to the handler thread; recoverSignal retries the same steps once signalling comes back. A ticker
 * on the handler thread calls onStatsTick each second, and stats reports passed to onStatsReport
 * are matched to producers and consumers, then forwarded to the observer at the configured
 * interval. close2 marks the connection closed and tears down the thread, the listener and the
 * peer connection in a fixed order.
 */
package app.media.listener;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import rtc.core.RoomConfig;
import rtc.core.TrackStats;
import i.q.b.b.engine.ErrorResult;
import app.rtc.peer.Consumer;
import app.rtc.peer.MediaProducer;
import app.rtc.peer.TrackInfo;
import app.rtc.qos.ErrorReporter;
import app.rtc.qos.EventLog;
import app.rtc.signal.RpcMessageListener;
import app.rtc.signal.SignalClient;
import app.rtc.signal.SignalMessageType;
import rtc.util.JsonUtils;
import rtc.util.SdkUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import media.rtc.RtcStat;
import media.rtc.RtcStatsReport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public abstract class RtcConnection implements RpcMessageListener, PeerConnection.Observer {
    /** Preferred video codec order: H264, VP8, VP9. */
    private static final String[] CODEC_NAMES   = { "H264", "VP8", "VP9" };
    /**
     * Codec names the remote side supports, searched by plain substring matching; null turns
     * bitrate rewriting off in applyBitrateLimits.
     */
    private String supportedCodecs;

    /**
     * Generated once at construction and used in the handler thread's name and in every event-log
     * entry.
     */
    private final String localId;
    /**
     * Remote identity; null or empty means no remote is attached, which decides between an ICE
     * restart and a full reconnect.
     */
    private String remoteHash;

    public PeerConnection peerConnection;
    public final PeerConnectionFactory factory;

    /**
     * Volatile so that a close from any thread stops the ticker and the handler tasks that check
     * isClosed.
     */
    private volatile boolean closed;
    private volatile boolean statsEnabled;

    private StatsCollector statsCollector;
    private StatsTicker statsTicker;

    /**
     * With FORCE_UDP, TCP candidates are disabled when the peer connection is created, so a change
     * only takes effect on the next createPeerConnection2.
     */
    public RoomConfig.IcePolicy icePolicy = RoomConfig.IcePolicy.FORCE_UDP;

    public interface StatsListener {
        void onOutboundStats(List<MediaProducer> producers);
        void onInboundStats(List<Consumer> consumers);
    }

    public final SignalClient signaling;
    public final ITrackListener observer;
    /**
     * Runs on the connection's own HandlerThread; every posted task (ticker, restarts, errors)
     * runs serially on it.
     */
    public final Handler handler;
    private String connectionName;
    public StatsListener listener;

    public EventLog eventLog;

    /**
     * Written from WebRTC callbacks and read from signalling threads, hence volatile.
     */
    private volatile ConnectionState connectionState;
    /**
     * True only while handleRestartIce2 runs prepareAnswer, so ICE changes during that
     * renegotiation don't schedule another restart.
     */
    private volatile boolean restarting;
    /**
     * The default TCC makes applyBitrateLimits return the offer untouched.
     */
    private RoomConfig.BandwidthMode bandwidthMode = RoomConfig.BandwidthMode.TCC;
    /**
     * -1 means unset; applyBitrateLimits needs all three bitrate fields above zero.
     */
    private long startBitrate = -1;
    private long audioBitrate = -1;
    private long videoBitrate = -1;

    /**
     * Carries either a value or an error from a callback thread back to a blocked caller.
     */
    public static class Result<T> {
        public ErrorResult error;
        public T value;

        /**
         * Failure means a non-null error with a non-zero code; a code 0 error, as sendSignal
         * stores on success, is not a failure.
         */
        public boolean isFailed() {
            return error != null && error.getCode() != 0;
        }
    }

    public enum ConnectionState {
        NEW,
        CONNECTING,
        CONNECTED,
        FAILED,
        DISCONNECTED,
        CLOSED
    }

    /**
     * Starts the handler thread before anything is posted to it, then registers for signalling and
     * starts the one-second ticker. getSignalTypes is called here, before a subclass constructor
     * body has run, so overrides must not depend on subclass fields.
     */
    public RtcConnection(String name, SignalClient signalling, ITrackListener observer, String codecs, PeerConnectionFactory factory, boolean enableEventLog) {
        this.connectionName = name;
        this.signaling = signalling;
        this.observer = observer;
        this.supportedCodecs = codecs;
        this.factory = factory;

        remoteHash = null;
        closed = false;
        statsEnabled = false;
        statsCollector = new StatsCollector();
        statsTicker = new StatsTicker();
        localId = String.valueOf(SdkUtils.generateId());
        HandlerThread handlerThread = new HandlerThread(connectionName + "-" + localId);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        connectionState = ConnectionState.NEW;
        restarting = false;
        eventLog = new EventLog(enableEventLog);
        eventLog.logEvent("create", getLocalId(), System.currentTimeMillis(), "");
        signalling.addListener(getSignalTypes(), this);
        handler.post(statsTicker);
        Logging.b(connectionName, "construct() localId : " + getLocalId());
    }

    public abstract Set<SignalMessageType> getSignalTypes();

    /**
     * Fills the result before releasing the latch, so the waiting sendSignal sees it. The error is
     * always stored, even with code 0, while the JSON is kept only for code 0.
     */
    private static void onSignalResponse(Result result, CountDownLatch latch, SignalMessageType type, ErrorResult error, JSONObject json) {
        if (error.getCode() == 0) {
            result.value = json;
        }
        result.error = error;
        latch.countDown();
    }

    /**
     * Returns early on a repeated state, so a DISCONNECTED reported twice schedules only one
     * restart. The new state is recorded even while restarting; only the scheduling is skipped.
     */
    private void updateConnectionState(ConnectionState state) {
        if (state == connectionState) {
            return;
        }
        connectionState = state;
        if (restarting) {
            return;
        }
        if (connectionState == ConnectionState.DISCONNECTED) {
            Logging.b(connectionName, "updateConnectionState, schedule restart ice");
            handler.post(this::handleRestartIce2);

        } else if (connectionState == ConnectionState.FAILED) {
            Logging.b(connectionName, "updateConnectionState, schedule reconnect");
            // 重置远端id
            setRemoteHash(null);
            // Clearing the hash first is what lets handleAutoReconnect2 pass its hasRemoteHash
            // check and republish.
            handler.post(this::handleAutoReconnect2);
        }
    }

    public abstract void releaseResources();

    /**
     * Indexes the report by type: track stats by trackIdentifier, and outbound-rtp lists and
     * inbound-rtp entries by their trackId, which is the id of a track stat. Each producer is
     * linked through its local id, and each consumer through its track id, to its track stat and
     * from there to its RTP entries. Duplicate keys keep the last entry, except outbound-rtp,
     * where all entries are kept.
     */
    private void onStatsReport(List tracks, RtcStatsReport report) {
        // Each report advances the collector by 1000 ms regardless of real time, so the interval
        // checks count reports, not seconds; with interval 3000, the 3rd, 6th and later multiples
        // are due.
        statsCollector.tick();
        if (eventLog != null) {
            // The report timestamp is in microseconds; dividing by 1000 gives milliseconds for the
            // log.
            eventLog.logData("getStats", getLocalId(), (long) (report.getTimestampUs() / 1000.0), report.getSummary());
        }
        final Map<String, RtcStat> trackStats = new HashMap<>();
        final Map<String, List<RtcStat>> outboundStats = new HashMap<>();
        final Map<String, RtcStat> inboundStats = new HashMap<>();

        for (RtcStat stat : report.getStatsMap().values()) {
            Map<String, Object> values = stat.getMembers();
            if ("track".equals(stat.getType())) {
                String trackIdentifier = TrackInfo.getStringStat(values, "trackIdentifier");
                if (trackIdentifier != null) {
                    trackStats.put(trackIdentifier, stat);
                }
            }
            if ("outbound-rtp".equals(stat.getType())) {
                String trackId = TrackInfo.getStringStat(values, "trackId");
                if (trackId != null) {
                    if (outboundStats.containsKey(trackId)) {
                        outboundStats.get(trackId).add(stat);
                    } else {
                        List<RtcStat> stats = new ArrayList<>();
                        stats.add(stat);
                        outboundStats.put(trackId, stats);
                    }
                }
            }
            if ("inbound-rtp".equals(stat.getType())) {
                String trackId = TrackInfo.getStringStat(values, "trackId");
                if (trackId != null) {
                    inboundStats.put(trackId, stat);
                }
            }
        }
        // Holds producer results only; consumer results are never added here.
        List<TrackStats> statList = new ArrayList<>();
        for (TrackInfo track : (List<TrackInfo>)tracks) {
            if (track instanceof MediaProducer) {
                MediaProducer producer = (MediaProducer)track;
                RtcStat stat = trackStats.get(producer.getLocalId());
                if (stat == null) {
                    continue;
                }
                List<RtcStat> stats = outboundStats.get(stat.getId());
                if (stats == null) {
                    continue;
                }
                // After the loop this holds the result of the last outbound entry only, which may
                // be null even if an earlier entry produced stats.
                TrackStats stastList = null;
                for (RtcStat stats1 : stats) {
                    stastList = producer.collectStats(stat, stats1);
                    if (stastList != null) {
                        if (statsCollector.isThreeSecondMark()) {
                            // 只保留三秒中的一个报告
                            ErrorReporter.getInstance().report(stastList);
                        }
                        // reportStats applies its own gate: stats must be enabled and the
                        // configured interval reached.
                        reportStats(stastList);
                    }
                }
                if (stastList != null) {
                    statList.add(stastList);
                }
            } else if (track instanceof Consumer) {
                Consumer consumer = (Consumer)track;
                RtcStat stat = trackStats.get(consumer.getTrackId());
                if (stat == null) {
                    continue;
                }
                RtcStat stats = inboundStats.get(stat.getId());
                if (stats == null) {
                    continue;
                }
                TrackStats stastList = consumer.collectStats(stat, stats);
                if (stastList != null) {
                    if (statsCollector.isThreeSecondMark()) {
                        ErrorReporter.getInstance().report(stastList);
                    }
                    reportStats(stastList);
                }
            }
        }

        // On every third report, if any producer produced stats, the batch goes to the observer.
        if (statsCollector.isThreeSecondMark() && statList.size() > 0) {
            observer.onTracksAdded(statList);
        }
    }

    private void setRestarting(boolean value) {
        restarting = value;
    }

    /**
     * Checks closed again on the handler thread, because close may happen after postError queued
     * this task.
     */
    private void dispatchError(ErrorResult error) {
        if (isClosed()) return;
        if (observer != null)
            observer.onError(error);
    }

    /**
     * Replaces a hostname in the candidate's ip field with the address InetAddress resolves, so a
     * literal IP is passed on. getByName can block on a DNS lookup. On failure the field keeps its
     * original value.
     */
    private void resolveIceHost(JSONObject candidateObj) {
        if (candidateObj == null || !candidateObj.has("ip")) {
            return;
        }
        String ip = candidateObj.optString("ip");
        // 这里强制转为IP地址
        try {
            InetAddress inetAddress = InetAddress.getByName(ip);
            String hostAddress = inetAddress.getHostAddress();
            Logging.b(connectionName, "lookup host: " + ip + ", hostAddress: " + hostAddress);
            JsonUtils.putJsonSafely(candidateObj, "ip", hostAddress);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            // 如果拿不到就算了
        }
    }

    /**
     * Makes receiving both audio and video mandatory and asks for DTLS-SRTP key agreement as an
     * optional constraint.
     */
    public static MediaConstraints createMediaConstraints() {
        MediaConstraints constraints = new MediaConstraints();
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        constraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
        return constraints;
    }

    /**
     * Takes the payload type from the codec's first rtpmap line, then appends bitrate parameters
     * to that payload's first fmtp line. If no fmtp line exists, it inserts a new one right after
     * the rtpmap line. Returns the input unchanged if the codec has no rtpmap; otherwise every
     * line of the rebuilt text ends with CRLF.
     */
    private String applyCodecBitrate(String codec, boolean isVideo, String sdpDescription, long bitrate) {
        String[] lines = sdpDescription.split("\r\n");
        int rtpmapLineIndex = -1;
        boolean sdpFormatUpdated = false;
        String codecRtpMap = null;
        // Search for codec rtpmap in format
        // a=rtpmap:<payload type> <encoding name>/<clock rate>
        // [/<encoding parameters>]
        String regex = "^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$";
        // The codec name goes into the regex unescaped, so it must contain no regex
        // metacharacters.
        Pattern codecPattern = Pattern.compile(regex);
        for (int i = 0; i < lines.length; i++) {
            Matcher codecMatcher = codecPattern.matcher(lines[i]);
            if (codecMatcher.matches()) {
                codecRtpMap = codecMatcher.group(1);
                rtpmapLineIndex = i;
                break;
            }
        }
        if (codecRtpMap == null) {
            Logging.o(connectionName, "No rtpmap for " + codec + " codec");
            return sdpDescription;
        }
        Logging.b(connectionName, "Found " + codec + " rtpmap " + codecRtpMap + " at " + lines[rtpmapLineIndex]);
        // Check if a=fmtp string already exist in remote SDP for this codec and
        // update it with new bitrate parameters.
        regex = "^a=fmtp:" + codecRtpMap + " \\w+=\\d+.*[\r]?$";
        // An fmtp line only matches if it already carries at least one key=digits parameter right
        // after the payload type.
        Pattern fmtpPattern = Pattern.compile(regex);
        long minBitrate = 200;
        // 如果当前bitrate确实比默认的200还小, 则不设置最小bitrate
        boolean setMinBitrate = bitrate > minBitrate;
        // The start bitrate is 80% of the cap; bitrate 1000 gives min 200, start 800 and max 1000.
        // With bitrate 150 no min is written, since 150 is not above 200.
        double startRatio = 0.8;
        for (int i = 0; i < lines.length; i++) {
            Matcher fmtpMatcher = fmtpPattern.matcher(lines[i]);
            if (fmtpMatcher.matches()) {
                sdpFormatUpdated = true;


                Logging.b(connectionName, "Found " + codec + " " + lines[i]);
                if (isVideo) {
                    if (setMinBitrate) {
                        lines[i] += ";x-google-min-bitrate=" + minBitrate;
                    }
                    long startBitrate = (long)(bitrate * startRatio);
                    lines[i] += ";x-google-start-bitrate=" + startBitrate;
                    lines[i] += ";x-google-max-bitrate=" + bitrate;
                } else {
                    // Audio bitrate is multiplied by 1000 for maxaveragebitrate; 32 becomes 32000.
                    lines[i] += ";maxaveragebitrate=" + (bitrate * 1000L);
                }
                Logging.b(connectionName, "Update remote SDP line: " + lines[i]);
                break;
            }
        }
        StringBuilder newSdpDescription = new StringBuilder();
        // The new fmtp line is inserted only when no existing line was updated, directly after the
        // rtpmap line found above.
        for (int i = 0; i < lines.length; i++) {
            newSdpDescription.append(lines[i]).append("\r\n");
            // Append new a=fmtp line if no such line exist for a codec.
            if (!sdpFormatUpdated && i == rtpmapLineIndex) {
                String bitrateSet;
                if (isVideo) {
                    if (setMinBitrate) {
                        bitrateSet = "a=fmtp:" + codecRtpMap + " x-google-min-bitrate=" + minBitrate + ";x-google-start-bitrate=" + (long)(bitrate * startRatio) + ";x-google-max-bitrate=" + bitrate;
                    } else {
                        bitrateSet = "a=fmtp:" + codecRtpMap + " x-google-start-bitrate=" + (long)(bitrate * startRatio) + ";x-google-max-bitrate=" + bitrate;
                    }
                } else {
                    bitrateSet = "a=fmtp:" + codecRtpMap + " maxaveragebitrate=" + (bitrate * 1000L);
                }
                Logging.b(connectionName, "Add remote SDP line: " + bitrateSet);
                newSdpDescription.append(bitrateSet).append("\r\n");
            }
        }
        return newSdpDescription.toString();
    }

    /**
     * Forwards to the observer only when stats are enabled and the elapsed count is a multiple of
     * the configured interval.
     */
    private void reportStats(TrackStats stat) {
        if (stat == null || !statsEnabled || !statsCollector.isReportDue()) {
            return;
        }
        observer.onTrackUpdated(stat);
    }

    /**
     * Queues delivery on the handler thread, so observers get errors on that thread rather than
     * the caller's.
     */
    public void postError(ErrorResult error) {
        if (isClosed()) {
            return;
        }
        handler.post(() -> dispatchError(error));
    }

    public void setRemoteHash(String remoteHash) {
        this.remoteHash = remoteHash;
    }

    /**
     * Does nothing unless the iceCandidates key exists. It then resolves the single iceCandidate
     * object, if present, and every object in the iceCandidates array, editing the JSON in place.
     */
    public void resolveIceCandidates(JSONObject json) {
        if (json == null || !json.has("iceCandidates")) {
            return;
        }
        JSONObject rtcIceCandidate = json.optJSONObject("iceCandidate");
        resolveIceHost(rtcIceCandidate);

        JSONArray rtcIceCandidates = json.optJSONArray("iceCandidates");
        if (rtcIceCandidates == null || rtcIceCandidates.length() == 0) {
            return;
        }
        for (int i = 0; i < rtcIceCandidates.length(); i++) {
            JSONObject candidateObj = rtcIceCandidates.optJSONObject(i);
            resolveIceHost(candidateObj);
        }
    }

    /**
     * Posts a marker task and waits for it to run, so every task queued before it has finished.
     * Returns true both when the marker ran and when the timeout elapsed; only an interrupt gives
     * false. The marker is removed afterwards, so one still queued after a timeout never runs.
     */
    public boolean waitUntilIdle(long timeout) {
        final Object o = new Object();
        Runnable done = new Runnable() {
            public void run() {
                synchronized (o) {
                    o.notifyAll();
                }
            }
        };
        // Posting while holding the monitor means the marker cannot notify before wait starts,
        // since it needs the same monitor.
        synchronized (o) {
            handler.post(done);
            try {
                o.wait(timeout);
                handler.removeCallbacks(done);

            } catch (InterruptedException e) {
                Logging.k(connectionName, "waitDone interrupted");
                return false;
            }
        }
        return true;
    }

    /**
     * Blocks the calling thread with no timeout until the answer is created or fails; a failure
     * becomes error 20300 carrying the library's message. Requires peerConnection to have been
     * created.
     */
    @WorkerThread
    public Result<SessionDescription> createAnswer(MediaConstraints mediaConstraints) throws InterruptedException {
        if (eventLog != null) {
            eventLog.logData("createAnswer", getLocalId(), System.currentTimeMillis(), mediaConstraints.e());
        }
        final CountDownLatch latch = new CountDownLatch(1);
        final Result<SessionDescription> result = new Result<>();

        peerConnection.createAnswer(new SdpObserver() {
            public void onSetSuccess() {
            }

            public void onCreateSuccess(SessionDescription sdp) {
                if (eventLog != null) {
                    eventLog.logData("createAnswerOnSuccess", getLocalId(), System.currentTimeMillis(), EventLog.describe(sdp));
                }
                result.value = sdp;
                latch.countDown();
            }

            public void onSetFailure(String error) {
            }

            public void onCreateFailure(String error) {
                result.error = new ErrorResult(20300, error);
                latch.countDown();
            }
        }, mediaConstraints);
        latch.await();

        return result;
    }

    /**
     * Same blocking pattern: the value is true on success and the error is 20300 on failure; only
     * the set callbacks release the latch.
     */
    @WorkerThread
    public Result<Boolean> setRemoteDescription(SessionDescription sdp) throws InterruptedException {
        if (eventLog != null) {
            eventLog.logData("setRemoteDescription", getLocalId(), System.currentTimeMillis(), EventLog.describe(sdp));
        }
        final CountDownLatch latch = new CountDownLatch(1);
        final Result<Boolean> result = new Result<>();

        peerConnection.setRemoteDescription(new SdpObserver() {
            public void onCreateFailure(String error) {
            }

            public void onCreateSuccess(SessionDescription sdp) {
            }

            public void onSetSuccess() {
                if (eventLog != null) {
                    eventLog.logEvent("setRemoteDescriptionOnSuccess", getLocalId(), System.currentTimeMillis(), "");
                }
                result.value = true;
                latch.countDown();
            }

            public void onSetFailure(String error) {
                result.error = new ErrorResult(20300, error);
                latch.countDown();
            }
        }, sdp);
        latch.await();

        return result;
    }

    /**
     * Mirrors createAnswer for offers. It carries no worker-thread annotation but blocks the same
     * way.
     */
    public Result<SessionDescription> createOffer(MediaConstraints mediaConstraints) throws InterruptedException {
        if (eventLog != null) {
            eventLog.logData("createOffer", getLocalId(), System.currentTimeMillis(), mediaConstraints.e());
        }
        final CountDownLatch latch = new CountDownLatch(1);
        final Result<SessionDescription> result = new Result<>();

        peerConnection.createOffer(new SdpObserver() {
            public void onSetSuccess() {
            }

            public void onCreateSuccess(SessionDescription sdp) {
                if (eventLog != null) {
                    eventLog.logData("createOfferOnSuccess", getLocalId(), System.currentTimeMillis(), EventLog.describe(sdp));
                }
                result.value = sdp;
                latch.countDown();
            }

            public void onSetFailure(String error) {
            }

            public void onCreateFailure(String error) {
                result.error = new ErrorResult(20300, error);
                latch.countDown();
            }
        }, mediaConstraints);
        latch.await();

        return result;
    }

    /**
     * Blocks until the local description is applied or rejected; only the set callbacks release
     * the latch.
     */
    @WorkerThread
    public Result<Boolean> setLocalDescription(SessionDescription sdp) throws InterruptedException {
        if (eventLog != null) {
            eventLog.logData("setLocalDescription", getLocalId(), System.currentTimeMillis(), EventLog.describe(sdp));
        }
        final CountDownLatch latch = new CountDownLatch(1);
        final Result<Boolean> result = new Result<>();

        peerConnection.setLocalDescription(new SdpObserver() {
            public void onCreateFailure(String error) {
            }

            public void onCreateSuccess(SessionDescription sdp) {
            }

            public void onSetSuccess() {
                if (eventLog != null) {
                    eventLog.logEvent("setLocalDescriptionOnSuccess", getLocalId(), System.currentTimeMillis(), "");
                }
                result.value = true;
                latch.countDown();
            }

            public void onSetFailure(String error) {
                result.error = new ErrorResult(20300, error);
                latch.countDown();
            }
        }, sdp);
        latch.await();

        return result;
    }

    /**
     * Skips null or empty lists; the report callback routes to onStatsReport with this same list.
     */
    public void requestStats(List<TrackInfo> tracks) {
        if (tracks == null || tracks.isEmpty()) {
            return;
        }
        peerConnection.x((report) -> {
            onStatsReport(tracks, report);
        });
    }

    /**
     * Retries transport recovery skipped while signalling was down, since handleRestartIce2 and
     * handleAutoReconnect2 both return early without a signalling connection. This path ignores
     * the restarting flag. onSignalRecovered is posted last, so on the serial handler it runs
     * after any restart or reconnect queued here.
     */
    public void recoverSignal() {
        Logging.b(connectionName, "tryAutoReconnectAfterSignalRecover()");
        if (connectionState == ConnectionState.DISCONNECTED) {
            Logging.b(connectionName, "tryAutoReconnectAfterSignalRecover, schedule restart ice");
            handler.post(this::handleRestartIce2);
        } else if (connectionState == ConnectionState.FAILED) {
            Logging.b(connectionName, "tryAutoReconnectAfterSignalRecover, schedule reconnect");
            setRemoteHash(null);
            handler.post(this::handleAutoReconnect2);
        } else {
            Logging.b(connectionName, "skip transport recover in state: " + connectionState.name());
        }
        handler.post(this::onSignalRecovered);
    }

    public abstract void onSignalRecovered();

    /**
     * Run on the handler thread by handleRestartIce2, which does not check the returned error.
     */
    public abstract ErrorResult prepareAnswer();

    public abstract ErrorResult prepareOffer();

    /**
     * Restarts only when the connection is open, a remote hash is present and signalling is
     * connected; otherwise a later recoverSignal must retry. The restarting flag brackets
     * prepareAnswer, so ICE changes during renegotiation only update the state.
     */
    @WorkerThread
    public void handleRestartIce2() {
        Logging.b(connectionName, "handleRestartIce()");
        if (isClosed()) {
            return;
        }
        if (!hasRemoteHash()) {
            Logging.o(connectionName, "skip auto restart ice. pc has disconnected.");
            return;
        }
        if (!signaling.isConnected()) {
            Logging.o(connectionName, "skip auto restart ice. waiting for signal reconnected.");
            return;
        }
        setRestarting(true);
        prepareAnswer();
        setRestarting(false);
    }

    /**
     * A second call returns at once. Stats are switched off before destroy so no further reports
     * reach the observer.
     */
    public void close2() {
        Logging.b(connectionName, "close()");
        if (closed) {
            return;
        }
        closed = true;
        if (statsEnabled) {
            disableStats2();
        }
        // 销毁资源
        destroy2();
    }

    /**
     * Uses a 3000 ms interval, which needs no rounding.
     */
    public void startStats() {
        enableStats2(3 * 1000);
    }

    public void disableStats2() {
        Logging.b(connectionName, "disableStats()");
        statsEnabled = false;
    }

    public String getLocalId() {
        return localId;
    }

    /**
     * Maps ICE states onto ConnectionState: CHECKING to CONNECTING, CONNECTED and COMPLETED both
     * to CONNECTED, and the others by name; NEW is ignored. Only DISCONNECTED and FAILED lead to
     * scheduled recovery.
     */
    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
        Logging.b(connectionName, "onIceConnectionChange: " + newState.name());
        if (eventLog != null) {
            // ice连接状态变更, 根据这个看下发生了什么
            eventLog.logEvent("icecandidate", getLocalId(), System.currentTimeMillis(), newState.name());
        }

        switch (newState) {
            case NEW:
                // new, 啥都没干呢
                break;
            case DISCONNECTED:
                updateConnectionState(ConnectionState.DISCONNECTED);
                break;
            case CLOSED:
                updateConnectionState(ConnectionState.CLOSED);
                break;
            case FAILED:
                updateConnectionState(ConnectionState.FAILED);
                break;
            case CHECKING:
                updateConnectionState(ConnectionState.CONNECTING);
                break;
            case CONNECTED:
            case COMPLETED:
                updateConnectionState(ConnectionState.CONNECTED);
                break;

        }
    }

    @Override
    public void onIceConnectionReceivingChange(boolean connected) {
        Logging.b(connectionName, "IceConnectionReceiving changed to " + connected);
    }
    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
        Logging.b(connectionName, "IceGatheringState: " + newState);
        if (eventLog != null) {
            eventLog.logEvent("icegatheringstatechange", getLocalId(), System.currentTimeMillis(), newState.name());
        }
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState newState) {
        Logging.b(connectionName, "SignalingState: " + newState);
        if (eventLog != null) {
            eventLog.logEvent("signalingstatechange", getLocalId(), System.currentTimeMillis(), newState.name());
        }
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        Logging.b(connectionName, "IceCandidate: " + iceCandidate.toString());
        if (eventLog != null) {
            eventLog.logEvent("icecandidate", getLocalId(), System.currentTimeMillis(), iceCandidate.toString());
        }
    }

    @Override
    public void onRenegotiationNeeded() {
        if (eventLog != null) {
            eventLog.logEvent("negotiationneeded", getLocalId(), System.currentTimeMillis(), "");
        }
    }

    @Override
    public void onDataChannel(DataChannel dc) {

    }

    @Override
    public void g(MediaStream stream) {
        // not used
    }
    @Override
    public void k(MediaStream stream) {

    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {

    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Null and empty both count as absent.
     */
    public boolean hasRemoteHash() {
        return !TextUtils.isEmpty(remoteHash);
    }

    public String getRemoteHash() {
        return remoteHash;
    }

    /**
     * Called by handleAutoReconnect2 on the handler thread after a FAILED state cleared the remote
     * hash.
     */
    public abstract void republish();

    /**
     * Reconnects only when the connection is open, no remote hash is present and signalling is up.
     * A present hash means a connection is already in place, so republishing is skipped.
     */
    @WorkerThread
    public void handleAutoReconnect2() {
        Logging.b(connectionName, "handleAutoReconnect()");
        if (isClosed()) {
            return;
        }

        if (hasRemoteHash()) {
            Logging.b(connectionName, "sub-pc, hash already connected. skip republish");
            return;
        }
        if (!signaling.isConnected()) {
            Logging.o(connectionName, "skip auto reconnect. waiting for signal reconnected.");
            return;
        }
        republish();
    }

    /**
     * Waits up to 6000 ms for the response; if neither value nor error was set by then, error
     * 20102 reports a timeout naming the message type. A code 0 response leaves a non-null error
     * with code 0, so check isFailed rather than error == null.
     */
    public Result<JSONObject> sendSignal(SignalMessageType type, JSONObject data) throws InterruptedException {
        final CountDownLatch latch = new CountDownLatch(1);
        final Result<JSONObject> result = new Result<>();
        signaling.sendMessage(type, data, (type1, error, message) -> onSignalResponse(result, latch, type1, error, message));
        latch.await(6000L, TimeUnit.MILLISECONDS);
        if (result.value == null && result.error == null) {
            result.error = new ErrorResult(20102, "signal: " + type.getValue() + " timeout");
        }

        return result;
    }

    /**
     * Disposes any previous peer connection and resets the state straight to NEW, bypassing
     * updateConnectionState so no recovery is scheduled. The ICE server list is empty. Returns
     * false if the factory returns null.
     */
    @WorkerThread
    public boolean createPeerConnection2() {
        Logging.b(connectionName, "createPeerConnection()");
        if (peerConnection != null) {
            // 这里防止上一个没有回收
            Logging.b(connectionName, "dispose the pre one");
            peerConnection.dispose();
        }
        connectionState = ConnectionState.NEW;
        // 设置ice规则
        List<PeerConnection.IceServer> rtcIceServers = new ArrayList<>();
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(rtcIceServers);
        // Other policies leave the TCP candidate setting at its default.
        if (RoomConfig.IcePolicy.FORCE_UDP.equals(icePolicy)) {
            rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        }
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        rtcConfig.keyType = PeerConnection.KeyType.ECDSA;
        rtcConfig.a = PeerConnection.g_2.ALL;
        // 创建peer
        peerConnection = factory.createPeerConnection(rtcConfig, this);
        return peerConnection != null;
    }

    /**
     * Returns the offer unchanged in TCC or GCC mode, when codecs or any bitrate limit are unset,
     * when producers is null, or when no producer is audio or video. Otherwise it caps the
     * preferred video codec and opus in a new SessionDescription of the same type.
     */
    public SessionDescription applyBitrateLimits(@NonNull SessionDescription offer, @Nullable Collection<MediaProducer> producers) {
        if (RoomConfig.BandwidthMode.TCC.equals(bandwidthMode)) {
            return offer;
        }
        if (RoomConfig.BandwidthMode.GCC.equals(bandwidthMode)) {
            return offer;
        }
        if (supportedCodecs == null || startBitrate <= 0 || audioBitrate <= 0 || videoBitrate <= 0) {
            return offer;
        }
        if (producers == null) {
            return offer;
        }

        long audioTotalBitrate = 0;
        long videoTotalBitrate = 0;
        boolean hasVideo = false;
        boolean hasAudio = false;

        // A producer with no bitrate falls back to 1000 times the configured max. Each video
        // bitrate is divided by 1000 before summing, while the audio sum is only divided when
        // passed on; two video producers with no bitrate and videoBitrate 800 add 800000/1000
        // twice, for a total of 1600.
        for (MediaProducer producer : producers) {
            if (producer.isAudio()) {
                hasAudio = true;
                long bitrate = producer.getBitrate();
                if (bitrate <= 0) {
                    bitrate = 1000 * audioBitrate;
                }
                audioTotalBitrate += bitrate;
                continue;
            }
            if (producer.isVideo()) {
                hasVideo = true;
                long bitrate = producer.getBitrate();
                if (bitrate <= 0) {
                    bitrate = 1000 * videoBitrate;
                }
                videoTotalBitrate += bitrate / 1000;
                continue;
            }
        }

        if (!hasAudio && !hasVideo) {
            return offer;
        }

        String sdpDescription = offer.description;
        if (hasVideo) {
            long newBitrate = videoTotalBitrate;
            if (newBitrate > 0) {
                // The video cap is the smaller of the total and startBitrate; a total of 1600 with
                // startBitrate 1000 gives 1000.
                newBitrate = Math.min(newBitrate, startBitrate);
            } else {
                newBitrate = startBitrate;
            }
            // Use codec in the order of H264, VP8, VP9.
            for (String codec : CODEC_NAMES) {
                if (supportedCodecs.contains(codec)) {
                    sdpDescription = applyCodecBitrate(codec, true, sdpDescription, newBitrate);
                    break;
                }
            }
        }

        if (hasAudio) {
            long newBitrate = audioTotalBitrate;
            // The codec list must contain opus in double quotes. One audio producer with no
            // bitrate and audioBitrate 32 totals 32000, is passed as 32 and ends up as
            // maxaveragebitrate=32000.
            if (newBitrate > 0 && supportedCodecs.contains("\"opus\"")) {
                sdpDescription = applyCodecBitrate("opus", false, sdpDescription, newBitrate / 1000);
            }
        }
        return new SessionDescription(offer.type, sdpDescription);
    }

    /**
     * The order matters. The ticker and signalling delivery stop first, then queued handler work
     * is drained for up to one second, then the looper quits, after which nothing posted runs.
     * Subclass resources are released before the peer connection is disposed and nulled.
     */
    public void destroy2() {
        Logging.b(connectionName, "destroy()");
        handler.removeCallbacks(statsTicker);
        signaling.removeListener(this);
        waitUntilIdle(1000);
        handler.getLooper().quit();
        releaseResources();
        if (peerConnection != null) {
            peerConnection.dispose();
            peerConnection = null;
        }

    }

    /**
     * An interval below 1000 or above 10000 ms keeps the previous interval but still enables
     * stats.
     */
    public void enableStats2(int interval) {
        Logging.b(connectionName, "enableStats(), interval: " + interval);
        if (interval < 1000 || interval > 10000) {
            Logging.o(connectionName, "Statistics period must be more than 1 second and less than 10 seconds.!");
        } else {
            statsCollector.setInterval(interval);
        }
        statsEnabled = true;
    }

    /**
     * Called on the handler thread once per second while the connection is open.
     */
    public abstract void onStatsTick();

    /** Ticks every second on the handler thread until the connection is closed. */
    public class StatsTicker implements Runnable {
        private StatsTicker() {

        }

        /**
         * Reposts itself with a one-second delay and stops reposting once closed; destroy2 also
         * removes any pending post.
         */
        @Override
        public void run() {
            if (isClosed()) {
                return;
            }
            onStatsTick();
            handler.postDelayed(this, 1000);
        }
    }

    /**
     * Counts stats reports in steps of 1000 ms; intervalMillis decides which reports reach the
     * observer.
     */
    public class StatsCollector {
        public long elapsedMillis;
        public int intervalMillis = 3000;

        private StatsCollector() {

        }

        /**
         * Rounds down to a whole second, so 2500 becomes 2000. Callers in this class pass only
         * 1000 to 10000, so the result is never zero.
         */
        public void setInterval(int intervalMillis) {
            if (intervalMillis % 1000  != 0) {
                intervalMillis = (int)Math.floor(intervalMillis / 1000.0) * 1000;
                Logging.o(connectionName, "The interval should be multiplied of 1000, so reset to " + intervalMillis);
            }
            this.intervalMillis = intervalMillis;
        }

        public void tick() {
            elapsedMillis += 1000;
        }

        public boolean isReportDue() {
            return elapsedMillis % intervalMillis == 0;
        }

        public boolean isThreeSecondMark() {
            return elapsedMillis % 3000 == 0;
        }
    }

    /**
     * Values are stored as given; any value of zero or less disables applyBitrateLimits.
     */
    public void setBitrateLimits(long startBitrate, long maxAudioBitrate, long maxVideoBitrate) {
        this.startBitrate = startBitrate;
        this.audioBitrate = maxAudioBitrate;
        this.videoBitrate = maxVideoBitrate;
    }

    /**
     * Null keeps the current mode.
     */
    public void setBandwidthMode(RoomConfig.BandwidthMode bandwidthMode) {
        if (bandwidthMode == null) {
            return;
        }
        this.bandwidthMode = bandwidthMode;
    }

    /**
     * Null keeps the current policy; the policy is read at the next createPeerConnection2.
     */
    public void setIcePolicy(RoomConfig.IcePolicy icePolicy) {
        if (icePolicy == null) {
            return;
        }
        this.icePolicy = icePolicy;
    }
}
