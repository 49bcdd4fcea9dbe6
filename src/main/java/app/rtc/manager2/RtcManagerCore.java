/*
 * Runs one RTC session by tying together a signaling room manager, a peer-connection core, an
 * audio device module, an audio route manager, and the local and remote surface views. init must
 * run first: it builds these objects in dependency order and sets the initialized flag last, and
 * most public methods do nothing unless that flag and both cores are present. Signaling and
 * peer-connection events arrive through the implemented listener interfaces; they create or close
 * connections, stamp ICE timings for QoS reports, bind remote streams to views through paired
 * gated sinks, and forward events to the room listener. ICE state changes are reposted to a
 * private handler thread. destroy clears the flag first and then releases the views and the EGL
 * base on a separate thread.
 */
package app.rtc.manager2;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.qiniu.droid.rtc.QNLocalSurfaceView;
import com.qiniu.droid.rtc.QNRemoteSurfaceView;
import com.qiniu.droid.rtc.v1.renderer.video.RTCSurfaceView;

import rtc.core.BeautySettings;
import rtc.core.EncodedVideoCallback;
import rtc.core.FrameCallback;
import rtc.core.LegacyVideoCallback;
import rtc.core.MuteCallback;
import app.rtc.sdk.core.RTCState;
import rtc.core.RemoteVideoCallback;
import rtc.core.RoomConfig;
import rtc.core.RoomEventListener;
import rtc.core.TrackStats;
import camera.control.CameraStateListener;
import app.rtc.manager.PeerEventListener;
import app.rtc.manager.RTCCore;
import app.rtc.manager.RemoteStream;
import app.rtc.manager.RtcPeerConnection;
import app.rtc.audio.AudioLevelSink;
import app.rtc.audio.ProcessedAudioListener;
import app.rtc.audio.RtcAudioManager;
import video.sink.GatedVideoSink;
import video.sink.TargetFrameCallback;
import app.rtc.publish.model.AudioRoute;
import app.rtc.publish.model.MergeConfig;
import app.rtc.publish.model.UserLayout;
import app.rtc.qos.QosManager;
import app.rtc.peer.SignalingHandler;
import rtc.util.SdkUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import video.render.FactoryOptions;
import video.render.FactoryOptionsProvider;
import video.render.RendererOptions;

import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoSink;
import org.webrtc.audio.JavaAudioDeviceModule;

public class RtcManagerCore implements SignalingHandler, ProcessedAudioListener, CameraStateListener, PeerEventListener {

    /**
     * 远端View列表
     */
    private List<QNRemoteSurfaceView> remoteViews;//maintain same order with remoteRenderers;
    /**
     * 远端双端画面渲染器列表
     */
    private List<GatedVideoSink> remoteRenderers; //one renderer per remote view, same index;
    /**
     * 本地视频渲染器
     */
    private GatedVideoSink localRenderer;
    /**
     * 本地View
     */
    private QNLocalSurfaceView localView;
    /**
     * RTC核心
     */
    private RTCCore rtcCore;
    /**
     * Assigned only in init; pushAudioData, setMicrophoneEnabled and setAudioSampleCallback use it
     * with no initialization check, so they require init to have run.
     */
    private JavaAudioDeviceModule adm;
    /**
     * 音频管理器引擎
     */
    private RtcAudioManager engine;
    /**
     * Room configuration saved by init; its audio and video enabled flags drive rejoinRoom and the
     * publishing connection in onRoomClosed, and it is attached to local-stream QoS reports.
     */
    private RoomConfig localConfig;
    /**
     * Per-user FrameCallback registered by setVideoCallback and read in onAddStream; joinRoom
     * clears it, so callbacks registered before joining are dropped.
     */
    private Map<String, FrameCallback> callbacks;
    /**
     * 房间管理器
     */
    private RoomManager roomManager;

    /**
     * 房间状态改变监听器
     */
    private RoomEventListener listener;
    /**
     * Wall-clock millis keyed by streamId, stamped when a connection is requested in onRoomClosed
     * or onPeerAnswered; paired with iceEndTimes to report connect timing to QosManager.
     */
    private Map<String, Long> iceStartTimes;
    /**
     * End stamps keyed by streamId; onTrackAdded overwrites the stamp each time, while the
     * first-frame callback in bindRenderer only fills in a missing one.
     */
    private Map<String, Long> iceEndTimes;
    /**
     * Last requested local mute states; onTrackAdded reapplies both to rtcCore when the local
     * connection comes up, so a mute set before connecting still takes effect.
     */
    private boolean audioMuted;
    private boolean videoMuted;

    /**
     * Guards reads of roomManager in isLocalPeer and handleIceResult against destroy nulling it on
     * another thread.
     */
    private Object roomLock;
    /**
     * Written true as the last step of init and false as the first step of destroy, so
     * isInitialized callers never see a half-built or half-torn-down session as ready.
     */
    private volatile boolean initialized;
    /**
     * Created in the constructor; its builder is shared by rtcCore and every local and remote
     * view, and it is released only after those views are released in releaseResources.
     */
    private FactoryOptions rootEglBase;
    private volatile RTCState state;
    /**
     * Set by pauseCall and cleared by markConnected; while set, handleIceResult leaves the
     * connection alone, and onConnectionReset and onClosed collect their flags toward IDLE.
     */
    private volatile boolean suspended = false;
    /**
     * Together with remotePaused, records which of onConnectionReset and onClosed has arrived
     * during a pause; markIdle runs once both are true and then resets both.
     */
    private volatile boolean localPaused = false;
    private volatile boolean remotePaused = false;
    /**
     * Derived in setRtcState as state == RECONNECTING; onTrackAdded ignores all reports while it
     * is true.
     */
    private boolean reconnecting;

    /**
     * Looper of a thread started in init; onIceConnectionChange and onStarted post work to it, and
     * destroy quits it.
     */
    private Handler handler;

    /**
     * Static bridges used by the anonymous Runnables and callbacks to reach private members; the
     * three handle* entries are what the ICE dispatcher in onIceConnectionChange calls, and
     * setEngine returns the engine it stores.
     */
    public static void handleIceClosed(RtcManagerCore rtcManagerCore, RtcPeerConnection rtcPeerConnection) {
        rtcManagerCore.notifyUserLeft(rtcPeerConnection);
    }

    public static void handleIceConnected(RtcManagerCore rtcManagerCore, RtcPeerConnection rtcPeerConnection) {
        rtcManagerCore.logIceConnected(rtcPeerConnection);
    }

