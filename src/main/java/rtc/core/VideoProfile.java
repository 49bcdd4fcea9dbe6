package rtc.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于配置视频画面的宽高以及帧率
 */
public class VideoProfile {
    /**
     * 宽（像素）
     */
    public final int width;

    /**
     * 高（像素）
     */
    public final int height;

    /**
     * 帧率（fps）
     */
    public int frameRate;

    /**
     * 构造函数
     *
     * @param width     宽（像素）
     * @param height    高（像素）
     * @param frameRate 帧率（fps）
     */
    public VideoProfile(int width, int height, int frameRate) {
        // width and height are final and fixed here, so only frameRate can change later. No value
        // is range-checked.
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
    }

    /**
     *  转换为 JSONObject 对象
     *
     * @return 转换后 JSONObject 对象
     */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        // If a JSONException occurs, the stack trace is printed and the object, possibly partial,
        // is still returned. This method never returns null.
        try {
            object.put("width", this.width);
            object.put("height", this.height);
            object.put("frameRate", this.frameRate);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

    @Override
    public String toString() {
        // For example, 1280, 720, 30 prints as [1280x720@30].
        return "[" + this.width + "x" + this.height + "@" + this.frameRate + "]";
    }
}
