package rtc.core;

import android.content.Context;

import com.qiniu.droid.rtc.QNSurfaceView;
import com.qiniu.droid.rtc.QNTextureView;
import com.qiniu.droid.rtc.model.QNImage;
import com.qiniu.droid.rtc.model.QNVideoWaterMark;

import i.q.b.b.engine.RoomEngine;
import app.rtc.publish.model.ForwardJob;
import app.rtc.publish.model.MergeConfig;
import app.rtc.publish.model.TrackLayout;

import java.util.List;

/**
 * 处理音视频轨的引擎
 */
public abstract class RtcEngine {
    /**
     * 创建一个引擎实例
     *
     * @param context 上下文
     * @return RtcEngine 实例
     */
    public static RtcEngine create(Context context) {
        // Every shorter factory ends up in createWithOptionsAndListener and passes null for what
        // it leaves out. This one passes null for both config and listener.
        return createWithOptionsAndListener(context, null, null);
    }

    /**
     * 根据监听器初始化引擎实例
     *
     * @param context  上下文
     * @param listener 音视频回调接口
     * @return RtcEngine 实例
     * @see EngineListener
     */
    public static RtcEngine createWithListener(Context context, EngineListener listener) {
        // Same as create, but the listener is handed through. config is null.
        return createWithOptionsAndListener(context, null, listener);
    }

    /**
     * 根据配置内容初始化引擎实例
     *
     * @param context 上下文
     * @param config  配置内容
     * @return RtcEngine 实例
     * @see RoomConfig
     */
    public static RtcEngine createWithOptions(Context context, RoomConfig config) {
        // Same as create, but the config is handed through. listener is null.
        return createWithOptionsAndListener(context, config, null);
    }

    /**
     * 根据监听器及配置项目初始化引擎实例
     *
     * @param context  上下文
     * @param config   配置内容
     * @param listener 音视频回调接口
     * @return RtcEngine 实例
     * @see RoomConfig
     * @see EngineListener
     */
    public static RtcEngine createWithOptionsAndListener(Context context, RoomConfig config, EngineListener listener) {
        // Each call builds a new RoomEngine and caches nothing, so two calls give two independent
        // engines. config and listener reach the constructor as given and may be null when called
        // through the shorter factories. Callers see only the methods declared on RtcEngine.
        return new RoomEngine(context, config, listener);
    }

    /**
     * 通知操作事件，参数为 null
     *
     * @param event 事件名称
     */
    public void notifyEvent(String event) {
        // This is shorthand for notifyEventWithData with null data, so any notifyEventWithData
        // implementation must accept a null second argument.
        notifyEventWithData(event, null);
    }

    /**
     * 通知操作事件
     *
     * @param event 事件名称
     * @param data  参数
     */
    public abstract void notifyEventWithData(String event, String data);

    /**
     * 设置静音状态
     *
     * @param muted 静音为 true，否则为 false
     */
    public abstract void setAudioMuted(boolean muted);

    /**
     * 重置音频设备
     */
    public abstract void resetAudio();

    /**
     * 设置视频静音状态
     *
     * @param muted 静音为 true，否则为 false
     */
    public abstract void setVideoMuted(boolean muted);

    /**
     * 开始订阅对应轨道列表
     *
     * @param tracks 待订阅轨道列表
     * @see MediaTrack
     */
    public abstract void subscribeTracks(List<MediaTrack> tracks);

    /**
     * 发布媒体轨列表
     *
     * @param tracks 媒体轨列表
     * @see MediaTrack
     */
    public abstract void publishTracks(List<MediaTrack> tracks);

    /**
     * 取消发布已发布的轨列表
     *
     * @param tracks 轨列表
     * @see MediaTrack
     */
    public abstract void unpublishTracks(List<MediaTrack> tracks);

    /**
     * 对轨列表设置静音
     *
     * @param tracks 轨列表
     * @see MediaTrack
     */
    public abstract void muteTracks(List<MediaTrack> tracks);

    /**
     * 开始本地音视频采集并预览
     */
    public abstract void startCapture();

    /**
     * 停止采集并结束预览
     */
    public abstract void stopCapture();

    /**
     * 停止订阅对应媒体轨列表
     *
     * @param tracks 已订阅轨列表
     */
    public abstract void unsubscribeTracks(List<MediaTrack> tracks);

    /**
     * 摧毁引擎实例
     */
    public abstract void destroy();

    /**
     * 推送 Raw Frame 数据
     *
     * @param trackId 轨 id
     * @param frame 帧信息
     */
    public abstract void pushRawFrame(String trackId, RawFrame frame);

    /**
     * 发送 Raw Frame 数据
     *
     * @param rawFrame Raw Frame 数据
     */
    @Deprecated
    public abstract void sendRawFrame(byte[] rawFrame);

    /**
     * 发送编码帧
     *
     * @param encodedFrame 编码帧
     * @param streamId 帧参数
     */
    public abstract void sendEncodedFrame(byte[] encodedFrame, IntTriple streamId);