    public static void handleIceDisconnected(RtcManagerCore rtcManagerCore, RtcPeerConnection rtcPeerConnection, boolean failed) {
        rtcManagerCore.handleIceResult(rtcPeerConnection, failed);
    }

    public static QNLocalSurfaceView getLocalView(RtcManagerCore rtcManagerCore) {
        return rtcManagerCore.localView;
    }

    public static List getRemoteViews(RtcManagerCore rtcManagerCore) {
        return rtcManagerCore.remoteViews;
    }

    public static FactoryOptions getEglBase(RtcManagerCore rtcManagerCore) {
        return rtcManagerCore.rootEglBase;
    }

    public static RtcAudioManager getEngine(RtcManagerCore rtcManagerCore) {
        return rtcManagerCore.engine;
    }

    public static Map getIceStartTimes(RtcManagerCore rtcManagerCore) {
        return rtcManagerCore.iceStartTimes;
    }

    public static Map getIceEndTimes(RtcManagerCore rtcManagerCore) {
        return rtcManagerCore.iceEndTimes;
    }

    public static RoomEventListener getListener(RtcManagerCore rtcManagerCore) {
        return rtcManagerCore.listener;
    }

    public static RtcAudioManager setEngine(RtcManagerCore rtcManagerCore, RtcAudioManager engine) {
        rtcManagerCore.engine = engine;
        return engine;
    }

    public static RTCCore getPeerCore(RtcManagerCore rtcManagerCore) {
        return rtcManagerCore.rtcCore;
    }

    /**
     * Passed to the audio device module by setAudioSampleCallback; each buffer, size and timestamp
     * it receives through a goes to the stored EncodedVideoCallback's onEncodedFrame.
     */
    public class AudioSampleAdapter implements JavaAudioDeviceModule.e_2 {

        public EncodedVideoCallback listener;

        public AudioSampleAdapter(EncodedVideoCallback encodedVideoCallback) {
            this.listener = encodedVideoCallback;
        }

        @Override
        public void a(ByteBuffer byteBuffer, int size, long timestamp) {
            // Reads the field once so the null check and the call use the same reference.
            EncodedVideoCallback encodedVideoCallback = listener;
            if (encodedVideoCallback != null) {
                encodedVideoCallback.onEncodedFrame(byteBuffer, size, timestamp);
            }
        }
    }

    /**
     * Only allocates containers, the single local sink and the EGL base; the RTC objects
     * themselves are created in init, so nothing here needs a Context.
     */
    public RtcManagerCore() {
        this.remoteViews = new ArrayList();
        this.remoteRenderers = new ArrayList();
        this.localRenderer = new GatedVideoSink();
        this.callbacks = new HashMap();
        this.iceStartTimes = new HashMap();
        this.iceEndTimes = new HashMap();
        this.audioMuted = false;
        this.videoMuted = false;
        this.roomLock = new Object();
        this.reconnecting = false;
        this.rootEglBase = FactoryOptionsProvider.create();
    }

    /**
     * Every call notifies the listener and reports the state ordinal to QosManager; leaveRoom and
     * pauseCall write the state field directly and so skip both notifications.
     */
    private void setRtcState(RTCState rtcState) {
        this.state = rtcState;
        this.reconnecting = rtcState == RTCState.RECONNECTING;
        RoomEventListener roomEventListener = this.listener;
        if (roomEventListener != null) {
            roomEventListener.onConnectionStateChanged(this.state);
        }
        QosManager.getInstance().setRoomState(rtcState.ordinal());
    }

    /**
     * Requires the initialized flag plus both cores, and logs an error on every call that finds
     * any of them missing.
     */
    private boolean isInitialized() {
        boolean ready = this.initialized && this.roomManager != null && this.rtcCore != null;
        if (!ready) {
            Logging.d("RTCManagerCore", "Error: Something is null! please initialize first!");
        }
        return ready;
    }

    /**
     * Points the remote sink at the view and installs a first-frame callback that sends a
     * first-play QoS report. The report is made only when a start time exists for the stream; an
     * end time already stamped by onTrackAdded is kept, otherwise the frame time is used. Example:
     * start 1000, onTrackAdded stamped 1400, first frame at 1600, so 1000 and 1400 are reported.
     * If either lookup throws, that value stays 0.
     */
    private void bindRenderer(GatedVideoSink gatedVideoSink, QNRemoteSurfaceView remoteSurfaceView, RemoteStream remoteStream) {
        if (!isInitialized()) {
            return;
        }
        Logging.k("RTCManagerCore", "setRenderTarget: streamid = " + remoteStream.streamId);
        gatedVideoSink.setTarget2(remoteSurfaceView);
        gatedVideoSink.setCallback(new TargetFrameCallback() {

            @Override
            public void onTargetFrame() {
                Logging.k("RTCManagerCore", "first frame rendering, remote userid = " + remoteStream.userId);
                if (RtcManagerCore.getIceStartTimes(RtcManagerCore.this).containsKey(remoteStream.streamId)) {
                    if (!RtcManagerCore.getIceEndTimes(RtcManagerCore.this).containsKey(remoteStream.streamId)) {
                        RtcManagerCore.getIceEndTimes(RtcManagerCore.this).put(remoteStream.streamId, Long.valueOf(System.currentTimeMillis()));
                    }
                    long iceEndMs = 0;
                    long iceStartMs = 0;
                    try {
                        iceStartMs = ((Long) RtcManagerCore.getIceStartTimes(RtcManagerCore.this).get(remoteStream.streamId)).longValue();
                        iceEndMs = ((Long) RtcManagerCore.getIceEndTimes(RtcManagerCore.this).get(remoteStream.streamId)).longValue();
                    } catch (Exception e) {
                        Logging.d("RTCManagerCore", "Can't find iceStartMs or iceEndMs for streamId : " + remoteStream.streamId);
                    }
                    QosManager.getInstance().reportFirstPlay(remoteStream.userId, remoteStream.streamId, remoteStream.connectionId, PeerConnection.IceConnectionState.CONNECTED.ordinal(), iceStartMs, iceEndMs);
                }
            }
        });
    }

    private FactoryOptions.Builder getEglContext() {
        return this.rootEglBase.getBuilder();
    }

