/*
 * Wraps one WebRTC PeerConnection for a single remote peer. It rewrites remote SDP to prefer H264
 * and to set codec bitrates, buffers ICE candidates that arrive before a connection is attached,
 * and relays connection events to a PeerEventListener. A private HandlerThread, started in the
 * constructor, runs a periodic stats poll and most listener callbacks. Each poll calls getStats,
 * merges the send and recv ssrc reports into one TrackStats through parseStats, and keeps previous
 * counters and the last poll time in statsState, so that rates are computed as deltas. Offers,
 * remote descriptions and candidate replay do nothing until setPeerConnection is called, and close
 * stops the thread and drops the connection.
 */
package app.rtc.manager;

import android.os.Handler;
import android.os.HandlerThread;

import i.q.b.b.engine.PlaybackStats;
import rtc.core.RoomConfig;
import rtc.core.TrackStats;
import rtc.util.SdkUtils;

import java.util.LinkedList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vendor.rtc.RtcStats;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.StatsObserver;

public class RtcPeerConnection implements PeerConnection.Observer {

    private static final String TAG = "RTCPeerConnection";
    /**
     * Stays null until setPeerConnection is called, and most methods return quietly while it is
     * null. close sets it back to null.
     */
    private PeerConnection peerConnection;
    private String peerId;
    private PeerEventListener listener;
    private MediaStream remoteStream;
    private MediaStream localStream;
    /**
     * Holds candidates from addIceCandidate that arrived while peerConnection was still null, in
     * arrival order, for addPendingCandidates.
     */
    private LinkedList<IceCandidate> pendingCandidates;
    private MediaConstraints constraints = null;
    private RoomConfig config;
    /**
     * Bound to this instance's own HandlerThread. Stats polling and most listener callbacks run on
     * it.
     */
    private Handler handler;
    private String userId;
    /**
     * Holds the counters from the previous poll that are used for deltas. bytes is the time of the
     * last stats callback, packets and frames are the last video and audio byte counts, frameDrops
     * and startTime are the last video lost and packet counts, and lastTime and totalCount are the
     * same for audio.
     */
    private PlaybackStats statsState;
    // Rate of statistics
    private static int statsPeriodMs = 3000;
    /**
     * Written only by setStatsConfig and read only by isStatsEnabled in this class.
     */
    private boolean statsEnabled = false; // Default false.

    /**
     * Reads the mediaType entry of the report, and a missing entry counts as neither video nor
     * audio.
     */
    private boolean isVideo(RtcStats stats) {
        Map<String, String> report = SdkUtils.toMap(stats);
        String mediaType = report.get("mediaType");
        return mediaType == null ? false : mediaType.equals("video");
    }

    private boolean isAudio(RtcStats stats) {
        Map<String, String> report = SdkUtils.toMap(stats);
        String mediaType = report.get("mediaType");
        return mediaType == null ? false : mediaType.equals("audio");
    }

    /**
     * Starts the worker thread and the stats loop at once, so polling begins before any
     * PeerConnection is attached. Polls simply return until setPeerConnection is called.
     */
    public RtcPeerConnection(String peerId, RoomConfig config) {
        this.peerId = peerId;
        this.config = config;
        pendingCandidates = new LinkedList<>();
        HandlerThread handlerThread = new HandlerThread("RTCPeerConnection");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        startStatsLoop(); // start stats loop.
        Logging.k(TAG, "new RTCPeerConnection: id = " + peerId);
    }

