package rtc.core;

/**
 * 渲染 Surface 状态回调
 *
 * @see com.qiniu.droid.rtc.QNSurfaceView
 * @see com.qiniu.droid.rtc.QNRemoteSurfaceView
 * @see com.qiniu.droid.rtc.QNTextureView
 */
@Deprecated
public interface SurfaceCallback {
    /**
     * VideoTrack 渲染区域的 Surface 被创建回调。
     */
    void onSurfaceCreated();

    /**
     * VideoTrack 渲染区域的 Surface 的尺寸变化时回调。
     *
     * @param width  变化后的 Surface 的宽度。
     * @param height 变化后的 Surface 的高度。
     */
    void onSurfaceChanged(int width, int height);

    /**
     * VideoTrack 渲染区域的 Surface 被销毁回调。
     */
    void onSurfaceDestroyed();
}
