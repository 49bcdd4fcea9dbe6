package rtc.core;

import org.webrtc.VideoFrame;

/**
 * render 的回调
 */
@Deprecated
public interface LegacyVideoCallback extends SurfaceCallback {
    /**
     * Implementers must also supply the three surface methods inherited from SurfaceCallback.
     */
    int onFrameProcessed(int format, int width, int height, VideoFrame.b_2.a_2 i420, long streamId);

    /**
     * 预览帧回调
     *
     * @param data 数据
     * @param width 宽
     * @param height 高
     * @param rotation 方向
     * @param pixelFormat 像素格式
     * @param timestamp 时间戳
     */
    void onPreviewFrame(byte[] data, int width, int height, int rotation, int pixelFormat, long timestamp);
}