    /**
     * Start stats schedule task.
     */
    private void startStatsLoop() {
        // Resets the previous-poll counters. The first poll runs 1000 ms later, and each run
        // re-posts itself after statsPeriodMs, which is read again every time, so a changed period
        // applies from the next cycle. The loop ends only when close quits the looper.
        statsState = new PlaybackStats();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestStats();
                handler.postDelayed(this, statsPeriodMs);
            }
        }, 1000);
    }

    /**
     * Get statistics from PeerConnection.
     */
    private void requestStats() {
        // Polls that run before setPeerConnection or after close return here.
        if (peerConnection == null) {
            return;
        }
        // The callback runs on WebRTC's thread, not on handler. The report is built before
        // statsState.bytes is stamped again, so parseStats measures the time elapsed since the
        // previous callback.
        if (!peerConnection.getStats(new StatsObserver() {
            @Override
            public void onComplete(RtcStats[] reports) {
                if (listener != null) {
                    // build statistics report
                    TrackStats report = buildStatsReport(reports);
                    statsState.bytes = System.currentTimeMillis();
                    if (report != null) {
                        listener.onDataChannel(report, RtcPeerConnection.this);
                    }
                }
            }
        }, null)) {
            // A false return from getStats is only logged, and the loop keeps running.
            Logging.d(TAG, "getStatisticsInfo() returns false!");
        }
    }

    /**
     * Turns a byte counter into bits per second over time ms. The delta since last is scaled by
     * 8000, and a delta of zero or less, as after a counter reset, falls back to the whole
     * counter. Example: now 500000, last 200000, time 3000 gives 300000*8000/3000 = 800000.
     * parseStats never passes a time below 1, and the long result is narrowed to int.
     */
    private int computeBitrate(long now, long last, long time) {
        long bytes = now * 8000;
        if (time > 0) {
            long bps = now - last;
            if (bps <= 0) { // In case now <= last
                bps = now;
            }
            bytes = 8000 * bps / time; // 8000=1000ms * 8bit
        }
        return (int)bytes;
    }

    /**
     * Gives the percent of packets lost since the previous poll, as new losses over new losses
     * plus new packets. Example: lost 10, last 4, total 300, lastTotal 200 gives 600/106, which is
     * cast to 5. A packet delta of zero or less uses the whole total. If total and new losses are
     * both 0, the float division yields NaN, and the int cast turns that into 0.
     */
    private int computeLossPercent(long lost, long total, long last, long lastTotal) {
        float by = Math.max(0, lost - last);
        float bt = total - lastTotal;
        if (bt <= 0) { // In case bt <= 0
            bt = total;
        }
        return (int)(100 * by / (bt + by));
    }

    /**
     * Parses one ssrc report for the given direction into a partial TrackStats and updates
     * statsState as a side effect, so each report must be parsed only once per poll. Returns null
     * for entries that are neither audio nor video and for a zero byte counter.
     */
    private TrackStats parseStats(RtcStats stats, boolean isSend) {
        if (stats == null) {
            return null;
        }
        Map<String, String> values = SdkUtils.toMap(stats);
        if (values == null ||  values.isEmpty()) {
            return null;
        }
        if (!isVideo(stats) && !isAudio(stats)) {
            return null; // Only is video or audio.
        }
        TrackStats report = new TrackStats();
        // Lost rate
        String lostText = values.get("packetsLost");
        String ptText = values.get(isSend ? "packetsSent" : "packetsReceived");
        // Bytes transferred
        String ddText = values.get(isSend ? "bytesSent" : "bytesReceived");
        // Compute transfer bitrate
        long time = Math.max(1, System.currentTimeMillis() - statsState.bytes);
        // The elapsed time is clamped to at least 1 ms. The byte counter drives the bitrate: video
        // writes it to sentPackets and audio writes it to frameRate, and each media kind keeps its
        // own previous counter.
        if (SdkUtils.isNotEmpty(ddText)) {
            long bytesSent = Long.parseLong(ddText);
            if (bytesSent == 0L) {
                return null; // If bytesSent is zero, it returns now.
            }
            if (isVideo(stats)) {
                report.sentPackets = computeBitrate(bytesSent, statsState.packets, time);
                // Saved so that the next poll computes a delta.
                statsState.packets = bytesSent;

            } else {
                report.frameRate = computeBitrate(bytesSent, statsState.frames, time); // Use frameRate field
                statsState.frames = bytesSent;
            }
        }
        // Compute lost rate
        if (SdkUtils.isNotEmpty(lostText) && SdkUtils.isNotEmpty(ptText)) {
            // Losses are paired with the packet count for the same direction. The stored lost
            // value only rises, so a smaller reported loss counts as zero new losses, while the
            // stored packet total is replaced on every poll.
            long lost = Long.parseLong(lostText);
            long pt = Long.parseLong(ptText);
            if (isVideo(stats)) {
                report.videoLostRate = computeLossPercent(lost, pt, statsState.frameDrops, statsState.startTime);
                if (lost > statsState.frameDrops) {
                    statsState.frameDrops = lost;
                }
                statsState.startTime = pt;
            } else {
                report.audioLostRate = computeLossPercent(lost, pt, statsState.lastTime, statsState.totalCount);
                if (lost > statsState.lastTime) {
                    statsState.lastTime = lost;
                }
                statsState.totalCount = pt;
            }
        }
        // Video entries also carry frame rate, width and height, which are stored in
        // receivedPackets, jitterMs and bitrate.
        if (isVideo(stats)) {
            // For video
            // 帧率
            String timesText = values.get(isSend ? "googFrameRateSent" : "googFrameRateReceived"); // video: 帧率
            String widthText = values.get(isSend ? "googFrameWidthSent" : "googFrameWidthReceived"); // video:宽
            String heightText = values.get(isSend ? "googFrameHeightSent" : "googFrameHeightReceived"); // video:高
            if (SdkUtils.isNotEmpty(timesText)) {
                report.receivedPackets = Integer.parseInt(timesText); //帧率
            }
            if (SdkUtils.isNotEmpty(widthText)) {
                report.jitterMs = Integer.parseInt(widthText); // video: 宽
            }
            if (SdkUtils.isNotEmpty(heightText)) {
                report.bitrate = Integer.parseInt(heightText); // video: 高
            }
        }
        return report;
    }

    /**
     * Merges the parsed send and receive entries into one report labelled with userId. If several
     * entries of the same media kind pass, the last one in the array wins. The final return
     * depends on statsState.bytes being positive, which is a stamp from an earlier callback, so a
     * poll without that stamp yields null.
     */
    private TrackStats buildStatsReport(RtcStats[] reports) {
        if (peerConnection == null) {
            return null;
        }
        TrackStats report = new TrackStats();
        report.label = userId;
        for (RtcStats stats : reports) {
            boolean isSend = false;
            boolean isReceive = false;
            // Only has two types: 1. local ssrc 2. remote ssrc
            if (stats.type.equals("ssrc")
                    && stats.id.contains("ssrc")
                    && stats.id.contains("send")) {
                isSend = true;
            }
            if (stats.type.equals("ssrc")
                    && stats.id.contains("ssrc")
                    && stats.id.contains("recv")) {
                isReceive = true;
            }
            if (!isSend && !isReceive) {
                continue;
            }
            TrackStats stat = parseStats(stats, isSend);
            if (stat != null) {
                if (isVideo(stats)) {
                    report.sentPackets = stat.sentPackets;
                    report.videoLostRate = stat.videoLostRate;
                    report.receivedPackets = stat.receivedPackets;
                    report.jitterMs = stat.jitterMs;
                    report.bitrate = stat.bitrate;
                } else {
                    report.frameRate = stat.frameRate;
                    report.audioLostRate = stat.audioLostRate;
                }
            }
        }
        // 先判断是否有数据，可能没有有效的数据
        return statsState.bytes > 0 ? report : null;
    }

    /**
     * Adds b=AS lines right after the audio and video mid attributes. The audio section always
     * gets a fixed 64, and the video section gets bandwidth/1000, so 800000 becomes b=AS:800. A
     * section whose mid line is missing is left as it is.
     */
    public static String setAudioBitrate(String sdp, int bandwidth) {
        String newBandwidth = "b=AS:" + bandwidth / 1000 + "\r\n";
        StringBuilder sb = new StringBuilder(sdp);
        String audioMark = "a=mid:audio\r\n";
        int startPos = sb.indexOf(audioMark);
        if (startPos != -1) {
            sb.insert(startPos + audioMark.length(), "b=AS:64\r\n");
        }
        // The video line is searched for after the audio insertion, so its position already
        // reflects the shifted text. Both mid markers are 13 characters long.
        startPos = sb.indexOf("a=mid:video\r\n");
        if (startPos != -1) {
            sb.insert(startPos + audioMark.length(), newBandwidth);
        }
        return sb.toString();
    }

    /**
     * Makes |codecName| the preferred codec by moving its payload type to the front of the m-line.
     */
    public static String preferCodec(String sdp, String codecName, boolean isAudio) {
        // Because the text is split on CRLF and rebuilt, every returned line, the last one
        // included, ends with CRLF.
        String[] lines = sdp.split("\r\n");
        String regex = "^a=rtpmap:(\\d+) " + codecName + "(/\\d+)+[\r]?$";
        Pattern pkRegex = Pattern.compile(regex);
        String mediaDescription = isAudio ? "m=audio " : "m=video ";
        int mLineIndex = -1;
        String codecPayloadType = null;
        // Stops once both the first matching m-line and an rtpmap line for the codec are found.
        // The rtpmap line may come from any section, and the codec name is matched
        // case-sensitively here.
        for (int i = 0; i < lines.length; i++) { // 找到mLineIndex
            if (mLineIndex != -1 && codecPayloadType != null) {
                    break;
            } else if (lines[i].startsWith(mediaDescription)) {
                mLineIndex = i;
            } else {
                Matcher regexMatcher = pkRegex.matcher(lines[i]);
                if (regexMatcher.matches()) {
                    codecPayloadType = regexMatcher.group(1);
                }
            }
        }
        if (mLineIndex == -1) {
            Logging.k(TAG, "No " + mediaDescription + " line, so can't prefer " + codecName);
            return sdp;
        }
        if (codecPayloadType == null) {
            Logging.k(TAG, "No rtpmap for " + codecName);
            return sdp;
        }

        Logging.b(TAG, "Found " + codecName + " rtpmap " + codecPayloadType + ", prefer at " + lines[mLineIndex]);
        // An m-line holds the media, port and protocol, then the payload types, so with fewer than
        // four tokens there is nothing to reorder. Example: m=video 9 UDP/TLS/RTP/SAVPF 96 97 98
        // with H264 at 98 becomes m=video 9 UDP/TLS/RTP/SAVPF 98 96 97.
        String[] origLineParts = lines[mLineIndex].split(" ");
        if (origLineParts.length > 3) {
            StringBuilder newMLine = new StringBuilder();
            newMLine.append(origLineParts[0]).append(" ");
            newMLine.append(origLineParts[1]).append(" ");
            newMLine.append(origLineParts[2]).append(" ");
            newMLine.append(codecPayloadType);

            for (int i = 3; i < origLineParts.length; i++) {
                // Skips the old position so that the payload type appears only once.
                if (!origLineParts[i].equals(codecPayloadType)) {
                    newMLine.append(" ").append(origLineParts[i]);
                }
            }
            lines[mLineIndex] = newMLine.toString();
            Logging.b(TAG, "Change media description: " + lines[mLineIndex]);
        } else {
            Logging.d(TAG, "Wrong SDP media description format: " + lines[mLineIndex]);
        }
        // The SDP is rebuilt even when the m-line format was rejected.
        StringBuilder newSdpDescription = new StringBuilder();
        for (String line : lines) {
            newSdpDescription.append(line).append("\r\n");
        }
        return newSdpDescription.toString();
    }

    // Find |codec| in |sdpDescription|, and insert 'x-google-start-bitrate' or 'maxaveragebitrate' to it.
    private static String setCodecBitrate(String codec, boolean isAudio, String sdpDescription, int bandwidth) {
        String[] lines = sdpDescription.split("\r\n"); // split SDP description.
        int rtpmapLineIndex = 0;
        String codecPayload = null;
        String regex = "^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$"; // rtpmap - a=rtpmap:96 H264/90000
        Pattern codecPattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        // Uses the first rtpmap line for the codec anywhere in the SDP, ignoring case, and keeps
        // its index as the insertion point for a new fmtp line.
        while (rtpmapLineIndex < lines.length) {
            Matcher regexMatcher = codecPattern.matcher(lines[rtpmapLineIndex]); // match 'a=rtpmap:96 H264/90000'
            if (regexMatcher.matches()) { // if find 'H264', it will get payload
                codecPayload = regexMatcher.group(1); // get codec -> 'payload'
                break;
            }
            ++rtpmapLineIndex;
        }
        if (codecPayload == null) {
            Logging.k(TAG, "No rtpmap for " + codec + " codec");
            return sdpDescription; // Has no given codec, just return.
        }

        Logging.b(TAG, "Found " + codec + " rtpmap " + codecPayload + " at " + lines[rtpmapLineIndex]);
        // Matches an fmtp line for that payload that starts with a key=value pair, and only the
        // first such line is extended.
        Pattern fmtpPattern = Pattern.compile("^a=fmtp:" + codecPayload + " \\w+=\\d+.*[\r]?$");
        int fmtpLineIndex = 0;
        boolean isHit = false;
        while (fmtpLineIndex < lines.length) {
            Matcher regexMatcher2 = fmtpPattern.matcher(lines[fmtpLineIndex]);
            if (regexMatcher2.matches()) {
                // a=fmtp:111 minptime=10; useinbandfec=1 -> a=fmtp:111 minptime=10; useinbandfec=1; maxaveragebitrate=128000
                Logging.b(TAG, "Found " + codec + " " + lines[fmtpLineIndex]); // find line 'a=fmtp:'
                // The flag picks the parameter: x-google-start-bitrate with the raw bandwidth, or
                // maxaveragebitrate with bandwidth times 1000, so 64 becomes 64000.
                if (isAudio) {
                    lines[fmtpLineIndex] = lines[fmtpLineIndex] + "; x-google-start-bitrate=" + bandwidth;
                } else {
                    lines[fmtpLineIndex] = lines[fmtpLineIndex] + "; maxaveragebitrate=" + bandwidth * 1000;
                }
                Logging.b(TAG, "Update remote SDP line: " + lines[fmtpLineIndex]);
                isHit = true;
                break;
            }
            ++fmtpLineIndex;
        }

        // If no fmtp line matched, a new one is inserted straight after the rtpmap line; otherwise
        // the lines are copied as they are.
        StringBuilder newSdpDescription = new StringBuilder();
        for (int i = 0; i < lines.length; ++i) {
            newSdpDescription.append(lines[i]).append("\r\n");
            if (!isHit && i == rtpmapLineIndex) {
                // a=rtpmap:111 OPUS/48000/2
                // a=fmtp:111 maxaveragebitrate=64000 inserted after a=rtpmap:111
                String bitrateSet;
                if (isAudio) {
                    bitrateSet = "a=fmtp:" + codecPayload + " x-google-start-bitrate=" + bandwidth;
                } else {
                    bitrateSet = "a=fmtp:" + codecPayload + " maxaveragebitrate=" + bandwidth * 1000;
                }
                Logging.b(TAG, "Add remote SDP line: " + bitrateSet);
                newSdpDescription.append(bitrateSet).append("\r\n");
            }
        }
        return newSdpDescription.toString();
    }

    /**
     * The stream is stored even when no connection exists yet, so close can still use it. It is
     * handed to peerConnection only here, not when setPeerConnection is called later.
     */
    public void addLocalStream(MediaStream stream) {
        localStream = stream;
        if (peerConnection != null) {
            peerConnection.b(localStream);
        }
    }

    /**
     * Only stores the reference. Buffered candidates and an earlier local stream are not applied
     * by this call.
     */
    public void setPeerConnection(PeerConnection peerConnection) {
        this.peerConnection = peerConnection;
    }

    public void createOffer(SdpObserver observer, MediaConstraints constraints) {
        // The constraints are stored before the null check, so they are kept even when no offer is
        // made.
        this.constraints = constraints;
        if (peerConnection != null) {
            Logging.k(TAG, "createOffer +");
            peerConnection.n(observer, this.constraints);
            Logging.k(TAG, "createOffer -");
        }
    }

    public void setRemoteDescription(SdpObserver observer, SessionDescription sdp) {
        // Returns without calling the observer when peerConnection or config is missing.
        if (peerConnection == null || config == null) {
            return;
        }
        String sdpDescription = sdp.description;
        // if H264 enabled, prefer H264 and set its start bitrate.
        if (config.isH264Enabled()) {
            sdpDescription = preferCodec(sdpDescription, "H264", false);
        }
        if (config.isH264Enabled() && config.getVideoBitrate() > 0) {
            sdpDescription = setCodecBitrate("H264", true, sdpDescription, config.getVideoBitrate());
        }
        if (config.getAudioBitrate() > 0) {
            sdpDescription = setCodecBitrate("OPUS", false, sdpDescription, config.getAudioBitrate());
        }
        Logging.k(TAG, "Set remote SDP. type = " + sdp.type + ", id = " + peerId);
        // Carries the rewritten text with the original type.
        SessionDescription sdpRemote = new SessionDescription(sdp.type, sdpDescription);
        peerConnection.K(observer, sdpRemote);
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        // Posted to handler so the listener runs on this instance's thread rather than WebRTC's
        // callback thread. After close the posted task no longer runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onIceCandidate(candidate, RtcPeerConnection.this);
                }
            }
        });
    }

    @Override
    public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        Logging.b(TAG, "onAddTrack");
    }

    @Override // implement PeerConnection.Observer
    public void onTrack(RtpTransceiver transceiver) {
        Logging.b(TAG, "onTrack");
    }

    @Override // implement PeerConnection.Observer
    public void onIceGatheringChange(PeerConnection.IceGatheringState s) {
        Logging.b(TAG, "IceGatheringState: " + s);
    }

    @Override // implement PeerConnection.Observer
    public void g(MediaStream stream) {
        // Kept so close can release it. On the handler thread, the stream is reported through
        // onAddStream, or through onMessage when stream.a or stream.b holds more than one element,
        // and nothing is reported once peerConnection is null.
        remoteStream = stream;
        handler.post(new Runnable() {
            @Override
            public void run() {
                Logging.k(TAG, "onAddStream from remote");
                if (peerConnection == null) {
                    return;
                }
                if (stream.a.size() > 1 || stream.b.size() > 1) {
                    if (listener != null) {
                        listener.onMessage("Weird-looking stream: " + stream, RtcPeerConnection.this);
                    }
                } else {
                    if (listener != null) {
                        listener.onAddStream(stream, RtcPeerConnection.this);
                    }
                }
            }
        });
    }

    @Override // implement PeerConnection.Observer
    public void onDataChannel(DataChannel dc) {}

    @Override // implement PeerConnection.Observer
    public void onRenegotiationNeeded() {}

    @Override // implement PeerConnection.Observer
    public void onIceConnectionChange(PeerConnection.IceConnectionState s) {
        Logging.b(TAG, "IceConnectionState: " + s + ", id = " +peerId + ", user = " + userId);
        // Unlike the candidate and stream callbacks, this one calls the listener directly on the
        // thread that delivers the event.
        if (listener != null) {
            listener.onIceConnectionChange(s, this);
        }
    }

    @Override // implement PeerConnection.Observer
    public void onIceConnectionReceivingChange(boolean b) {
        Logging.b(TAG, "IceConnectionReceiving changed to " + b);
    }

    @Override // implement PeerConnection.Observer
    public void k(MediaStream stream) {
        // Runs the same checks as g but reports onRemoveStream, and leaves remoteStream unchanged.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (peerConnection == null) {
                    return;
                }
                if (stream.a.size() > 1 || stream.b.size() > 1) {
                    if (listener != null) {
                        listener.onMessage("Weird-looking stream: " + stream, RtcPeerConnection.this);
                    }
                } else {
                    if (listener != null) {
                        listener.onRemoveStream(stream, RtcPeerConnection.this);
                    }
                }
            }
        });
    }

    @Override // implement PeerConnection.Observer
    public void onSignalingChange(PeerConnection.SignalingState s) {
        Logging.b(TAG, "SignalingState: " + s);
    }

    @Override // implement PeerConnection.Observer
    public void onIceCandidatesRemoved(IceCandidate[] candidates) {
        // Posted to handler in the same way as onIceCandidate.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onIceCandidatesRemoved(candidates, RtcPeerConnection.this);
                }
            }
        });
    }

    public String getUserId() {
        return userId;
    }

    public PeerConnection getPeerConnection() {
        return peerConnection;
    }

    public void close() {
        Logging.k(TAG, "Closing peer connection: " + peerId + ", user: " + userId);
        // Quitting the looper first discards posted work that is still pending and ends the stats
        // loop. Both streams and the connection are then released and cleared, so later calls find
        // peerConnection null.
        handler.getLooper().quit();
        if (peerConnection != null) {
            if (remoteStream != null) {
                peerConnection.D(remoteStream);
                remoteStream = null;
            }
            if (localStream != null) {
                peerConnection.D(localStream);
                localStream = null;
            }
            peerConnection.p();
            peerConnection = null;
        }
        Logging.k(TAG, "Close peer connection done.");
    }

    public String getId() {
        return peerId;
    }

    public void setListener(PeerEventListener listener) {
        this.listener = listener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStatsConfig(boolean enable, int period) { // period in milliseconds
        // A period outside 1000 to 10000 ms is logged and the old value is kept, but the enable
        // flag is applied either way. statsPeriodMs is static, so a new period changes every
        // instance's loop.
        if (period >= 1000 && period <= 10000) {
            statsPeriodMs = period;
        } else {
            Logging.o(TAG, "Statistics period must be more than 1 second and less than 10 seconds.!");
        }
        statsEnabled = enable;
    }

    public boolean isStatsEnabled() {
        return statsEnabled;
    }

    public void addPendingCandidates() {
        // Runs on the caller's thread and replays each buffered candidate in order, and it expects
        // peerConnection to be set.
        if (pendingCandidates != null) {
            Logging.b(TAG, "Add " + pendingCandidates.size() + " remote candidates");
            for (IceCandidate candidate : pendingCandidates) {
                peerConnection.addIceCandidate(candidate);
            }
        }
    }

    public void addIceCandidate(final IceCandidate candidate) {
        Logging.k(TAG, "add candidate, user = " + userId);
        // Queued on handler. If the connection is still not attached when the task runs, the
        // candidate is buffered for addPendingCandidates.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (peerConnection != null) {
                    peerConnection.addIceCandidate(candidate);
                } else if (pendingCandidates != null) {
                    pendingCandidates.add(candidate);
                }
            }
        });
    }

}