    /**
     * Handles DISCONNECTED (failed false) and FAILED (failed true); only FAILED reports error
     * 20200. Unless a pause is in progress, where pauseCall already closed everything, the user's
     * connection is closed. For the local peer outside IDLE the room is rejoined and nothing else
     * runs; for others the view is detached and the room manager is told the user's track is gone.
     */
    private void handleIceResult(RtcPeerConnection rtcPeerConnection, boolean failed) {
        if (isInitialized()) {
            String userId = rtcPeerConnection.getUserId();
            if (failed) {
                String message = "ICE connection failed, userid = " + userId;
                Logging.d("RTCManagerCore", message);
                QosManager.getInstance().reportError(20200, message);
            }
            if (!this.suspended) {
                closePeerConnection(userId);
            }
            if (isLocalPeer(rtcPeerConnection) && this.state != RTCState.IDLE) {
                rejoinRoom();
                return;
            }
            removeRemoteView(userId);
            // roomManager may be nulled by destroy at any moment, so it is read and used under
            // roomLock.
            synchronized (this.roomLock) {
                if (this.roomManager != null) {
                    this.roomManager.onRemoteTrackChanged(userId, false);
                }
            }
            Logging.k("RTCManagerCore", "this is a subscribed stream, doesn't have to deal with it here.");
        }
    }

    /**
     * Runs on the caller's thread up to the rtcCore dispose: all sinks are detached from their
     * views first, so no frame reaches a view being released. View release, the remoteViews clear
     * and the EGL release then run on a new HandlerThread, whose looper quits after this single
     * task. The EGL base goes last because every view was initialized from its builder.
     */
    private void releaseResources() {
        this.localRenderer.setTarget2(null);
        for (GatedVideoSink gatedVideoSink : this.remoteRenderers) {
            gatedVideoSink.setTarget2(null);
        }
        this.remoteRenderers.clear();
        if (this.rtcCore != null) {
            Logging.k("RTCManagerCore", "stop RTCPeerCore +");
            this.rtcCore.dispose();
            this.rtcCore = null;
            Logging.k("RTCManagerCore", "stop RTCPeerCore -");
        }
        HandlerThread handlerThread = new HandlerThread("RTCManagerCore");
        handlerThread.start();
        final Handler handler2 = new Handler(handlerThread.getLooper());
        handler2.post(new Runnable() {

            @Override
            public void run() {
                if (RtcManagerCore.getLocalView(RtcManagerCore.this) != null) {
                    RtcManagerCore.getLocalView(RtcManagerCore.this).p();
                }
                Logging.k("RTCManagerCore", "stop remote render +");
                for (QNRemoteSurfaceView remoteSurfaceView : (List<QNRemoteSurfaceView>) RtcManagerCore.getRemoteViews(RtcManagerCore.this)) {
                    remoteSurfaceView.p();
                }
                RtcManagerCore.getRemoteViews(RtcManagerCore.this).clear();
                Logging.k("RTCManagerCore", "stop remote render -");
                RtcManagerCore.getEglBase(RtcManagerCore.this).release();
                handler2.getLooper().quit();
            }
        });
    }

