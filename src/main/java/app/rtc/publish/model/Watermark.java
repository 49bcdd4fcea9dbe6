/*
 * Describes one watermark image on the merge canvas by size, offset and URL, and serializes it
 * under the keys w, h, x, y and url. MergeConfig calls isValid on each watermark and includes the
 * toJson output only for those that pass.
 */
package app.rtc.publish.model;

import android.text.TextUtils;

import org.json.JSONObject;

import rtc.util.JsonUtils;

public class Watermark {
    /**
     * 水印大小
     */
    private int width;
    private int height;

    /**
     * 水印位置，默认为0
     */
    private int x;
    private int y;

    /**
     * 水印图片 URL
     */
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
        // A null URL fails as well, because TextUtils.isEmpty treats null as empty; negative
        // offsets are not rejected, so a 100 by 50 image at -10, 0 is valid.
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

    /**
     * 水印数据转成 JSON
     */
    public JSONObject toJson() {
        JSONObject watermark = new JSONObject();
        JsonUtils.putJsonSafely(watermark, "w", getWidth());
        JsonUtils.putJsonSafely(watermark, "h", getHeight());
        JsonUtils.putJsonSafely(watermark, "x", getX());
        JsonUtils.putJsonSafely(watermark, "y", getY());
        JsonUtils.putJsonSafely(watermark, "url", getUrl());
        return watermark;
    }
}
