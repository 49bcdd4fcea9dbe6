package rtc.core;

import android.text.TextUtils;

import java.util.List;

/**
 * 媒体轨道信息
 * <p>
 * 包括轨道 id 标识，主从关系，轨道标识，轨道类型，所属流 id，以及子轨道列表
 */
public class MediaTrack {
    /**
     * 轨道的唯一标识 Id
     */
    public String trackId;
    /**
     * 所属流 id
     */
    public String streamId;
    /**
     * 标识当前轨道为主或从
     */
    private boolean master;
    /**
     * 标识基础标识
     */
    private String tag;
    /**
     * 轨道类型（音频/视频）
     */
    public MediaKind kind;
    /**
     * 子轨道列表
     */
    public List<EncodingLayer> subTracks;
    /**
     * 标识当前轨是否处于静音状态
     */
    private boolean muted;

    public List<EncodingLayer> getSubTracks() {
        // This returns the public list itself, not a copy, so changes through either path are
        // shared. It is null until something assigns subTracks.
        return subTracks;
    }

    /**
     * 获取基础标识
     *
     * @return 基础标识
     */
    public String getTag() {
        return tag;
    }

    /**
     * 获取轨道 ID 标识
     *
     * @return 轨道 ID 标识
     */
    public String getTrackId() {
        return trackId;
    }

    /**
     * 获取轨道类型
     *
     * @return 轨道类型
     * @see MediaKind
     */
    public MediaKind getKind() {
        return kind;
    }

    public String getStreamId() {
        return streamId;
    }

    /**
     * 标识当前轨道是音频轨道
     *
     * @return 是音频轨时返回 true，否则返回 false
     */
    public boolean isAudio() {
        // Calling equals on the constant means a null kind returns false instead of throwing. A
        // track with no kind is neither audio nor video.
        return MediaKind.AUDIO.equals(getKind());
    }

    /**
     * 标识当前轨道是主轨道
     *
     * @return 是主轨道时返回 true，否则返回 false
     */
    public boolean isMaster() {
        return master;
    }

    /**
     * 标识当前轨道是静音
     *
     * @return 是静音轨道时返回 true，否则返回 false
     */
    public boolean isMuted() {
        return muted;
    }

    /**
     * 标识当前轨道是视频轨道
     *
     * @return 是视频轨道时返回 true，否则返回 false
     */
    public boolean isVideo() {
        return MediaKind.VIDEO.equals(getKind());
    }

    /**
     * 设置是否为主轨道
     *
     * @param master 当前轨道为主轨道时标识为 true，否则为 false
     */
    public void setMaster(boolean master) {
        this.master = master;
    }

    /**
     * 设置静音状态
     *
     * @param muted 静音为 true，否则为 false
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * 设置基础标识
     *
     * @param tag 基础标识
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        // A null trackId prints as "null". kind is printed only when set, and tag only when
        // non-empty. Example: {trackId: t1, master: true, kind: VIDEO, muted: false}.
        builder.append("trackId: ").append(getTrackId());
        builder.append(", master: ").append(isMaster());
        if (getKind() != null) {
            builder.append(", kind: ").append(getKind().name());
        }
        if (!TextUtils.isEmpty(getTag())) {
            builder.append(", tag: ").append(getTag());
        }
        builder.append(", muted: ").append(isMuted());
        builder.append("}");
        return builder.toString();
    }
}
