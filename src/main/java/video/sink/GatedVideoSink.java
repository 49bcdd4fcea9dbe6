/*
 * Forwards video frames to a target that can be swapped, and drops frames while the target is
 * null. On the first frame after each non-null target is set, it calls targetCallback; the
 * listener is called only on the first frame ever. Frames are not forwarded while disabled, but
 * the notifications still fire. setEnabled and setListener are not synchronized.
 */
package video.sink;

import org.webrtc.Logging;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public class GatedVideoSink implements VideoSink {
    private VideoSink target;
    private boolean enabled = true;
    private FirstFrameListener listener;
    private boolean listenerNotified = false;
    private TargetFrameCallback targetCallback;
    private boolean firstFrameNotified = false;

    public VideoSink getTarget() {
        return target;
    }

    public void setListener(FirstFrameListener listener) {
        this.listener = listener;
    }

    public synchronized void setCallback(TargetFrameCallback callback) {
        this.targetCallback = callback;
    }

    public synchronized void setTarget2(VideoSink target) {
        Logging.b("RTCVideoSink", "setTarget()");
        this.target = target;

        // The flag is reset only for a non-null target, so the first frame delivered to a new
        // target fires onTargetFrame again.
        if (target != null) {
            firstFrameNotified = false;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public synchronized void i(VideoFrame frame) {
        if (target == null) {
            return;
        }

        // A disabled sink still counts the frame for both first-frame notifications.
        if (enabled) {
            target.i(frame);
        }

        if (!firstFrameNotified) {
            firstFrameNotified = true;

            if (targetCallback != null) {
                targetCallback.onTargetFrame();
            }
        }

        if (!listenerNotified) {
            listenerNotified = true;

            if (listener != null) {
                listener.onFirstFrame();
            }
        }
    }

    public interface FirstFrameListener {
        void onFirstFrame();
    }
}
