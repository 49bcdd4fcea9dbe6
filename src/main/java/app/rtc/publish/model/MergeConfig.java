/*
 * Collects canvas size, encoding settings, fill mode, watermarks and background for a merged
 * stream and serializes them in toJson. Optional parts are written only when they are usable:
 * rates above zero, a non-null stretch mode, watermarks that pass their own isValid, and a valid
 * background. The deprecated legacy flag is stored and returned but never written to JSON.
 */
package app.rtc.publish.model;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rtc.util.JsonUtils;

/**
 * 合流布局配置
 */
public class MergeConfig {
    @Deprecated
    private boolean legacyFlag;
    // 任务 id
    private String id;
    // 推流地址
    private String publishUrl;
    // 画布宽度
    private int width;
    // 画布高度
    private int height;
    // 编码帧率
    private int fps;
    // 编码码率
    private int kbps;
    // 编码最小码率，仅在大于 0 时写入 JSON
    private int minRate;
    // 编码最大码率，仅在大于 0 时写入 JSON
    private int maxRate;
    // 画布填充策略
    private StretchMode stretchMode;
    // 水印列表
    private List<Watermark> watermarks;
    // 背景图片
    private BackgroundImage background;

    public BackgroundImage getBackground() {
        return background;
    }

    public int getKbps() {
        return kbps;
    }

    public int getFps() {
        return fps;
    }

    public int getHeight() {
        return height;
    }

    public int getMaxRate() {
        return maxRate;
    }

    public String getId() {
        return id;
    }

    public int getMinRate() {
        return minRate;
    }

    public String getPublishUrl() {
        return publishUrl;
    }

    public StretchMode getStretchMode() {
        return stretchMode;
    }

    public List<Watermark> getWatermarks() {
        return watermarks;
    }

    public int getWidth() {
        return width;
    }

    @Deprecated
    public boolean isLegacyFlag() {
        return legacyFlag;
    }

    @Deprecated
    public void setLegacyFlag(boolean mLegacyFlag) {
        this.legacyFlag = mLegacyFlag;
    }

    public void setBackground(BackgroundImage mBackground) {
        this.background = mBackground;
    }

    public void setKbps(int mKbps) {
        this.kbps = mKbps;
    }

    public void setFps(int mFps) {
        this.fps = mFps;
    }

    public void setHeight(int mHeight) {
        this.height = mHeight;
    }

    public void setMaxRate(int mMaxRate) {
        this.maxRate = mMaxRate;
    }

    public void setId(String mId) {
        this.id = mId;
    }

    public void setMinRate(int mMinRate) {
        this.minRate = mMinRate;
    }

    public void setPublishUrl(String mPublishUrl) {
        this.publishUrl = mPublishUrl;
    }

    public void setStretchMode(StretchMode mStretchMode) {
        this.stretchMode = mStretchMode;
    }

    public void setWatermarks(List<Watermark> mWatermarks) {
        this.watermarks = mWatermarks;
    }

    public void setWidth(int mWidth) {
        this.width = mWidth;
    }

    public JSONObject toJson() {
        JSONObject mergeJson = new JSONObject();
        JsonUtils.putJsonSafely(mergeJson, "id", getId());
        JsonUtils.putJsonSafely(mergeJson, "publishUrl", getPublishUrl());
        JsonUtils.putJsonSafely(mergeJson, "width", getWidth());
        JsonUtils.putJsonSafely(mergeJson, "height", getHeight());
        JsonUtils.putJsonSafely(mergeJson, "fps", getFps());
        // The stored value is divided by 1000 with integer division, so 1500000 is sent as 1500
        // and 999 is sent as 0.
        JsonUtils.putJsonSafely(mergeJson, "kbps", getKbps() / 1000);
        // A min or max rate of zero or below counts as unset and its key is left out; set values
        // get the same divide-by-1000 as kbps.
        if (getMinRate() > 0) {
            JsonUtils.putJsonSafely(mergeJson, "minRate", getMinRate() / 1000);
        }
        if (getMaxRate() > 0) {
            JsonUtils.putJsonSafely(mergeJson, "maxRate", getMaxRate() / 1000);
        }
        if (getStretchMode() != null) {
            JsonUtils.putJsonSafely(mergeJson, "stretchMode", getStretchMode().getMode());
        }
        // Invalid watermarks are dropped without error, and if none are left the key is omitted
        // instead of being sent as an empty array. Every element must be non-null, because isValid
        // is called on each one.
        if (watermarks != null && !watermarks.isEmpty()) {
            JSONArray watermarkArray = new JSONArray();
            for (Watermark watermark : watermarks) {
                if (watermark.isValid()) {
                    watermarkArray.put(watermark.toJson());
                }
            }
            if (watermarkArray.length() > 0) {
                JsonUtils.putJsonSafely(mergeJson, "watermarks", watermarkArray);
            }
        }
        // A background that fails isValid is skipped silently, so a missing size or URL yields a
        // merge without a background.
        if (background != null && background.isValid()) {
            JsonUtils.putJsonSafely(mergeJson, "background", background.toJson());
        }
        return mergeJson;
    }
}
