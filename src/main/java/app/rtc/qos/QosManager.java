/*
 * Singleton facade that turns SDK lifecycle points into numbered QosEvent records for a single
 * QosReporter. These points include init, auth, publish, subscribe, first play, mute, room state,
 * errors, leave and periodic stats. Each report method creates an event, fills its params map and
 * queues it; reportStats uses enqueueImmediate instead, and reportLeave then calls uploadPending.
 * The init event is queued only if reporter.init succeeds. Besides the reporter, the only mutable
 * state is the last reported room state.
 */
package app.rtc.qos;

import android.content.Context;
import android.text.TextUtils;

import rtc.core.RoomConfig;
import rtc.core.TrackStats;
import rtc.core.VideoProfile;
import app.rtc.manager.RtcPeerConnection;

/**
 * Qos 上报客户端SDK
 */
public class QosManager {

    /**
     * Created lazily. Because getInstance is synchronized, only one instance is ever made.
     */
    private static QosManager instance;
    /**
     * Starts at -1, so the first setRoomState call with any other value is always reported.
     */
    private int roomState = -1;

    public static synchronized QosManager getInstance() {
        if (instance == null) {
            instance = new QosManager();
        }
        return instance;
    }

    private final QosReporter reporter;

    private QosManager() {
        reporter = new QosReporter("QosManagerV1",
                "https://rtc-qos.example",
                "/v1/rtcevent",
                "/v1/rtctask",
                "qn_qos.log",
                10,200);
    }

    public void reportInit(Context context) {
        // Event 1 is queued only when the reporter's init returns true.
        if (reporter.init(context, "1.0")) {
            reporter.enqueue(new QosEvent(1));
        }
    }

    /**
     * User identity goes to the reporter as session data, not as a queued event.
     */
    public void reportAuthInfo(String userId, String roomName, String appId) {
        reporter.setUserInfo(userId, roomName, appId);
    }

    public void reportRoomToken(String token) {
        QosEvent event = new QosEvent(3);
        event.params.put("room_token", token);
        reporter.enqueue(event);
    }

    public void reportAuthResult(long startTime, long endTime, int code, String message, String server, String token) {
        QosEvent event = new QosEvent(4);
        fillAuthFields(event, startTime, endTime, code, message, server, token);
        reporter.enqueue(event);
    }

    public void reportAuthError(int code, String message, long startTime, String server) {
        QosEvent event = new QosEvent(5);
        // The end time is taken now, so auth_take_time is the time elapsed since startTime.
        // Because null is passed as the token, no room_token key is written.
        long endTime = System.currentTimeMillis();
        fillAuthFields(event, startTime, endTime, code, message, null, server);
        reporter.enqueue(event);
    }

    /**
     * auth_take_time is endTime minus startTime; for example, 1000 and 1350 give 350.
     * auth_server_ip and auth_dns_time are always written as "" and 0, and the message is blanked
     * when code is 0.
     */
    public void fillAuthFields(QosEvent event, long startTime, long endTime, int code, String message, String token, String server) {
        event.params.put("auth_start_time", startTime);
        event.params.put("auth_take_time", endTime - startTime);
        event.params.put("auth_server_ip", "");
        event.params.put("auth_dns_time", 0);
        event.params.put("auth_error_code", code);
        event.params.put("auth_error_message", code == 0 ? "" : message);

        // room_token is written only when non-null, but access_token is always put, even when its
        // value is null.
        if (token != null) {
            event.params.put("room_token", token);
        }
        event.params.put("access_token", server);
    }

    public void reportLocalStream(String streamId, int iceState, long iceStartTime, long iceConnectTime,
                                  RoomConfig roomConfig) {
        // For example, an ICE start of 2000 and a connect time of 2450 give an ice_take_time of
        // 450.
        long iceTakeTime = iceConnectTime - iceStartTime;

        QosEvent event = new QosEvent(8);
        event.params.put("stream_id", streamId);
        event.params.put("audio_device_id", "");
        // audio_device_id is always empty; only the video device is described, through its
        // toString.
        event.params.put("video_device_id", roomConfig.getVideoDevice().toString());

        // vp is read for the preview profile first and then reassigned to the encode profile.
        VideoProfile vp = roomConfig.getPreviewProfile();
        event.params.put("preview_video_width", vp.width);
        event.params.put("preview_video_height", vp.height);
        event.params.put("preview_video_fps", vp.fps);

        vp = roomConfig.getEncodeProfile();
        event.params.put("encode_video_width", vp.width);
        event.params.put("encode_video_height", vp.height);
        event.params.put("encode_video_fps", vp.fps);
        event.params.put("video_bitrate", roomConfig.getVideoBitrate());

        event.params.put("ice_take_time", iceTakeTime);
        event.params.put("ice_connect_state", iceState);
        reporter.enqueue(event);
    }

    public void reportSignalTime(String streamId, long startTime) {
        QosEvent event = new QosEvent(9);
        event.params.put("stream_id", streamId);
        // The elapsed time is measured up to now, not to a caller-supplied end time.
        event.params.put("signal_take_time", System.currentTimeMillis() - startTime);
        event.params.put("result_code", 0);
        reporter.enqueue(event);
    }

    public void reportPublish(String streamId, long startTime, long endTime, boolean isEnableAudio, boolean isEnableVideo) {
        QosEvent event = new QosEvent(7);
        event.params.put("stream_id", streamId);
        // Unlike reportSignalTime, this uses the caller's endTime.
        event.params.put("signal_take_time", endTime - startTime);
        event.params.put("result_code", 0);
        event.params.put("enable_audio", isEnableAudio ? 1 : 0);
        event.params.put("enable_video", isEnableVideo ? 1 : 0);
        reporter.enqueue(event);
    }

