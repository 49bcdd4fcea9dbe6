package rtc.core;

import org.webrtc.VideoFrame;

/**
 * 相机帧回调
 */
public interface CameraFrameCallback {
    /**
     * 相机打开回调
     */
    void onCameraOpened();

    /**
     * 相机帧回调
     *
     * @param frame       相机采集到的当前帧。
     * @param timestampNs 当前帧的时间戳。
     */
    void onFrame(VideoFrame.b_2 frame, long timestampNs);
    /**
     * 相机关闭回调
     */
    void onCameraClosed();

    /**
     * 预览帧回调
     *
     * @param data        当前帧数据。
     * @param width       当前帧宽。
     * @param height      当前帧高。
     * @param rotation    当前帧角度。
     * @param pixelFormat 当前帧像素格式。
     * @param timestamp   当前帧时间戳。
     */
    void onPreviewFrame(byte[] data, int width, int height, int rotation, int pixelFormat, long timestamp);
}
