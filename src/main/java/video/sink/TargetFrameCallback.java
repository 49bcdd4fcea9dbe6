/*
 * GatedVideoSink calls this on the first frame after each non-null target.
 */
package video.sink;

public interface TargetFrameCallback {
    void onTargetFrame();
}