    public void reportSubscribe(String streamId, String connId, String userId, long startTime) {
        QosEvent event = new QosEvent(12);
        event.params.put("user_id", userId);
        event.params.put("stream_id", streamId);
        event.params.put("conn_id", connId);
        event.params.put("signal_take_time", System.currentTimeMillis() - startTime);
        event.params.put("result_code", 0);
        reporter.enqueue(event);
    }

    public void reportUserSignal(String userId, long taskTime) {
        QosEvent event = new QosEvent(16);
        event.params.put("user_id", userId);
        event.params.put("signal_take_time", System.currentTimeMillis() - taskTime);
        event.params.put("result_code", 0);
        reporter.enqueue(event);
    }

    public void reportFirstPlay(String userId, String streamId, String connId, int iceState, long iceStartTime, long iceConnectTime) {
        long endTime = System.currentTimeMillis();

        QosEvent event = new QosEvent(11);
        event.params.put("user_id", userId);
        event.params.put("stream_id", streamId);
        event.params.put("conn_id", connId);
        event.params.put("ice_take_time", iceConnectTime - iceStartTime);
        event.params.put("ice_connect_state", iceState);
        // first_play_take_time is measured from the ICE start, so it includes the ICE time. For
        // example, start 1000, connect 1300 and now 1800 give 300 and 800.
        event.params.put("first_play_take_time", endTime - iceStartTime);
        reporter.enqueue(event);
    }

    public void reportUnpublish(String userId, String streamId, String connId, long publishTime, long endTime) {
        QosEvent event = new QosEvent(10);
        event.params.put("user_id", userId);
        event.params.put("stream_id", streamId);
        event.params.put("conn_id", connId);
        event.params.put("signal_take_time", endTime - publishTime);
        event.params.put("result_code", 0);
        reporter.enqueue(event);
    }

    public void reportAudioMute(boolean mute) {
        QosEvent event = new QosEvent(13);
        event.params.put("mute_flag", mute ? 1 : 0);
        reporter.enqueue(event);
        // The feature flag is added on every call, whether mute is true or false.
        reporter.addFeatureFlag("mute_audio");
    }

    public void reportVideoMute(boolean mute) {
        QosEvent event = new QosEvent(14);
        event.params.put("mute_flag", mute ? 1 : 0);
        reporter.enqueue(event);
        reporter.addFeatureFlag("mute_video");
    }

    public void reportStatsPeriod(int period) {
        QosEvent event = new QosEvent(15);
        event.params.put("period_ms", period);
        reporter.enqueue(event);
    }

    public void setRoomState(int roomState) {
        // A repeated state is dropped, so only transitions are reported.
        if (roomState == this.roomState) {
            return;
        }
        QosEvent event = new QosEvent(17);
        event.params.put("room_state", roomState);
        reporter.enqueue(event);
        // The new state is stored only after the event is queued.
        this.roomState = roomState;
    }

    public void reportError(int code, String message) {
        QosEvent event = new QosEvent(20);
        event.params.put("error_code", code);
        event.params.put("error_msg", message);
        reporter.enqueue(event);
    }


    public void reportLeave(int leaveType) {
        QosEvent event = new QosEvent(6);
        event.params.put("leave_reason_code", leaveType);
        reporter.enqueue(event);
        // The leave event is queued first, so uploadPending includes it.
        reporter.uploadPending();
    }

    /**
     * The raw string is recorded as a feature flag, not as an event.
     */
    public synchronized void reportLog(String data) {
        reporter.addFeatureFlag(data);
    }

    public synchronized void flush() {
        reporter.flush();
    }

    public void reportStats(TrackStats trackStats, RtcPeerConnection connection, String userId) {
        String id = connection.getId();
        // The connection id is split on "-": "abc-42" gives stream "abc" and conn "42", while an
        // id without a dash gives an empty conn id. Parts after the second are ignored.
        String[] keys = id.split("-");
        String streamId = keys[0];
        String connectId = "";
        if (keys.length > 1) {
            connectId = keys[1];
        }

        String remoteUserId = "";
        // A label equal to the local user id marks a local track, so remote_user_id stays empty.
        if (!userId.equals(trackStats.label)) {
            remoteUserId = trackStats.label;
        }

        QosEvent event = new QosEvent(0);
        event.params.put("local_user_id", userId);
        event.params.put("remote_user_id", remoteUserId);
        event.params.put("stream_id", streamId);
        event.params.put("conn_id", connectId);

        event.params.put("vbps", trackStats.frameRate);
        event.params.put("vfps", trackStats.receivedPackets);

        event.params.put("abps", trackStats.sentPackets);
        // Loss rates are divided by 100 as floats; for example, 250 becomes 2.5f.
        event.params.put("audio_packet_loss_rate", trackStats.audioLostRate / 100.f);
        event.params.put("video_packet_loss_rate", trackStats.videoLostRate / 100.f);

        // Stats go through enqueueImmediate instead of the plain enqueue used by the other
        // reports.
        reporter.enqueueImmediate(event);
    }

    public void reportSessionId(String sessionId) {
        // A null or empty session id is replaced by the current time in milliseconds as a string.
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = Long.toString(System.currentTimeMillis());
        }
        reporter.setSessionId(sessionId);
    }
}
