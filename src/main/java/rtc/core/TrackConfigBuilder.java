package rtc.core;

import com.qiniu.droid.rtc.QNSurfaceView;

/**
 * 配置轨道构建器
 */
public abstract class TrackConfigBuilder {

    /**
     * 标识当前轨是主轨道|从轨道
     *
     * @param isMaster 主轨道为 true，否则为 false
     * @return TrackConfigBuilder 实例对象
     * @see MediaTrack
     */
    public abstract TrackConfigBuilder setMaster(boolean isMaster);

    /**
     * 设置最大码率
     *
     * @param maxBitrate 最大码率
     * @return TrackConfigBuilder 实例对象
     */
    public abstract TrackConfigBuilder setBitrate(int maxBitrate);

    /**
     * 设置静音状态
     *
     * @param isMuted 静音时为 true，否则为 false
     * @return TrackConfigBuilder 实例对象
     */
    public abstract TrackConfigBuilder setMuted(boolean isMuted);

    /**
     * 设置预览视图
     *
     * @param surfaceView 预览视图
     * @return TrackConfigBuilder 实例对象
     */
    public abstract TrackConfigBuilder setSurfaceView(QNSurfaceView surfaceView);

    /**
     * 设置采集类型
     *
     * @param type 采集类型
     * @return TrackConfigBuilder 实例对象
     * @see VideoSourceType
     */
    public abstract TrackConfigBuilder setSourceType(VideoSourceType type);

    /**
     * 标识当前轨道基础标识
     *
     * @param tag 基础标识
     * @return TrackConfigBuilder 实例对象
     */
    public abstract TrackConfigBuilder setTag(String tag);

    /**
     * 设置最大视频配置
     *
     * @param videoProfile 最大视频配置
     * @return TrackConfigBuilder 实例对象
     */
    public abstract TrackConfigBuilder setMaxProfile(VideoProfile videoProfile);

    /**
     * 设置最小视频配置
     *
     * @param videoProfile 最小视频配置
     * @return TrackConfigBuilder 实例对象
     */
    public abstract TrackConfigBuilder setMinProfile(VideoProfile videoProfile);

    /**
     * 构建轨道配置
     *
     * @return 轨道配置对象
     */
    public abstract MediaTrack build();
}
