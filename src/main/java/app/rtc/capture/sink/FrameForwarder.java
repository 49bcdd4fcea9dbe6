/*
 * Feeds video frames from an outside source into the capture pipeline. onFrame passes each frame
 * first to an optional VideoSink and then to the observer stored by initialize. The start, stop,
 * format-change and dispose calls do nothing, and the source is never reported as a screencast.
 */
package app.rtc.capture.sink;

import android.content.Context;

import media.capture.FrameCapturer;
import media.capture.FrameObserver;
import media.capture.TextureHelper;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public class FrameForwarder implements FrameCapturer {
    private FrameObserver consumer;
    private VideoSink sink;

    // 先交给可选的sink，再交给采集回调
    public void onFrame(VideoFrame videoFrame) {
        if (sink != null) {
            sink.onFrame(videoFrame);
        }
        // initialize must have run before the first frame arrives, since consumer is only set
        // there.
        consumer.onFrameCaptured(videoFrame);
    }

    @Override
    public void initialize(TextureHelper helper, Context context, FrameObserver observer) {
        consumer = observer;
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    public void setSink(VideoSink sink) {
        this.sink = sink;
    }

    @Override
    public void stopCapture() {

    }

    @Override
    public void startCapture(int width, int height, int framerate) {

    }

    @Override
    public void dispose() {

    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {

    }
}
