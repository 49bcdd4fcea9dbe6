package rtc.core;

/**
 * 原生视频帧
 */
public class RawFrame {
    /**
     * 当前帧的宽度，单位是像素。
     */
    public int width;
    /**
     * 当前帧的高度，单位是像素。
     */
    public int height;
    /**
     * 当前帧的角度。
     */
    public int rotation;
    /**
     * 当前帧的时间戳。
     */
    public long timestampUs;
    /**
     * 当前帧的数据。
     */
    public byte[] data;
}