    /**
     * 设置水印
     *
     * @see QNVideoWaterMark
     * @param mark 水印标识信息
     */
    public abstract void setWatermark(QNVideoWaterMark mark);

    /**
     * 设置图片水印
     *
     * @see #setWatermark
     * @see QNImage
     *
     * @param qnImage 水印图片基本信息
     */
    public abstract void setWatermarkImage(QNImage qnImage);

    /**
     * 添加流
     *
     * @param tracks  轨信息
     * @param mergeId 合流 id
     * @see TrackLayout
     */
    public abstract void addStreams(List<TrackLayout> tracks, String mergeId);

    /**
     * 更新流
     *
     * @param streamIds 流 id 列表
     * @param jobId 任务 id
     */
    public abstract void updateStreams(List<String> streamIds, String jobId, String layoutStyle);

    /**
     * 设置流回调
     *
     * @param callback 音视频回调接口
     * @see EncodedVideoCallback
     */
    public abstract void setVideoFrameCallback(EncodedVideoCallback callback);

    /**
     * 设置音频电平回调
     *
     * @see MediaTrack
     * @see AudioLevelCallback
     * @param mediaTrack 媒体轨信息
     * @param audioLevelCallback 电平回调接口
     */
    public abstract void setTrackVolumeCallback(MediaTrack mediaTrack, AudioLevelCallback audioLevelCallback);

    /**
     * 设置是否开启扬声器
     *
     * @param isLoudspeaker 开启为 true，否则为 false
     */
    public abstract void setLoudspeaker(boolean isLoudspeaker);

    /**
     * 设置美颜
     *
     * @param beautySettings 美颜基本信息
     * @see BeautySettings
     */
    public abstract void setBeautySettings(BeautySettings beautySettings);

    /**
     * 设置预览视图
     *
     * @see QNSurfaceView
     *
     * @param surfaceView 预览画布
     */
    public abstract void setRenderView(QNSurfaceView surfaceView);

    /**
     * 设置帧采集回调
     *
     * @see CameraFrameCallback
     * @param frameCallback 帧采集回调
     */
    public abstract void setCameraFrameCallback(CameraFrameCallback frameCallback);

    /**
     * 开启镜像效果
     * @param enable 开启为 true，否则为 false
     */
    public abstract void setMirror(boolean enable);

    /**
     * 设置 {@link EngineListener}
     *
     * @param listener SDK 监听器
     * @see EngineListener
     */
    public abstract void setRoomListener(EngineListener listener);

    /**
     * 设置最大码率
     * @param bitrate 最大码率
     */
    public abstract void setMaxBitrate(int bitrate);

    /**
     * 为指定轨配置编码器
     *
     * @param mediaTrack     媒体轨
     * @param frameEncoder   指定的编码器
     */
    public abstract void setTrackEncoder(MediaTrack mediaTrack, FrameEncoder frameEncoder);

    /**
     * 设置轨道的音频调整数据信息
     *
     * @param trackId 音频轨 id
     * @param gain    数据
     */
    public abstract void setTrackLevel(String trackId, double gain);

    /**
     * 多轨合并
     *
     * @param trackId 媒体轨列表
     * @param mergeTrackId      合流 id
     * @param flag   标志
     */
    public abstract void setMergeTracks(List<MediaTrack> trackId, String mergeTrackId, int flag);

    /**
     * @param gain gain 数据
     */
    public abstract void setAudioGain(float gain);

    /**
     * @param volume 数据
     */
    public abstract void setVolume(double volume);

    /**
     * 销毁 SDK
     */
    public abstract void shutdown();

    /**
     * 设置是否发布音频
     *
     * @param publishAudio 发布为 true，否则为 false
     */
    public abstract void setPublishAudio(boolean publishAudio);

    /**
     * 设置是否发布视频
     *
     * @param publishVideo 发布为 true，否则为 false
     */
    public abstract void setPublishVideo(boolean publishVideo);

    /**
     * 设置开启自动播放
     *
     * @param autoPlay 开启为 true，否则为 false
     */
    public abstract void setAutoPlay(boolean autoPlay);

    /**
     * 设置音视频帧回调
     *
     * @param mediaTrack 媒体轨信息
     * @param frameCallback 帧回调接口
     */
    public abstract void setPlaybackCallback(MediaTrack mediaTrack, FrameCallback frameCallback);

    /**
     * 设置视频帧回调
     *
     * @param mediaTrack 媒体轨信息
     * @param videoSink 视频帧回调
     */
    public abstract void setTrackVideoCallback(MediaTrack mediaTrack, TrackVideoSink videoSink);

    /**
     * 添加轨推流
     *
     * @see ForwardJob
     * @param forwardJob 任务信息
     */
    public abstract void addListener(ForwardJob forwardJob);

