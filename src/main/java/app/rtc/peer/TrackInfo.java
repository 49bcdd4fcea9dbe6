/*
 * Turns periodic WebRTC stats entries into per-track TrackStats, and holds the video sink and
 * audio level sink attached to one media track. getStats finds or creates a PlaybackStats record
 * keyed by the ssrc of the RTP entry. It then calls buildStats, which derives bitrate, frame rate
 * and smoothed loss from counter deltas against that record and writes the new counters back, and
 * adds resolution and extra counters. The typed getters read one key from a stats member map and
 * fall back to 0, false or null. Polling must repeat, because the first successful poll for an
 * ssrc only records a baseline and returns null.
 */
package app.rtc.peer;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rtc.core.AudioLevelCallback;
import rtc.core.EncodingLayer;
import rtc.core.FrameCallback;
import rtc.core.MediaKind;
import rtc.core.MediaTrack;
import rtc.core.TrackStats;
import rtc.core.VideoQuality;
import i.q.b.b.engine.PlaybackStats;
import app.rtc.audio.AudioLevelSink;
import video.sink.GatedVideoSink;
import rtc.util.HashUtil;
import rtc.util.RateEstimator;

import java.math.BigInteger;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rtc.base.RtcStat;

import org.webrtc.Logging;
import org.webrtc.VideoSink;

public class TrackInfo extends MediaTrack {
    /**
     * Target set through setVideoSink and detached by dispose.
     */
    private GatedVideoSink renderer;
    /**
     * Audio sink configured by setLabel, setFrameListener and setCallback, and stripped of its
     * callbacks by dispose.
     */
    private AudioLevelSink sourceTrack;
    // Per-ssrc counters kept between two stats polls
    private Map<Long, PlaybackStats> statsBySsrc;

    public TrackInfo() {
        this.renderer = new GatedVideoSink();
        this.sourceTrack = new AudioLevelSink();
        // Holds one record per ssrc seen by getStats, and is emptied by dispose.
        this.statsBySsrc = new HashMap();
    }

    // Bits per second from a byte counter delta over the elapsed milliseconds
    private static int bitrate(long currentSent, long previousSent, long elapsed) {
        // A negative interval treats the whole counter as if it were sent within one millisecond;
        // buildStats never passes one, since it clamps the interval to at least 1.
        if (elapsed < 0) {
            return (int) (8000 * currentSent);
        }
        long sent = currentSent - previousSent;
        // A current counter smaller than the stored one is treated as counted from zero.
        if (sent < 0) {
            sent = currentSent;
        }
        // Bytes times 8 bits times 1000 ms, divided by elapsed ms, truncated to int; e.g. 125,000
        // more bytes over 1000 ms gives 1,000,000.
        return (int) (sent * 8000 / elapsed);
    }

    /**
     * Returns the value only when the entry is a boxed Long. A null map or missing key gives 0,
     * and a value of another type, such as an Integer, gives 0 with a log line, so callers cannot
     * tell zero from absent.
     */
    public static long getLongStat(Map<String, Object> trackStatsMap, String key) {
        if (trackStatsMap != null && trackStatsMap.containsKey(key)) {
            Object obj = trackStatsMap.get(key);
            if (obj instanceof Long) {
                return ((Long) obj).longValue();
            }
            Logging.o("RTCTrackInfo", "getLongValueFromStatsMap() type error for key " + key);
        }
        return 0;
    }

    /**
     * Accepts only a boxed Integer; a Long stored under the key yields 0 and a log line.
     */
    public static int getIntStat(Map<String, Object> trackStatsMap, String key) {
        if (trackStatsMap != null && trackStatsMap.containsKey(key)) {
            Object obj = trackStatsMap.get(key);
            if (obj instanceof Integer) {
                return ((Integer) obj).intValue();
            }
            Logging.o("RTCTrackInfo", "getIntValueFromStatsMap() type error for key " + key);
        }
        return 0;
    }

    /**
     * Returns null for a null map, a missing key or a non-String value.
     */
    @Nullable
    public static String getStringStat(Map<String, Object> trackStatsMap, String key) {
        if (trackStatsMap != null && trackStatsMap.containsKey(key)) {
            Object obj = trackStatsMap.get(key);
            if (obj instanceof String) {
                return (String) obj;
            }
            Logging.o("RTCTrackInfo", "getStringValueFromStatsMap() type error for key " + key);
        }
        return null;
    }

