package rtc.core;

import com.qiniu.droid.rtc.QNRemoteSurfaceView;

import app.rtc.publish.model.AudioRoute;

/**
 * 此类已弃用
 */
@Deprecated
public interface RoomEventListener {
    /**
     * 音频输出设备切换事件回调
     *
     * @param route 切换后的音频输出设备信息
     */
    void onCapturerChanged(AudioRoute route);

    /**
     * 远端用户加入房间回调。
     *
     * @param userId 远端用户 ID。
     */
    void onUserJoined(String userId);

    /**
     * 远端用户离开房间回调。
     *
     * @param userId 用户 ID。
     */
    void onUserLeft(String userId);

    /**
     * 房间出错回调。
     *
     * @param errorCode 错误码。
     * @param msg       错误信息。
     */
    void onError(int errorCode, String msg);

    /**
     * 通话统计信息回调
     *
     * @param stats 通话统计信息
     */
    void onStats(TrackStats stats);

    /**
     * 连接到房间成功回调。
     */
    void onRoomConnected();

    /**
     * 远端用户发布资源回调。
     *
     * @param userId 远端用户 ID。
     */
    void onUserPublished(String userId);

    /**
     * 远端用户发布轨道回调。
     *
     * @param userId  远端用户 ID。
     * @param audio   是否包含音频流。
     * @param video   是否包含视频流。
     */
    void onTrackPublished(String userId, boolean audio, boolean video);

    /**
     * 远端用户取消发布轨道回调。
     *
     * @param userId 远端用户 ID。
     */
    void onTrackUnpublished(String userId);

    /**
     * 远端用户静音回调。
     *
     * @param userId 远端用户 ID。
     */
    void onUserMuted(String userId);

    /**
     * 连接状态变化回调。
     *
     * @param connectionState 新的连接状态。
     */
    void onConnectionStateChanged(ConnectionState connectionState);

    /**
     * 重连事件回调。
     */
    void onReconnecting();

    /**
     * 远端用户取消发布资源回调。
     *
     * @param userId 远端用户 ID。
     */
    void onUserUnpublished(String userId);

    /**
     * 远端用户静音通知回调。
     *
     * @param userId  远端用户 ID。
     * @param audio   音频是否被静音。
     * @param video   视频是否被静音。
     */
    void onRemoteTrackMuted(String userId, boolean audio, boolean video);

    /**
     * 获取 QNRemoteSurfaceView 实例回调。
     *
     * @param userId 使用当前 QNRemoteSurfaceView 的用户 ID。
     * @param audio  是否包含音频流。
     * @param video  是否包含视频流。
     * @param replay replay 标志。
     * @param record record 标志。
     * @return QNRemoteSurfaceView
     */
    QNRemoteSurfaceView createRemoteSurfaceView(String userId, boolean audio, boolean video, boolean replay, boolean record);


    /**
     * 踢出房间回调
     */
    void onKicked();

    /**
     * 消息通知回调
     */
    void onMessageReceived(String data);
}
