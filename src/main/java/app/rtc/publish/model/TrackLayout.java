/*
 * Places one track on the merge canvas by position, z-order, size and an optional fill mode, and
 * converts it to a JSON entry keyed by trackid. Unlike Watermark and BackgroundImage it has no
 * validity check, so every field is sent as set, and numbers that were never set go out as zero.
 * toString gives a one-line log form of the same fields, without the stretch mode.
 */
package app.rtc.publish.model;

import java.util.Locale;

import org.json.JSONObject;

import rtc.util.JsonUtils;

/**
 * 音视频流布局
 */
public class TrackLayout {
    /**
     * Track 宽度
     */
    private int width;
    /**
     * Track 高度
     */
    private int height;
    /**
     * Track X 坐标
     */
    private int x;
    /**
     * Track Y 坐标
     */
    private int y;
    /**
     * Track Z 坐标
     */
    private int z;
    /**
     * 需要应用的 track id
     */
    private String trackId;
    /**
     * 画布填充策略
     */
    private StretchMode stretchMode;

    public int getHeight() {
        return height;
    }

    public StretchMode getStretchMode() {
        return stretchMode;
    }

    public String getTrackId() {
        return trackId;
    }

    public int getWidth() {
        return width;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public void setHeight(int mHeight) {
        this.height = mHeight;
    }

    /**
     * 可选设置，未设置时不写入 JSON
     */
    public void setStretchMode(StretchMode mStretchMode) {
        this.stretchMode = mStretchMode;
    }

    public void setTrackId(String mTrackId) {
        this.trackId = mTrackId;
    }

    public void setWidth(int mWidth) {
        this.width = mWidth;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setZ(int z) {
        this.z = z;
    }

    public JSONObject toJson() {
        JSONObject trackJson = new JSONObject();
        // The key is lower-case trackid, the same as in ForwardJob's track entries. stretchMode is
        // added only when it is set, so an unset mode leaves the key out instead of sending null.
        JsonUtils.putJsonSafely(trackJson, "trackid", getTrackId());
        if (getStretchMode() != null) {
            JsonUtils.putJsonSafely(trackJson, "stretchMode", getStretchMode().getMode());
        }
        JsonUtils.putJsonSafely(trackJson, "x", getX());
        JsonUtils.putJsonSafely(trackJson, "y", getY());
        JsonUtils.putJsonSafely(trackJson, "z", getZ());
        JsonUtils.putJsonSafely(trackJson, "w", getWidth());
        JsonUtils.putJsonSafely(trackJson, "h", getHeight());
        return trackJson;
    }

    @Override
    public String toString() {
        // Locale.ENGLISH keeps the %d numbers in ASCII digits whatever the device locale is.
        return String.format(
                Locale.ENGLISH,
                "trackId = %s, x = %d, y = %d, z = %d, w = %d, h = %d",
                getTrackId(), getX(), getY(), getZ(), getWidth(), getHeight());
    }
}
