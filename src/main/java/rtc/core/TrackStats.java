/*
 * Per-track statistics snapshot: public fields hold the fixed metrics, while extras holds optional
 * values keyed by the string constants declared here. toJson exports only the track id, kind, RTT
 * and the loss rate that matches the kind; toString prints a compact list of counters for logs.
 */
package rtc.core;

import rtc.util.JsonUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 轨道统计信息
 */
public class TrackStats {
    /**
     * SOURCE retention: the annotation exists only in source and is gone at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Debug {
    }

    /**
     * 发出字节数
     */
    public static final String BYTES_SENT = "bytes_sent";
    /**
     * 收到字节数
     */
    public static final String BYTES_RECEIVED = "bytes_received";
    /**
     * NACK 包
     */
    public static final String NACK_COUNT = "nack_count";
    /**
     * FIR 包
     */
    public static final String FIR_COUNT = "fir_count";
    /**
     * PLI 包
     */
    public static final String PLI_COUNT = "pli_count";
    /**
     * 编码帧
     */
    public static final String FRAME_ENCODED = "frame_encoded";
    /**
     * 解码帧
     */
    public static final String FRAME_DECODED = "frame_decoded";
    /**
     * 轨道音量
     */
    public static final String TRACK_AUDIO_VOLUME = "track_audio_volume";
    /**
     * 缓冲区抖动延迟
     */
    public static final String JITTER_BUFFER_DELAY = "jitter_buffer_delay";

    /**
     * 轨道 ID
     */
    public String trackId;
    /**
     * 网络质量
     */
    public NetworkQuality networkQuality;
    /**
     * 当前视频帧率
     */
    public int frameRate;
    /**
     * 发送包的数量
     */
    public int sentPackets;
    /**
     * 视频丢包率
     */
    public int videoLostRate;
    /**
     * 收到包的数量
     */
    public int receivedPackets;
    /**
     * 音频丢包率
     */
    public int audioLostRate;
    /**
     * 码率
     */
    public int bitrate;
    /**
     * 标签
     */
    public String label;
    /**
     * RTT 时延
     */
    public int rtt;
    /**
     * 抖动缓冲时间
     */
    public int jitterMs;
    /**
     * 视频质量
     */
    public VideoQuality quality;
    /**
     * 轨道类型
     */
    public MediaKind kind;
    /**
     * 额外统计信息
     */
    private Map<String, Object> extras;

    /**
     * 获取额外统计信息
     *
     * @return 额外统计信息
     */
    public Map<String, Object> getExtras() {
        // Null until the first putExtra call.
        return extras;
    }

    /**
     * 添加额外统计信息
     *
     * @param key   可参考 {@link TrackStats} 的静态常量
     * @param value 对应 key 的值
     */
    public void putExtra(String key, Object value) {
        // The map is created lazily, so stats without extras allocate none.
        if (extras == null) {
            extras = new HashMap<>();
        }
        // A repeated key replaces the earlier value.
        extras.put(key, value);
    }

    /**
     * 统计状态信息转为 json
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonUtils.putJsonSafely(json, "track", this.trackId);
        // kind must be set before calling, or name() throws NullPointerException.
        JsonUtils.putJsonSafely(json, "kind", this.kind.name().toLowerCase());
        JsonUtils.putJsonSafely(json, "rtt", this.rtt);
        // Video tracks report videoLostRate, any other kind audioLostRate.
        JsonUtils.putJsonSafely(json, "lostRate", this.kind.equals(MediaKind.VIDEO) ? this.videoLostRate : this.audioLostRate);

        return json;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        // For label "v1", sent 10, video loss 0, received 5, jitter 3, bitrate 500, frame rate 30
        // and audio loss 1, the output is "v1: [10,0,5,3,500], [30,1]"; a null label prints as
        // "null".
        builder.append(this.label).append(": ");
        builder.append("[");
        builder.append(this.sentPackets).append(",")
                .append(this.videoLostRate).append(",")
                .append(this.receivedPackets).append(",")
                .append(this.jitterMs).append(",")
                .append(this.bitrate);
        builder.append("], ");
        builder.append("[");
        builder.append(this.frameRate).append(",")
                .append(this.audioLostRate);
        builder.append("]");

        return builder.toString();
    }

}