    /**
     * Returns null when the key is absent or mistyped, so every caller checks the result before
     * narrowing it.
     */
    public static BigInteger getBigIntegerStat(Map<String, Object> trackStatsMap, String key) {
        if (trackStatsMap != null && trackStatsMap.containsKey(key)) {
            Object obj = trackStatsMap.get(key);
            if (obj instanceof BigInteger) {
                return (BigInteger) obj;
            }
            Logging.o("RTCTrackInfo", "BigInteger() type error for key " + key);
        }
        return null;
    }

    /**
     * Missing or non-Boolean entries read as false.
     */
    public static boolean getBooleanStat(Map<String, Object> trackStatsMap, String key) {
        if (trackStatsMap != null && trackStatsMap.containsKey(key)) {
            Object obj = trackStatsMap.get(key);
            if (obj instanceof Boolean) {
                return ((Boolean) obj).booleanValue();
            }
            Logging.o("RTCTrackInfo", "getBoolValueFromStatsMap() type error for key " + key);
        }
        return false;
    }

    /**
     * Returns the boxed Double or null; callers substitute 0.0 themselves.
     */
    public static Double getDoubleStat(Map<String, Object> trackStatsMap, String key) {
        if (trackStatsMap != null && trackStatsMap.containsKey(key)) {
            Object obj = trackStatsMap.get(key);
            if (obj instanceof Double) {
                return (Double) obj;
            }
            Logging.o("RTCTrackInfo", "getDoubleValueFromStatsMap() type error for key " + key);
        }
        return null;
    }

    // Count per second from a counter delta over the elapsed milliseconds
    private static int rate(long currentSent, long previousSent, long elapsed) {
        // With a negative interval the raw counter is returned unchanged.
        if (elapsed < 0) {
            return (int) currentSent;
        }
        long sent = currentSent - previousSent;
        if (sent < 0) {
            sent = currentSent;
        }
        // E.g. 45 more frames over 1500 ms gives 1000 * 45 / 1500 = 30.
        return (int) ((1000 * sent) / elapsed);
    }

    /**
     * Linear search by track id that skips null entries; a null producer or one with an empty id
     * gives null, and with duplicate ids the first match in iteration order wins.
     */
    public static TrackInfo findTrack(@NonNull Collection<TrackInfo> all, MediaProducer track) {
        if (!(track == null || TextUtils.isEmpty(track.getTrackId()))) {
            for (TrackInfo out : all) {
                if (out != null && track.getTrackId().equals(out.getTrackId())) {
                    return out;
                }
            }
        }
        return null;
    }

