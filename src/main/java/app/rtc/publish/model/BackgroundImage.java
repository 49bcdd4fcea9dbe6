/*
 * Holds the size, offset and image URL of a merge-layout background and serializes them to JSON
 * under the short keys w, h, x, y and url. toJson writes every field whether or not it is valid,
 * so callers check isValid first, as MergeConfig does before adding the background to its own
 * JSON.
 */
package app.rtc.publish.model;

import android.text.TextUtils;

import org.json.JSONObject;

import rtc.util.JsonUtils;

/**
 * 合流布局背景图片设置
 */
public class BackgroundImage {
    private int width;
    private int height;
    private int x;
    private int y;
    private String url;

    public String getUrl() {
        return url;
    }

    public int getHeight() {
        return height;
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

    /**
     * 检查参数是否合法：宽、高需大于 0，url 不能为空
     * x、y 是可选的参数，默认值为0
     */
    public boolean isValid() {
        // TextUtils.isEmpty counts a null URL as empty, so null fails too; x and y are never
        // checked, so a 640 by 360 image at -20, 0 still passes.
        return getWidth() > 0 && getHeight() > 0 && !TextUtils.isEmpty(getUrl());
    }

    public void setUrl(String mUrl) {
        this.url = mUrl;
    }

    public void setHeight(int mHeight) {
        this.height = mHeight;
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

    public JSONObject toJson() {
        JSONObject background = new JSONObject();
        JsonUtils.putJsonSafely(background, "w", getWidth());
        JsonUtils.putJsonSafely(background, "h", getHeight());
        JsonUtils.putJsonSafely(background, "x", getX());
        JsonUtils.putJsonSafely(background, "y", getY());
        JsonUtils.putJsonSafely(background, "url", getUrl());
        return background;
    }
}