    /**
     * Stopping the audio manager and clearing the field both happen on the main thread, so the
     * engine stays non-null until that task runs.
     */
    private void releaseRtcEngine() {
        if (this.engine != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    RtcManagerCore.getEngine(RtcManagerCore.this).stop();
                    RtcManagerCore.setEngine(RtcManagerCore.this, null);
                }
            });
        }
    }

    /**
     * Also ends any pause. onRoomConnected fires only while rtcCore has no connection for the
     * local user yet. There is no initialization check, so both cores must exist when signaling
     * reports the connection.
     */
    private void markConnected() {
        setRtcState(RTCState.CONNECTED);
        this.suspended = false;
        if (this.listener != null && !this.rtcCore.hasConnection(this.roomManager.getUserId())) {
            this.listener.onRoomConnected();
        }
    }

    /**
     * Resets both pause flags before the state change, so the next pause cycle again waits for
     * both close events.
     */
    private void markIdle() {
        this.localPaused = false;
        this.remotePaused = false;
        setRtcState(RTCState.IDLE);
    }

    /**
     * Under roomLock because destroy nulls roomManager; after destroy every peer counts as remote.
     */
    private boolean isLocalPeer(RtcPeerConnection rtcPeerConnection) {
        boolean isLocal;
        synchronized (this.roomLock) {
            isLocal = this.roomManager != null && rtcPeerConnection.getUserId() == this.roomManager.getUserId();
        }
        return isLocal;
    }

    /**
     * Posts startLocalMedia to the main looper rather than running it on the signaling thread that
     * delivers onInitialized.
     */
    private void startLocalMediaAsync(final QNLocalSurfaceView qNLocalSurfaceView) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                RtcManagerCore.getPeerCore(RtcManagerCore.this).startLocalMedia();
            }
        });
    }

    private void logIceConnected(RtcPeerConnection rtcPeerConnection) {
        if (isInitialized()) {
            Logging.b("RTCManagerCore", "ICE connected, user = " + rtcPeerConnection.getUserId());
        }
    }

    /**
     * Called for ICE CLOSED; the listener's onUserMuted receives the user id for remote peers
     * only.
     */
    private void notifyUserLeft(RtcPeerConnection rtcPeerConnection) {
        if (isInitialized()) {
            RoomEventListener roomEventListener = this.listener;
            if (roomEventListener != null && !isLocalPeer(rtcPeerConnection)) {
                this.listener.onUserMuted(rtcPeerConnection.getUserId());
            }
        }
    }

    /**
     * Creates the audio manager from the saved config, registers this object through
     * setDeviceListener, and starts it; called once from init after the local view is set.
     */
    private void initEngine(Context context) {
        this.engine = RtcAudioManager.create(context, this.localConfig);
        this.engine.setDeviceListener(this);
        this.engine.start();
    }

    /**
     * Clears the tag of the first view tagged with this user id. If the local camera is currently
     * shown in that view after a switchWindow, the windows are swapped back first, so the preview
     * returns to the local view.
     */
    private void removeRemoteView(String userId) {
        VideoSink target = this.localRenderer.getTarget();
        for (QNRemoteSurfaceView remoteSurfaceView : this.remoteViews) {
            if (remoteSurfaceView.getTag() != null && remoteSurfaceView.getTag().toString().equals(userId)) {
                if (target == remoteSurfaceView) {
                    switchWindow(remoteSurfaceView);
                }
                remoteSurfaceView.setTag(null);
                return;
            }
        }
    }

    /**
     * Looks the connection up by user id and closes it by its own id; unknown users are ignored.
     */
    private void closePeerConnection(String userId) {
        if (isInitialized()) {
            RtcPeerConnection connection = this.rtcCore.findConnection(userId);
            if (connection != null) {
                Logging.b("RTCManagerCore", "close peerconnection: userid = " + userId);
                this.rtcCore.closeConnection(connection.getId());
            }
        }
    }

    //设置房间状态改变监听器
    public void setListener(RoomEventListener roomEventListener) {
        this.listener = roomEventListener;
    }

    /**
     * Returns 0 before init, the same value a camera without exposure compensation might give.
     */
    public int getMaxExposure() {
        if (!isInitialized()) {
            return 0;
        }
        return this.rtcCore.getMaxExposureCompensation();
    }

    public int getMinExposure() {
        if (!isInitialized()) {
            return 0;
        }
        return this.rtcCore.getMinExposureCompensation();
    }

    public void setAudioProcessor(MergeConfig mergeConfig) {
        if (isInitialized()) {
            this.roomManager.setCallType(mergeConfig);
        }
    }

    /**
     * Returns null rather than an empty list when not initialized.
     */
    public List<Float> getZoomRatios() {
        if (!isInitialized()) {
            return null;
        }
        return this.rtcCore.getZooms();
    }

    public void setStreamConfig(UserLayout userLayout) {
        if (isInitialized()) {
            this.roomManager.setStatsListener(userLayout);
        }
    }

    /**
     * A size that is not fully positive sets both hidden and muted: width 0 with height 360 gives
     * true and true, while 640 by 360 gives false and false.
     */
    public void publish(String userId, int x, int y, int z, int width, int height) {
        if (isInitialized()) {
            // without a positive size the layout is hidden and muted
            boolean hidden = true;
            if (width > 0 && height > 0) {
                hidden = false;
            }
            publishWithConfig(userId, x, y, z, width, height, hidden, hidden);
        }
    }

    /**
     * Builds a UserLayout from all eight values and hands it to the room manager through
     * setStatsListener, the same path setStreamConfig uses.
     */
    public void publishWithConfig(String userId, int x, int y, int z, int width, int height, boolean hidden, boolean muted) {
        if (isInitialized()) {
            UserLayout userLayout = new UserLayout();
            userLayout.setUserId(userId);
            userLayout.setX(x);
            userLayout.setY(y);
            userLayout.setZ(z);
            userLayout.setWidth(width);
            userLayout.setHeight(height);
            userLayout.setHidden(hidden);
            userLayout.setMuted(muted);
            this.roomManager.setStatsListener(userLayout);
        }
    }

    /**
     * Needs no initialization and replaces any earlier callback for the same user; it only takes
     * effect for streams added after it is set.
     */
    public void setVideoCallback(String userId, FrameCallback frameCallback) {
        if (frameCallback == null) {
            Logging.o("RTCManagerCore", "Error: callback is null!");
        } else if (TextUtils.isEmpty(userId)) {
            Logging.d("RTCManagerCore", "Error: userId is null!");
        } else {
            this.callbacks.put(userId, frameCallback);
        }
    }

    /**
     * The stats setting is applied only if a connection for the user exists, while the period is
     * reported to QoS in every initialized call.
     */
    public void setRemoteVideoEnabled(String userId, boolean enabled, int period) {
        if (isInitialized()) {
            RtcPeerConnection connection = this.rtcCore.findConnection(userId);
            if (connection != null) {
                connection.setStatsConfig(enabled, period);
            }
            QosManager.getInstance().reportStatsPeriod(period);
        }
    }

    public void setCameraMuted(boolean muted) {
        if (isInitialized()) {
            this.rtcCore.setMirror(muted);
        }
    }

    //设置音视频数据
    public void pushAudioData(byte[] data) {
        // adm is assigned only in init, so this must not be called before it.
        this.adm.i(data);
    }

    //设置音视频数据
    public void pushVideoData(byte[] data, int width, int height, int rotation, long timestamp) {
        // No initialization check: rtcCore is null before init and after destroy.
        this.rtcCore.onVideoFrame(data, width, height, rotation, timestamp);
    }

    //切换窗口
    public void switchWindow(QNRemoteSurfaceView remoteSurfaceView) {
        if (isInitialized()) {
            int indexOf = this.remoteViews.indexOf(remoteSurfaceView);
            if (indexOf == -1) {
                Logging.o("RTCManagerCore", "cannot find this remote view: " + remoteSurfaceView + " in added remote window list.");
                return;
            }
            GatedVideoSink gatedVideoSink = this.remoteRenderers.get(indexOf);
            if (gatedVideoSink == null) {
                Logging.d("RTCManagerCore", "cannot find corresponding renderer of this remote view: " + remoteSurfaceView);
                return;
            }
            VideoSink target = this.localRenderer.getTarget();
            if (target == null) {
                Logging.o("RTCManagerCore", "skip switchWindow, because no preview window");
            } else if (target == this.localView) {
                // Both sinks are detached before the views are reconfigured so no frame arrives at
                // a view halfway through the exchange.
                this.localRenderer.setTarget2(null);
                gatedVideoSink.setTarget2(null);
                LegacyVideoCallback legacyVideoCallback = this.localView.getLocalVideoCallback();
                BeautySettings beauty = this.localView.getBeautySetting();
                RemoteVideoCallback remoteVideoCallback = remoteSurfaceView.getRemoteVideoCallback();
                this.localView.z(null, false);
                this.localView.setRemoteVideoCallback(remoteVideoCallback);
                this.localView.setBeautyEnabled(false);
                remoteSurfaceView.setLocalVideoCallback(legacyVideoCallback);
                remoteSurfaceView.z(null, false);
                remoteSurfaceView.setBeautyEnabled(true);
                remoteSurfaceView.setBeauty(beauty);
                this.localRenderer.setTarget2(remoteSurfaceView);
                gatedVideoSink.setTarget2(this.localView);
            } else if (target != remoteSurfaceView) {
                Logging.d("RTCManagerCore", "the remote view trying to restore is not the one switched before.");
            } else {
                this.localRenderer.setTarget2(null);
                gatedVideoSink.setTarget2(null);
                // The beauty settings were moved to the remote view during the swap, so they are
                // read back from it before the local view takes the camera again.
                BeautySettings beauty2 = ((QNRemoteSurfaceView) target).getBeautySetting();
                this.localView.setBeauty(beauty2);
                this.localView.y();
                remoteSurfaceView.y();
                this.localRenderer.setTarget2(this.localView);
                gatedVideoSink.setTarget2(remoteSurfaceView);
            }
        }
    }

    public void setLocalMirror(boolean mirror) {
        SurfaceViewRenderer surfaceViewRenderer;
        if (isInitialized() && (surfaceViewRenderer = this.localView) != null) {
            surfaceViewRenderer.setMirror(mirror);
        }
    }

    /**
     * adm is used directly, so this requires init to have run.
     */
    public void setMicrophoneEnabled(boolean enabled) {
        this.adm.a(enabled);
    }

    //房间状态回调
    @Override
    public void onConnected() {
        markConnected();
    }

    //设置音频静音
    public void setAudioMuted(boolean muted) {
        // Stores the flag so onTrackAdded can reapply it after a reconnect, and tells the room
        // manager both current mute flags, not only the audio one.
        if (isInitialized()) {
            this.rtcCore.setAudioMuted(muted);
            this.audioMuted = muted;
            RoomManager roomManager2 = this.roomManager;
            roomManager2.onRemoteStreamChanged(roomManager2.getUserId(), this.audioMuted, this.videoMuted);
            QosManager.getInstance().reportAudioMute(muted);
        }
    }

    @Override
    public void onRoomLeft(String message) {
        RoomEventListener roomEventListener = this.listener;
        if (roomEventListener != null) {
            roomEventListener.onMessageReceived(message);
        }
    }

    /**
     * Reads rtcCore once into a local, then routes the description to the connection whose id
     * SdkUtils builds from the stream and subscriber ids.
     */
    @Override
    public void onSessionDescription(String streamId, String subscriberId, SessionDescription sessionDescription) {
        RTCCore core = this.rtcCore;
        if (core == null) {
            Logging.d("RTCManagerCore", "Received session description for a non-initialized peer connection.");
            return;
        }
        core.setRemoteDescription(sessionDescription, SdkUtils.buildConnectionId(streamId, subscriberId));
    }

    //设置视频静音
    public void setVideoMuted(boolean muted) {
        // Mirrors setAudioMuted: the flag is saved for reapplication and the room manager receives
        // both flags.
        if (isInitialized()) {
            this.videoMuted = muted;
            this.rtcCore.setVideoMuted(muted);
            RoomManager roomManager2 = this.roomManager;
            roomManager2.onRemoteStreamChanged(roomManager2.getUserId(), this.audioMuted, this.videoMuted);
            QosManager.getInstance().reportVideoMute(muted);
        }
    }

    @Override
    public void onStarted() {
        // Runs on the handler thread, which only exists after init; the listener's onReconnecting
        // is called there.
        this.handler.post(new Runnable() {

            @Override
            public void run() {
                if (RtcManagerCore.getListener(RtcManagerCore.this) != null) {
                    RtcManagerCore.getListener(RtcManagerCore.this).onReconnecting();
                }
            }
        });
    }

    @Override
    public void onRemoveStream(MediaStream mediaStream, RtcPeerConnection rtcPeerConnection) {
        Logging.k("RTCManagerCore", "onRemoteStreamRemoved from RTCPeerConnection: " + rtcPeerConnection.getId());
    }

    @Override
    public void onStopped() {
    }

    //设置预览
    public void setPreviewEnabled(boolean enabled) {
        // Gates frames to whichever view the local sink currently targets, which after
        // switchWindow may be a remote view.
        if (isInitialized()) {
            this.localRenderer.setEnabled(enabled);
        }
    }

    @Override
    public void onInitialized() {
        // The view argument is passed along, but startLocalMedia is called with no arguments.
        startLocalMediaAsync(this.localView);
    }

    @Override
    public void onLocalDescription(SessionDescription sessionDescription, RtcPeerConnection rtcPeerConnection) {
        // Sends the local SDP to the room manager keyed by the connection's user id.
        if (isInitialized()) {
            this.roomManager.onSessionDescription(rtcPeerConnection.getUserId(), sessionDescription);
        }
    }

    // 加入房间
    public synchronized void joinRoom(String token) {
        if (isInitialized()) {
            if (getState() == RTCState.CONNECTED) {
                Logging.k("RTCManagerCore", "Already in room!");
                return;
            }
            setRtcState(RTCState.CONNECTING);
            this.roomManager.onUserJoined(token);
            this.callbacks.clear();
        }
    }

    @Override
    public void onIceCandidate(String streamId, String subscriberId, IceCandidate iceCandidate) {
        RTCCore core = this.rtcCore;
        if (core == null) {
            Logging.d("RTCManagerCore", "Received ICE candidate for a non-initialized peer connection.");
        } else {
            core.addIceCandidate(iceCandidate, SdkUtils.buildConnectionId(streamId, subscriberId));
        }
    }

    /**
     * The audio manager is null after destroy clears it, so this is then a silent no-op.
     */
    public void setDefaultSpeakerphone(boolean enabled) {
        RtcAudioManager rtcAudioManager = this.engine;
        if (rtcAudioManager != null) {
            rtcAudioManager.setDefaultSpeakerphone(enabled);
        }
    }

    /**
     * Reports for one stream's ICE result; ignored while reconnecting or when either id is empty.
     * The end stamp is always written now; if the start stamp is missing, the lookup throws and
     * both values stay 0. Example: start 5000, now 5300 gives 5000 and 5300. On connect, the local
     * stream gets its saved mutes reapplied and a QoS report, and the listener gets onKicked for
     * local or onUserUnpublished for remote. On failure the connection is closed, then the local
     * user rejoins while a remote user is resubscribed.
     */
    @Override
    public void onTrackAdded(String userId, String streamId, String connectionId, boolean connected) {
        Logging.k("RTCManagerCore", "remote ice state: userId = " + userId + ", streamId = " + streamId + ", connId = " + connectionId + ", isConnected = " + connected);
        if (isInitialized() && !this.reconnecting) {
            if (TextUtils.isEmpty(userId)) {
                Logging.d("RTCManagerCore", "userId is null!");
                return;
            }
            boolean isLocal = false;
            if (TextUtils.isEmpty(streamId)) {
                Logging.d("RTCManagerCore", "streamId is null!");
                return;
            }
            if (userId.equals(this.roomManager.getUserId())) {
                isLocal = true;
            }
            this.iceEndTimes.put(streamId, Long.valueOf(System.currentTimeMillis()));
            long iceEndMs = 0;
            long iceStartMs = 0;
            try {
                iceStartMs = this.iceStartTimes.get(streamId).longValue();
                iceEndMs = this.iceEndTimes.get(streamId).longValue();
            } catch (Exception e) {
                Logging.d("RTCManagerCore", "Can't find iceStartMs for streamId : " + streamId);
            }
            if (connected) {
                if (isLocal) {
                    this.rtcCore.setAudioMuted(this.audioMuted);
                    this.rtcCore.setVideoMuted(this.videoMuted);
                    this.roomManager.onRemoteStreamChanged(userId, this.audioMuted, this.videoMuted);
                    QosManager.getInstance().reportLocalStream(streamId, PeerConnection.IceConnectionState.CONNECTED.ordinal(), iceStartMs, this.iceEndTimes.get(streamId).longValue(), this.localConfig);
                }
                RoomEventListener roomEventListener = this.listener;
                if (roomEventListener != null) {
                    if (isLocal) {
                        roomEventListener.onKicked();
                    } else {
                        roomEventListener.onUserUnpublished(userId);
                    }
                }
            } else {
                closePeerConnection(userId);
                int ordinal = PeerConnection.IceConnectionState.DISCONNECTED.ordinal();
                if (isLocal) {
                    rejoinRoom();
                    QosManager.getInstance().reportLocalStream(streamId, ordinal, iceStartMs, iceEndMs, this.localConfig);
                    return;
                }
                // subscribeUser skips users that still have a connection; the one closed just
                // above lets this resubscription go through.
                subscribeUser(userId);
                QosManager.getInstance().reportFirstPlay(userId, streamId, connectionId, ordinal, iceStartMs, iceEndMs);
            }
        }
    }

    /**
     * Only handles remote peers, and uses the first RemoteStream whose user id matches the
     * connection. When b is empty, the listener is still asked for a view but nothing is bound to
     * it. Otherwise, a registered frame callback is attached to the first element of a through an
     * AudioLevelSink, and the view the listener returns gets its paired sink bound and its tag set
     * to the user id.
     */
    @Override
    public void onAddStream(MediaStream mediaStream, RtcPeerConnection rtcPeerConnection) {
        Logging.k("RTCManagerCore", "onRemoteStreamAdded from RTCPeerConnection: " + rtcPeerConnection.getId());
        if (isInitialized() && !isLocalPeer(rtcPeerConnection)) {
            Iterator it = this.roomManager.getRemoteStreams().iterator();
            RemoteStream remoteStream = null;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                RemoteStream candidate = (RemoteStream) it.next();
                if (candidate.userId.equals(rtcPeerConnection.getUserId())) {
                    remoteStream = candidate;
                    break;
                }
            }
            if (remoteStream == null) {
                Logging.b("RTCManagerCore", "no RTCStreamInfo !!!");
                return;
            }
            String userId = rtcPeerConnection.getUserId();
            if (mediaStream.b.size() == 0) {
                Logging.b("RTCManagerCore", "no video track: user = " + userId);
                RoomEventListener roomEventListener = this.listener;
                if (roomEventListener != null) {
                    roomEventListener.createRemoteSurfaceView(rtcPeerConnection.getUserId(), remoteStream.hasAudio, remoteStream.hasVideo, remoteStream.audioMuted, remoteStream.videoMuted);
                }
                return;
            }
            if (mediaStream.a.size() > 0 && this.callbacks.containsKey(userId)) {
                FrameCallback frameCallback = this.callbacks.get(userId);
                if (frameCallback != null) {
                    mediaStream.a.get(0).j(new AudioLevelSink(userId, frameCallback));
                }
            }
            RoomEventListener roomEventListener2 = this.listener;
            if (roomEventListener2 != null) {
                QNRemoteSurfaceView remoteView = roomEventListener2.createRemoteSurfaceView(rtcPeerConnection.getUserId(), remoteStream.hasAudio, remoteStream.hasVideo, remoteStream.audioMuted, remoteStream.videoMuted);
                if (remoteView == null) {
                    Logging.b("RTCManagerCore", "surface view is null !!!");
                    return;
                }
                // The returned view must already have been registered through addRemoteView,
                // because its index in remoteViews selects the paired sink.
                GatedVideoSink gatedVideoSink = this.remoteRenderers.get(this.remoteViews.indexOf(remoteView));
                mediaStream.b.get(0).j(gatedVideoSink);
                bindRenderer(gatedVideoSink, remoteView, remoteStream);
                // The tag is what removeRemoteView matches on to find this user's view later.
                remoteView.setTag(rtcPeerConnection.getUserId());
            }
        }
    }

    public RTCState getState() {
        return this.state;
    }

    @Override
    public void onTrackUpdated(String userId, String streamId, boolean hasAudio, boolean hasVideo) {
        RoomEventListener roomEventListener = this.listener;
        if (roomEventListener != null) {
            roomEventListener.onTrackPublished(userId, hasAudio, hasVideo);
        }
    }

    // 取消发布
    public void unpublishUser(String userId) {
        // Passes the user id to the room manager's addStream.
        if (isInitialized()) {
            this.roomManager.addStream(userId);
        }
    }

    @Override
    public void onFrameProcessed(AudioRoute audioRoute) {
        RoomEventListener roomEventListener = this.listener;
        if (roomEventListener != null) {
            roomEventListener.onCapturerChanged(audioRoute);
        }
    }

    public void setSpeakerphoneOn(boolean on) {
        RtcAudioManager rtcAudioManager = this.engine;
        if (rtcAudioManager != null) {
            rtcAudioManager.setSpeakerphoneOn(on);
        }
    }

    @Override
    public void onMessage(String message, RtcPeerConnection rtcPeerConnection) {
        if (rtcPeerConnection != null) {
            message = message + ", userId = " + rtcPeerConnection.getUserId() + ", id = " + rtcPeerConnection.getId();
        }
        Logging.d("RTCManagerCore", "onPeerConnectionError(). " + message);
        QosManager.getInstance().reportError(20300, message);
    }

    public ArrayList<String> getUserIds() {
        RoomManager roomManager2 = this.roomManager;
        if (roomManager2 != null) {
            return roomManager2.getUserIds();
        }
        return null;
    }

    @Override
    public void onDataChannel(TrackStats trackStats, RtcPeerConnection rtcPeerConnection) {
        if (isInitialized() && trackStats != null) {
            if (this.listener != null && rtcPeerConnection.isStatsEnabled()) {
                this.listener.onStats(trackStats);
            }
            QosManager.getInstance().reportStats(trackStats, rtcPeerConnection, this.roomManager.getUserId());
        }
    }

    //订阅
    public synchronized void subscribeUser(String userId) {
        if (isInitialized()) {
            if (this.rtcCore.hasConnection(userId)) {
                Logging.d("RTCManagerCore", "subscribe twice to the same userId : " + userId + ", just ignore it!");
            } else {
                this.roomManager.onUserLeft(userId);
            }
        }
    }

    //取消订阅
    public synchronized void unsubscribeUser(String userId) {
        // Forwards the user id to the room manager's removeStream.
        if (isInitialized()) {
            this.roomManager.removeStream(userId);
        }
    }

    /**
     * Needs no initialization, only a room manager that reports itself connected; false after
     * destroy.
     */
    public boolean isLocalStarted() {
        RoomManager roomManager2 = this.roomManager;
        return roomManager2 != null && roomManager2.isConnected();
    }

    public void setZoom(float zoom) {
        if (isInitialized()) {
            Logging.b("RTCManagerCore", "setZoom: " + zoom);
            this.rtcCore.setZoom(zoom);
        }
    }

    /**
     * One entry per remote stream, in the room manager's order, so a user with several streams
     * appears more than once.
     */
    public ArrayList<String> getStreamUserIds() {
        if (!isInitialized()) {
            return null;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        for (RemoteStream remoteStream : this.roomManager.getRemoteStreams()) {
            arrayList.add(remoteStream.userId);
        }
        return arrayList;
    }

    public void setManualFocus(float x, float y, int viewWidth, int viewHeight) {
        if (isInitialized()) {
            this.rtcCore.manualFocus(x, y, viewWidth, viewHeight);
            QosManager.getInstance().reportLog("manual_focus");
        }
    }

    public void kickOutUser(String userId) {
        // Forwards the user id to the room manager's onStreamSubscribed and logs the action to
        // QoS.
        if (isInitialized()) {
            this.roomManager.onStreamSubscribed(userId);
            QosManager.getInstance().reportLog("kickout_user");
        }
    }

    public void setExposureCompensation(int value) {
        if (isInitialized()) {
            Logging.b("RTCManagerCore", "setExposureCompensation: " + value);
            this.rtcCore.setExposureCompensation(value);
        }
    }

    //重新加入房间
    public synchronized void rejoinRoom() {
        // Rejoins with the audio and video enabled flags from the saved configuration.
        if (isInitialized()) {
            this.roomManager.rejoin(this.localConfig.isAudioEnabled(), this.localConfig.isVideoEnabled());
        }
    }

    //初始化
    public synchronized void init(Context context, RoomConfig roomConfig, QNLocalSurfaceView qNLocalSurfaceView) {
        setRtcState(RTCState.IDLE);
        this.localConfig = roomConfig;

        this.adm = (JavaAudioDeviceModule) JavaAudioDeviceModule.d(context).a();
        if(roomConfig.isExternalAudioEnabled()){
            this.adm.e(true);
        }

        this.roomManager = new DefaultRoomManager(context, this);
        this.rtcCore = new RTCCore(context, roomConfig, this.localRenderer, this, this);
        this.rtcCore.initialize(getEglContext(), this.adm);
        setLocalView(qNLocalSurfaceView);
        initEngine(context);
        HandlerThread handlerThread = new HandlerThread("RTCManagerCore");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
        this.initialized = true;
    }

    public synchronized void leaveRoom() {
        // Writes IDLE directly, so the listener and QoS get no state notification, and keeps the
        // room manager and rtcCore for a later join.
        if (isInitialized()) {
            this.state = RTCState.IDLE;
            this.roomManager.release();
        }
    }

    public void setAudioSampleCallback(EncodedVideoCallback encodedVideoCallback) {
        // Passing null clears the module's sample callback instead of installing an adapter around
        // null.
        this.adm.n(encodedVideoCallback == null ? null : new AudioSampleAdapter(encodedVideoCallback));
    }

    /**
     * Applies the settings to whichever view currently shows the local camera, which after
     * switchWindow is a remote view; that view is cast without a type check.
     */
    public void setBeauty2(BeautySettings beautySettings) {
        if (isInitialized()) {
            VideoSink target = this.localRenderer.getTarget();
            if (target == null) {
                Logging.o("RTCManagerCore", "skip setBeauty, because no preview window");
                return;
            }
            RTCSurfaceView surfaceView = this.localView;
            if (target == surfaceView) {
                surfaceView.setBeauty(beautySettings);
            } else {
                ((QNRemoteSurfaceView) target).setBeauty(beautySettings);
            }
        }
    }

    /**
     * suspended is set before closing, so the ICE callbacks caused by the close do not close
     * connections again or trigger a rejoin. The resulting onConnectionReset and onClosed together
     * finish the pause through markIdle.
     */
    public synchronized void pauseCall() {
        if (isInitialized()) {
            this.suspended = true;
            this.state = RTCState.IDLE;
            this.roomManager.startCapture();
            this.rtcCore.closeAllConnections();
        }
    }

    public void setFilter(MuteCallback muteCallback) {
        // Passes the callback to rtcCore.setCameraEventObserver.
        if (isInitialized()) {
            this.rtcCore.setCameraEventObserver(muteCallback);
        }
    }

    /**
     * Clearing initialized first makes concurrent public calls bail out in isInitialized. The room
     * manager is notified and dropped under roomLock, and the listener is cleared so later
     * callbacks reach nobody. The renderers, rtcCore, the views and the audio manager are then
     * released, QoS is flushed and the handler thread quits. A second call does nothing.
     */
    public synchronized void destroy() {
        if (this.initialized) {
            Logging.k("RTCManagerCore", "destroy +");
            this.initialized = false;
            synchronized (this.roomLock) {
                RoomManager roomManager2 = this.roomManager;
                if (roomManager2 != null) {
                    roomManager2.onLocalMuteChanged(true);
                    this.roomManager = null;
                }
            }
            if (this.listener != null) {
                this.listener = null;
            }
            releaseResources();
            releaseRtcEngine();
            QosManager.getInstance().flush();
            this.handler.getLooper().quit();
            Logging.k("RTCManagerCore", "destroy -");
        }
    }

    /**
     * Ignores null and the view already in use. The previous view is released, the new one is
     * initialized from the shared EGL builder with aspect-fill scaling and no beauty, and the
     * local sink is retargeted to it. It does not check initialization, because init itself calls
     * it.
     */
    public void setLocalView(QNLocalSurfaceView qNLocalSurfaceView) {
        if (qNLocalSurfaceView == null) {
            Logging.o("RTCManagerCore", "skip setLocalWindow, dummy param");
            return;
        }
        SurfaceViewRenderer previousView = this.localView;
        if (qNLocalSurfaceView == previousView) {
            Logging.o("RTCManagerCore", "skip setLocalWindow, duplicated");
            return;
        }
        if (previousView != null) {
            previousView.p();
        }
        this.localView = qNLocalSurfaceView;
        qNLocalSurfaceView.g(getEglContext(), null);
        this.localView.setScalingType(RendererOptions.ScalingMode.SCALE_ASPECT_FILL);
        this.localView.setBeauty(null);
        this.localRenderer.setTarget2(this.localView);
    }

    public boolean isZoomSupported() {
        if (!isInitialized()) {
            return false;
        }
        return this.rtcCore.isZoomSupported();
    }

    /**
     * Must be called for each remote view before onAddStream can bind a stream to it; the view is
     * initialized from the shared EGL builder and given a new sink at the same index.
     */
    public void addRemoteView(QNRemoteSurfaceView qNRemoteSurfaceView) {
        qNRemoteSurfaceView.g(getEglContext(), null);
        qNRemoteSurfaceView.setScalingType(RendererOptions.ScalingMode.SCALE_ASPECT_FILL);
        this.remoteViews.add(qNRemoteSurfaceView);
        this.remoteRenderers.add(new GatedVideoSink());
    }

    public boolean isFocusSupported() {
        if (!isInitialized()) {
            return false;
        }
        return this.rtcCore.isFocusSupported();
    }

    @Override
    public void onRoomClosed(String streamId) {
        if (!isInitialized()) {
            return;
        }
        if (this.rtcCore.hasConnection(this.roomManager.getUserId())) {
            Logging.k("RTCManagerCore", "stream has already existed.");
            return;
        }
        this.iceStartTimes.put(streamId, Long.valueOf(System.currentTimeMillis()));
        this.rtcCore.createConnectionAsync(this.roomManager.getUserId(), SdkUtils.buildConnectionId(streamId, ""), true, this.localConfig.isAudioEnabled(), this.localConfig.isVideoEnabled());
    }

    @Override
    public void onPeerAnswered(String streamId, String subscriberId) {
        RoomManager roomManager2 = this.roomManager;
        if (roomManager2 != null) {
            RemoteStream remoteStream = roomManager2.getRemoteStream(streamId);
            String userId = remoteStream.userId;
            boolean hasAudio = remoteStream.hasAudio;
            boolean hasVideo = remoteStream.hasVideo;
            if (this.rtcCore.hasConnection(userId)) {
                Logging.k("RTCManagerCore", "stream has already existed.");
                return;
            }
            this.iceStartTimes.put(streamId, Long.valueOf(System.currentTimeMillis()));
            this.rtcCore.createConnectionAsync(userId, SdkUtils.buildConnectionId(streamId, subscriberId), false, hasAudio, hasVideo);
        }
    }

    @Override
    public void onProducerStatusChanged(String userId, boolean audioMuted, boolean videoMuted) {
        RoomEventListener roomEventListener = this.listener;
        if (roomEventListener != null) {
            roomEventListener.onRemoteTrackMuted(userId, audioMuted, videoMuted);
        }
    }

    //错误回调
    @Override
    public void onError(int code, String message) {
        RoomEventListener roomEventListener = this.listener;
        if (roomEventListener != null) {
            roomEventListener.onError(code, message);
        }
        QosManager.getInstance().reportError(code, message);
    }

    @Override
    public void onOfferRequested(String userId) {
        removeRemoteView(userId);
        closePeerConnection(userId);
        RoomEventListener roomEventListener = this.listener;
        if (roomEventListener != null) {
            roomEventListener.onTrackUnpublished(userId);
        }
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate, RtcPeerConnection rtcPeerConnection) {
        if (isInitialized()) {
            this.roomManager.onIceCandidate(rtcPeerConnection.getUserId(), iceCandidate);
        }
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidateArr, RtcPeerConnection rtcPeerConnection) {
    }

    @Override
    public void onTrackEnded(String userId) {
        RoomEventListener roomEventListener = this.listener;
        if (roomEventListener != null) {
            roomEventListener.onUserJoined(userId);
        }
    }

    @Override
    public void onIceConnectionChange(final PeerConnection.IceConnectionState iceConnectionState, final RtcPeerConnection rtcPeerConnection) {
        if (isInitialized()) {
            this.handler.post(new Runnable() {

                @Override
                public void run() {
                    Logging.b("RTCManagerCore", "IceConnectionState: " + iceConnectionState + ", id = " + rtcPeerConnection.getId() + ", user = " + rtcPeerConnection.getUserId());
                    switch (iceConnectionState) {
                        case CONNECTED:
                            RtcManagerCore.handleIceConnected(RtcManagerCore.this, rtcPeerConnection);
                            break;
                        case DISCONNECTED:
                            RtcManagerCore.handleIceDisconnected(RtcManagerCore.this, rtcPeerConnection, false);
                            break;
                        case CLOSED:
                            RtcManagerCore.handleIceClosed(RtcManagerCore.this, rtcPeerConnection);
                            break;
                        case FAILED:
                            RtcManagerCore.handleIceDisconnected(RtcManagerCore.this, rtcPeerConnection, true);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onPeerClosed(String userId) {
        RoomEventListener roomEventListener = this.listener;
        if (roomEventListener != null) {
            roomEventListener.onUserLeft(userId);
        }
    }

    @Override
    public void onReconnecting() {
        RTCState rtcState = RTCState.RECONNECTING;
        setRtcState(rtcState);
        RoomEventListener roomEventListener = this.listener;
        if (roomEventListener != null) {
            roomEventListener.onConnectionStateChanged(rtcState);
        }
    }

    @Override
    public void onConnectionReset() {
        if (this.suspended) {
            this.localPaused = true;
            if (this.remotePaused) {
                markIdle();
            }
        }
    }

    @Override
    public void onClosed() {
        if (this.suspended) {
            this.remotePaused = true;
            if (this.localPaused) {
                markIdle();
            }
        }
    }

    @Override
    public void onPeerLeft(String userId) {
        removeRemoteView(userId);
        closePeerConnection(userId);
        RoomEventListener roomEventListener = this.listener;
        if (roomEventListener != null) {
            roomEventListener.onUserPublished(userId);
        }
    }
}
