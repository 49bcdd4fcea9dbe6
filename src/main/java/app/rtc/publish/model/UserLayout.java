/*
 * Holds a deprecated per-user layout entry with position, z-order, size and hidden and muted
 * flags, and builds its JSON form. userId is carried only into toString and is never written by
 * toJson, while id is written only when it is non-empty. Numeric fields and both flags are always
 * written, so unset values go out as zero and false.
 */
package app.rtc.publish.model;

import android.text.TextUtils;

import java.util.Locale;

import org.json.JSONObject;

import rtc.util.JsonUtils;

/**
 * 用户高度自定义布局设置
 */
@Deprecated
public class UserLayout {

    private String id;
    private String userId;
    private int x;
    private int y;
    private int z;
    private int width;
    private int height;
    private boolean hidden;
    private boolean muted;

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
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

    public int getWidth() {
        return width;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setHeight(int mHeight) {
        this.height = mHeight;
    }

    public void setHidden(boolean mHidden) {
        this.hidden = mHidden;
    }

    public void setId(String mId) {
        this.id = mId;
    }

    public void setMuted(boolean mMuted) {
        this.muted = mMuted;
    }

    public void setUserId(String mUserId) {
        this.userId = mUserId;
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

    /**
     * 合流布局 JSON 数据构建
     */
    public JSONObject toJson() {
        // 拼接参数
        JSONObject layouts = new JSONObject();
        // TextUtils.isEmpty treats both null and an empty string as missing, so the id key is left
        // out in either case.
        if (!TextUtils.isEmpty(getId())) {
            JsonUtils.putJsonSafely(layouts, "id", getId());
        }
        JsonUtils.putJsonSafely(layouts, "x", getX());
        JsonUtils.putJsonSafely(layouts, "y", getY());
        JsonUtils.putJsonSafely(layouts, "z", getZ());
        JsonUtils.putJsonSafely(layouts, "w", getWidth());
        JsonUtils.putJsonSafely(layouts, "h", getHeight());
        // Both flags are sent as JSON booleans even when false, so the receiver always sees an
        // explicit value.
        JsonUtils.putJsonSafely(layouts, "hidden", isHidden());
        JsonUtils.putJsonSafely(layouts, "muted", isMuted());
        return layouts;
    }

    @Override
    public String toString() {
        // Unlike toJson, this log line includes userId and leaves out id; Locale.ENGLISH keeps the
        // numbers in ASCII digits.
        return String.format(
                Locale.ENGLISH,
                "userId = %s, x = %d, y = %d, z = %d, w = %d, h = %d, hidden = %s, muted = %s",
                getUserId(), getX(), getY(), getZ(), getWidth(), getHeight(), isHidden(), isMuted());
    }
}