    /**
     * 合流任务
     *
     * @param listener 合流任务配置
     * @see MergeConfig
     */
    public abstract void removeListener(MergeConfig listener);

    /**
     * 结束多轨合并
     *
     * @param tracks    轨信息
     * @param mergeTrackId 合流 id
     */
    public abstract void removeStreams(List<TrackLayout> tracks, String mergeTrackId);

    /**
     * 设置纹理视图
     *
     * @param mediaTrack  媒体轨信息
     * @param qnTextureView 纹理视图
     */
    public abstract void setTextureView(MediaTrack mediaTrack, QNTextureView qnTextureView);

    /**
     * 获取轨配置
     *
     * @see TrackConfigBuilder
     * @return 轨配置
     */
    public abstract TrackConfigBuilder newConfigBuilder();

    /**
     * 更新媒体轨列表
     *
     * @see MediaTrack
     * @param mediaTrack 媒体轨列表
     */
    public abstract void updateTracks(List<MediaTrack> mediaTrack);

    /**
     * 更新单个媒体轨
     *
     * @param track 媒体轨
     */
    public abstract void updateTrack(MediaTrack track);

    /**
     * 设置画布
     *
     * @param trackId 轨信息
     * @param surfaceView      画布
     */
    public abstract void setSurfaceView(MediaTrack trackId, QNSurfaceView surfaceView);

    /**
     * 暂停当前 Engine
     *
     */
    public abstract void pause();

    /**
     * 恢复当前 Engine
     */
    public abstract void resume();

    /**
     * 打开关闭摄像头
     *
     * @param enable 开启为 true，否则为 false
     */
    public abstract void setCameraEnabled(boolean enable);

    /**
     * 开始推流
     */
    public abstract void startStreaming();

    /**
     * 停止推流
     */
    public abstract void stopStreaming();

    /**
     * 开始 Camera 采集及视频预览
     */
    public abstract void startPreview();

    /**
     * 停止 Camera 采集及视频预览
     */
    public abstract void stopPreview();

    /**
     * 获取相机 id
     */
    public abstract int getCameraId();

    /**
     * 配置用户 ID
     *
     * @param uid 用户 ID
     */
    public abstract void setUserId(String uid);

    /**
     * 配置用户自定义数据
     *
     * @param userData 用户数据
     */
    public abstract void setUserData(String userData);

    /**
     * 配置 SDK 本地打印日志等级
     *
     * @param level Log 打印等级
     * @see LogLevel
     */
    public abstract void setLogLevel(int level);

    /**
     * 设置附加日志信息
     *
     * @param professionAppLabel 自定义信息
     */
    public abstract void setAppLabel(String professionAppLabel);

    /**
     * 设置推流窗口
     *
     * @param x        推流窗口左上角横坐标
     * @param y        推流窗口左上角纵坐标
     * @param width  推流窗口宽度
     * @param height 推流窗口高度
     */
    public abstract void setCropRegion(float x, float y, int width, int height);

    /**
     * 切换静音状态
     */
    public abstract void toggleMute();

    /**
     * 获取房间内的用户列表
     *
     * @return 用户列表
     * @see PlayerInfo
     */
    public abstract List<PlayerInfo> getRemoteUsers();

    /**
     * @param enable 开启为 true，否则为 false
     */
    public abstract void setNoiseSuppression(boolean enable);

    /**
     * 开始加入房间
     */
    public abstract void joinRoom();

    /**
     * 离开房间
     */
    public abstract void leaveRoom();

    /**
     * 是否为静音
     *
     * @return 静音为 true，否则为 false
     */
    public abstract boolean isMuted();

    /**
     * 获取连接状态
     *
     * @return 连接状态
     * @see ConnectionState
     */
    public abstract ConnectionState getConnectionState();

    /**
     * 是否已经连接
     *
     * @return 已连接返回 true，否则返回 false
     */
    public abstract boolean isConnected();

    /**
     * 是否正在运行
     *
     * @return 运行中为 true，否则为 false
     */
    public abstract boolean isRunning();

    /**
     * 获取统计信息
     *
     * @return 统计信息
     */
    public abstract EngineStats getStats();

    /**
     * 获取轨道数量
     *
     * @return 轨道数量
     */
    public abstract int getTrackCount();

    /**
     * 配置房间 token。
     *
     * @param roomToken 房间 token。
     */
    public abstract void setRoomToken(String roomToken);

    /**
     * @param event 事件
     * @param timestamp 时间戳
     */
    public abstract void recordEvent(String event, long timestamp);

    /**
     * @param eventTag 事件标签
     * @param timestamp 时间戳
     */
    public abstract void recordTimedEvent(String eventTag, long timestamp);

    /**
     * 获取轨道的音量列表
     *
     * @return 音量列表
     */
    public abstract List<Float> getVolumeLevels();

    /**
     * 设置静音状态监听接口
     *
     * @param muteListener 静音状态监听器
     */
    public abstract void setMuteListener(MuteCallback muteListener);
}