    /**
     * Returns null when either entry is missing, and otherwise moves the byte, frame and loss
     * baselines in playbackStats on each call. inbound selects the received-side keys instead of
     * the sent-side ones.
     */
    private TrackStats buildStats(RtcStat trackStat, RtcStat rtpStat, PlaybackStats playbackStats, boolean inbound) {
        if (trackStat == null || rtpStat == null) {
            return null;
        }
        TrackStats result = new TrackStats();
        Map<String, Object> rtpStatsMap = rtpStat.getMembers();
        int packetsLost;
        long packetsTransferred;
        BigInteger bytesTransferred;
        if (inbound) {
            packetsLost = getIntStat(rtpStatsMap, "packetsLost");
            packetsTransferred = getLongStat(rtpStatsMap, "packetsReceived");
            bytesTransferred = getBigIntegerStat(rtpStatsMap, "bytesReceived");
        } else {
            packetsLost = getIntStat(rtpStatsMap, "packetsLost");
            packetsTransferred = getLongStat(rtpStatsMap, "packetsSent");
            bytesTransferred = getBigIntegerStat(rtpStatsMap, "bytesSent");
        }
        Double fractionLostStat = getDoubleStat(rtpStatsMap, "fractionLost");
        double fractionLost = fractionLostStat != null ? fractionLostStat.doubleValue() : 0.0d;
        // Holds the byte count from bytesReceived or bytesSent, narrowed to long, with 0 when the
        // entry is absent or mistyped.
        long packetsCurrentlyTransferred =  bytesTransferred != null ?  bytesTransferred.longValue() : 0;
        long currentTimeMs = System.currentTimeMillis();
        // Measured from the last completed poll and kept at least 1 ms, so that bitrate and rate
        // never divide by zero.
        long timeInterval = Math.max(1, currentTimeMs - playbackStats.lastCheckTime);
        // A zero byte count ends the poll before any baseline in playbackStats changes, and
        // getStats then returns null without advancing lastCheckTime.
        if (packetsCurrentlyTransferred == 0) {
            return null;
        }
        // The RTP entry's mediaType picks the byte baseline; a value other than video or audio
        // leaves both bitrates at their defaults.
        String kind = getStringStat(rtpStatsMap, "mediaType");
        if ("video".equals(kind)) {
            result.videoBitrate = bitrate(packetsCurrentlyTransferred, playbackStats.lastVideoBytes, timeInterval);
            playbackStats.lastVideoBytes = packetsCurrentlyTransferred;
        } else if ("audio".equals(kind)) {
            result.audioBitrate = bitrate(packetsCurrentlyTransferred, playbackStats.lastAudioBytes, timeInterval);
            playbackStats.lastAudioBytes = packetsCurrentlyTransferred;
        }
        // Video updates the video loss fields, and every other mediaType, including a missing one,
        // falls into the audio branch.
        double avgFractionLost;
        if ("video".equals(kind)) {
            playbackStats.videoPacketsLost = packetsLost;
            playbackStats.videoFractionLost = fractionLost;
            // A loss sample is added at most once per 2000 ms for video, with the time since the
            // last sample passed alongside it. The average is read on every poll either way.
            if (currentTimeMs - playbackStats.videoLossEstimator.getLastSampleTime() >= 2000) {
                RateEstimator rateEstimator = playbackStats.videoLossEstimator;
                rateEstimator.addSample(currentTimeMs - playbackStats.videoLossEstimator.getLastSampleTime(), (float) fractionLost);
            }
            avgFractionLost = playbackStats.videoLossEstimator.getAverage();
            // A negative average reports 0; otherwise it is scaled and truncated, e.g. 0.034
            // becomes 3 percent.
            result.videoLossPercent = avgFractionLost < 0.0d ? 0 : (int) (100.0d * avgFractionLost);
            playbackStats.videoPacketCount = packetsTransferred;
        } else {
            playbackStats.audioPacketsLost = packetsLost;
            playbackStats.audioFractionLost = fractionLost;
            // Audio loss is sampled on a longer 5000 ms spacing.
            if (currentTimeMs - playbackStats.audioLossEstimator.getLastSampleTime() >= 5000) {
                RateEstimator rateEstimator2 = playbackStats.audioLossEstimator;
                rateEstimator2.addSample(currentTimeMs - playbackStats.audioLossEstimator.getLastSampleTime(), (float) fractionLost);
            }
            avgFractionLost = playbackStats.audioLossEstimator.getAverage();
            result.audioLossPercent = avgFractionLost < 0.0d ? 0 : (int) (100.0d * avgFractionLost);
            playbackStats.audioPacketCount = packetsTransferred;
        }
        Map<String, Object> targetStatsMap = trackStat.getMembers();
        // Frame rate depends on the track entry's kind, not on the RTP entry's mediaType.
        if ("video".equals(getStringStat(targetStatsMap, "kind"))) {
            long framesPerSecond;
            if (inbound) {
                framesPerSecond = getLongStat(targetStatsMap, "framesReceived");
            } else {
                framesPerSecond = getLongStat(targetStatsMap, "framesSent");
                // For outbound video, a positive framesSent on the RTP entry overrides the track
                // entry's count.
                if (getLongStat(rtpStatsMap, "framesSent") > 0) {
                    framesPerSecond = getLongStat(rtpStatsMap, "framesSent");
                }
            }
            // Frame count delta per second against the stored count, which is then replaced.
            result.frameRate = rate(framesPerSecond, playbackStats.lastFrameCount, timeInterval);
            playbackStats.lastFrameCount = framesPerSecond;
        }
        return result;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    /**
     * Stores the stream id and tags the audio sink with it and with this track.
     */
    public void setLabel(String streamId) {
        this.streamId = streamId;
        if (this.sourceTrack != null) {
            this.sourceTrack.setTag(streamId);
            this.sourceTrack.setLevelTag(this);
        }
    }

    /**
     * Detaches the video target and all audio sink callbacks, and drops the per-ssrc history, so a
     * later getStats starts again from a fresh baseline.
     */
    public void dispose() {
        if (this.renderer != null) {
            this.renderer.setTarget2(null);
        }
        if (this.sourceTrack != null) {
            this.sourceTrack.setSink(null);
            this.sourceTrack.setLevelListener(null);
            this.sourceTrack.setLevelTag(null);
        }
        this.statsBySsrc.clear();
    }

    public GatedVideoSink getRenderer() {
        return this.renderer;
    }

    public AudioLevelSink getSourceTrack() {
        return this.sourceTrack;
    }

    /**
     * Tracks compare by trackId only, and a track whose id is null is equal to nothing, not even
     * itself.
     */
    @Override
    public boolean equals(Object o) {
        if (this.trackId == null) {
            return false;
        }
        if (o instanceof TrackInfo) {
            return this.trackId.equals(((TrackInfo) o).trackId);
        }
        return false;
    }

    /**
     * Hashes the same trackId that equals compares.
     */
    @Override
    public int hashCode() {
        return HashUtil.hash(23, this.trackId);
    }

    /**
     * stat is the track entry and activeOutbound the RTP entry, used for both directions. A null
     * return means no report for this poll: no traffic yet, first baseline, unknown producer ssrc,
     * or no resolution.
     */
    public TrackStats getStats(RtcStat stat, RtcStat activeOutbound) {
        Map<String, Object> trackStatsMap = stat.getMembers();
        Map<String, Object> activeOutboundStatsMap = activeOutbound.getMembers();
        // A missing ssrc reads as 0, so all such entries share one history record.
        Long ssrc = getLongStat(activeOutboundStatsMap, "ssrc");
        PlaybackStats playbackStats;
        if (this.statsBySsrc.containsKey(ssrc)) {
            playbackStats = (PlaybackStats) this.statsBySsrc.get(ssrc);
        } else {
            playbackStats = new PlaybackStats();
            this.statsBySsrc.put(ssrc, playbackStats);
        }
        TrackStats trackStats = new TrackStats();
        trackStats.streamId = getStreamId();
        trackStats.trackId = getTrackId();
        trackStats.kind = getKind();
        int bytesTransferred = 0;
        // remoteSource on the track entry decides whether received or sent counters are read.
        boolean remote = getBooleanStat(trackStatsMap, "remoteSource");
        TrackStats rtpStats = buildStats(stat, activeOutbound, playbackStats, remote);
        // lastCheckTime is left unchanged here, so the next poll measures from the older time.
        if (rtpStats == null) {
            return null;
        }
        String kind = getStringStat(trackStatsMap, "kind");
        if ("video".equals(kind)) {
            // For a producer, a video ssrc with no matching stream is logged and dropped, although
            // buildStats has already moved its baselines.
            if ((this instanceof MediaProducer) && ((MediaProducer) this).getStream(ssrc)  == null) {
                Logging.o("RTCTrackInfo", "unexpected video output ssrc " + ssrc);
                return null;
            }
            trackStats.width = (int) getLongStat(trackStatsMap, "frameWidth");
            trackStats.height = (int) getLongStat(trackStatsMap, "frameHeight");
            // Positive dimensions on the RTP entry take priority over the track entry's.
            if (getLongStat(activeOutboundStatsMap, "frameWidth") > 0) {
                trackStats.width = (int) getLongStat(activeOutboundStatsMap, "frameWidth");
            }
            if (getLongStat(activeOutboundStatsMap, "frameHeight") > 0) {
                trackStats.height = (int) getLongStat(activeOutboundStatsMap, "frameHeight");
            }
            // Video with no known resolution yet is not reported.
            if (trackStats.width == 0 && trackStats.height == 0) {
                return null;
            }
            trackStats.frameRate = rtpStats.frameRate;
            trackStats.videoBitrate = rtpStats.videoBitrate;
            trackStats.videoLossPercent = rtpStats.videoLossPercent;
            if (this instanceof MediaProducer) {
                // getStream(ssrc) was checked against null at the top of this branch.
                trackStats.sourceTrackId = ((MediaProducer) this).getStream(ssrc).trackId;
            }
            trackStats.putExtra("nack_count", (int) getLongStat(activeOutboundStatsMap, "nackCount"));
            trackStats.putExtra("fir_count", (int) getLongStat(activeOutboundStatsMap, "firCount"));
            trackStats.putExtra("pli_count", (int) getLongStat(activeOutboundStatsMap, "pliCount"));
            if (remote) {
                trackStats.putExtra("frame_decoded", (int) getLongStat(activeOutboundStatsMap, "framesDecoded"));
            } else {
                trackStats.putExtra("frame_encoded", (int) getLongStat(activeOutboundStatsMap, "framesEncoded"));
            }
        } else if ("audio".equals(kind)) {
            trackStats.audioBitrate = rtpStats.audioBitrate;
            trackStats.audioLossPercent = rtpStats.audioLossPercent;
            Double audioLevel = getDoubleStat(trackStatsMap, "audioLevel");
            // The audio level defaults to 0.0 when the track entry has none.
            trackStats.putExtra("track_audio_volume", audioLevel != null ? audioLevel.doubleValue() : 0.0d);
            if (remote) {
                String key = "jitter_buffer_delay";
                Double jitterBufferDelay = getDoubleStat(trackStatsMap, "jitterBufferDelay");
                // The delay is truncated to int, defaulting to 0.
                trackStats.putExtra(key, jitterBufferDelay != null ? jitterBufferDelay.intValue() : 0);
            }
        }
        // The byte counter is narrowed with intValue, which keeps only the low 32 bits, so totals
        // above Integer.MAX_VALUE wrap around; 0 is used when the entry is absent.
        if (remote) {
            BigInteger sent =  getBigIntegerStat(activeOutboundStatsMap, "bytesReceived");
            String str = "bytes_received";
            if (sent != null) {
                bytesTransferred = sent.intValue();
            }
            trackStats.putExtra(str, bytesTransferred);
        } else {
            BigInteger sent = getBigIntegerStat(activeOutboundStatsMap, "bytesSent");
            String str = "bytes_sent";
            if (sent != null) {
                bytesTransferred = sent.intValue();
            }
            trackStats.putExtra(str, bytesTransferred);
        }
        // googRtt must be an Integer entry; otherwise this is 0.
        trackStats.rtt = getIntStat(activeOutboundStatsMap, "googRtt");
        // The check time is advanced only after buildStats has used the previous one for its
        // interval.
        long previousCheck = playbackStats.lastCheckTime;
        playbackStats.lastCheckTime = System.currentTimeMillis();
        // The first poll only records the baseline
        if (previousCheck <= 0) {
            // The first successful poll for an ssrc has nothing to measure from.
            return null;
        }
        return trackStats;
    }

    /**
     * Sets the level listener on the audio sink.
     */
    public void setFrameListener(AudioLevelCallback listener) {
        if (this.sourceTrack != null) {
            this.sourceTrack.setLevelListener(listener);
        }
    }

    /**
     * Routes audio sink output to the given callback.
     */
    public void setCallback(FrameCallback callback) {
        if (this.sourceTrack != null) {
            this.sourceTrack.setSink(callback);
        }
    }

    /**
     * Stores the media kind that getStats reports through getKind.
     */
    public void setListener(MediaKind rtcMediaStreamTrack) {
        this.kind = rtcMediaStreamTrack;
    }

    public void setSelectedLayer(VideoQuality quality) {
        int i = 0;
        // Enables exactly the layers whose quality equals the requested one and disables the rest;
        // with no layers set, nothing happens.
        while (this.subTracks != null && i < this.subTracks.size()) {
            ((ConsumerConfig) this.subTracks.get(i)).setEnabled(((EncodingLayer) this.subTracks.get(i)).getQuality().equals(quality));
            i++;
        }
    }

    /**
     * Stores the given list by reference as the layers that setSelectedLayer walks.
     */
    public void setLayers(List<EncodingLayer> layers) {
        this.subTracks = layers;
    }

    /**
     * Passing null detaches the target, as dispose does.
     */
    public void setVideoSink(VideoSink sink) {
        if (this.renderer != null) {
            this.renderer.setTarget2(sink);
        }
    }
}
