/*
 * Lets the app push raw NV21 frames into a video pipeline. createSource builds a FrameForwarder
 * whose sink is this object, and inputFrame wraps the bytes in a VideoFrame and hands it to the
 * forwarder. onFrame passes any frame it receives on to the GatedVideoSink given through setSink.
 */
package app.video.external;

import app.rtc.capture.sink.FrameForwarder;
import org.webrtc.Logging;
import org.webrtc.NV21Buffer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;
import video.sink.GatedVideoSink;

public class ExternalVideoManager implements VideoSink {

    private GatedVideoSink sink;
    private FrameForwarder frameForwarder;

    public FrameForwarder createSource() {
        frameForwarder = new FrameForwarder();
        frameForwarder.setSink(this);
        return frameForwarder;
    }

    public void setSink(GatedVideoSink sink) {
        this.sink = sink;
    }

    /**
     * 输入一帧NV21格式的视频数据
     *
     * @param data 数据缓存区
     * @param width 图像宽度
     * @param height 图像高度
     * @param rotation 视频帧方向
     * @param timestamp 时间戳
     */
    public void inputFrame(byte[] data, int width, int height, int rotation, long timestamp) {
        // createSource must run first, because frameForwarder is assigned only there. Null data is
        // logged and dropped.
        if (data != null) {
            NV21Buffer buffer = new NV21Buffer(data, width, height, null);
            VideoFrame frame = new VideoFrame(buffer, rotation, timestamp);
            frameForwarder.onFrame(frame);
        } else {
            Logging.d("ExternalVideoManager", "inputVideoFrame error : frame data can't be null!");
        }
    }

    @Override
    public void onFrame(VideoFrame videoFrame) {
        // Frames that arrive before setSink is called are dropped.
        if (sink != null) {
            sink.onFrame(videoFrame);
        }
    }

}
