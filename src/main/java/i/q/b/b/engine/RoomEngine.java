/*
 * Runs one real-time audio/video room session on Android and turns application calls into work for
 * a room manager, a signal client, publish and subscribe transports, media sources and an audio
 * device manager, all built in the constructor. joinRoom() is accepted only from IDLE, and
 * publish, subscribe and server-job calls act only while roomState is CONNECTED or RECONNECTED.
 * The publish and subscribe transports are created on first use and dropped when the room closes.
 * Room and signalling events arrive through the inner listener classes, which update roomState and
 * post listener callbacks to the main thread. destroy() releases every component and then clears
 * the listener.
 */
package i.q.b.b.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qiniu.droid.rtc.QNSurfaceView;
import com.qiniu.droid.rtc.QNTextureView;
import com.qiniu.droid.rtc.model.QNImage;
import com.qiniu.droid.rtc.model.QNVideoWaterMark;
import com.qiniu.droid.rtc.processing.VideoProcessor;

import app.rtc.sdk.core.AudioDataListener;
import app.rtc.sdk.core.AudioFormat;
import app.rtc.sdk.core.AudioFrameCallback;
import rtc.core.AudioLevelCallback;
import app.rtc.audio.AudioMixingManager;
import rtc.core.BeautySettings;
import rtc.core.CameraFrameCallback;
import app.rtc.sdk.core.CameraSwitchCallback;
import rtc.core.ConnectionState;
import rtc.core.EngineListener;
import app.rtc.sdk.core.LocalAudioPacketCallback;
import rtc.core.MediaKind;
import rtc.core.MediaTrack;
import rtc.core.MetaEntry;
import rtc.core.RawFrame;
import app.rtc.sdk.core.RemoteAudioPacketCallback;
import rtc.core.RoomConfig;
import rtc.core.RtcEngine;
import rtc.core.TrackConfigBuilder;
import rtc.core.TrackStats;
import app.rtc.sdk.core.UserInfo;
import rtc.core.VideoSourceType;
import app.rtc.sdk.core.audio.device.AudioDeviceListener;
import app.rtc.sdk.core.audio.device.AudioMixingManagerImpl;
import app.rtc.sdk.core.audio.device.AudioResampler;
import app.rtc.audio.RtcAudioManager;
import app.rtc.sdk.core.capture.CameraVideoSource;
import app.rtc.sdk.core.capture.ExternalVideoSource;
import app.rtc.capture.VideoTrackSource;
import app.rtc.publish.model.AudioRoute;
import app.rtc.publish.model.ForwardJob;
import app.rtc.sdk.core.model.MergeJob;
import app.rtc.sdk.core.model.MergeLayout;
import app.rtc.sdk.core.peer.LocalTrack;
import app.rtc.peer.RemotePeerListener;
import app.rtc.sdk.core.peer.RemoteTrack;
import app.rtc.sdk.core.peer.RemoteUser;
import app.rtc.peer.RtcRoom;
import app.rtc.peer.TrackInfo;
import app.rtc.peer.TrackInfoBuilder;
import app.rtc.sdk.core.report.QosReporter;
import app.rtc.signal.RpcCallback;
import app.rtc.signal.SignalClient;
import app.rtc.signal.SignalClientListener;
import app.rtc.signal.SignalMessageType;
import app.rtc.sdk.core.transport.PeerTransport;
import app.media.listener.PublishTransport;
import app.rtc.sdk.core.transport.SubscribeTransport;
import app.rtc.sdk.core.util.DeviceCompat;
import rtc.util.JsonUtils;
import rtc.util.PeerConnectionFactoryUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import o.f.d3;
import o.f.i1;
import o.f.j1;

import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.Logging;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SurfaceViewRenderer;

/**
 * Engine for one room session. Every public method either forwards to a component built in the
 * constructor or checks the connection state and then sends a signalling request.
 */
public class RoomEngine extends RtcEngine {

    /**
     * Log tag shared by this class and all its inner callback classes.
     */
    private static final String TAG = "QNRTCEngine";

    /**
     * Audio device manager. initAudioDevice() creates it before the peer connection factory,
     * because the factory is built from its audio device module. releaseAudioDevice() stops it.
     */
    private RtcAudioManager mediaEngine;
    /**
     * May be null. Every dispatch helper reads this field when its posted runnable runs, so
     * runnables still queued when destroy() clears it do nothing.
     */
    private EngineListener listener;

    // join parameters, kept until the room is left
    private String roomToken;
    /**
     * Written only by joinRoom(). The class itself never reads either field afterwards.
     */
    private String userData;

    /**
     * Publish transport. getOrCreatePubConnection() creates it on the first publishTracks() or
     * sendSEIMessage(), and onRoomClosed() sets it back to null. muteTracks() and
     * unPublishTracks() use it only if it already exists and stop when it is null.
     */
    private PublishTransport pubConnection;
    /**
     * Subscribe transport. Only subscribeTracks() creates it. unSubscribeTracks() and
     * updateSubscribeTracks() use an existing one and stop when it is null. onRoomClosed() resets
     * it so the next session starts with a fresh one.
     */
    private SubscribeTransport subConnection;
    /**
     * Preview view set by setLocalWindow(). When it is replaced, and again in destroy(), p() is
     * called on it.
     */
    private QNSurfaceView localRenderView;
    /**
     * Created lazily by getAudioMixingManager(). It is stopped, but kept, when the room closes,
     * and stopped again in destroy().
     */
    private AudioMixingManager audioMixingManager;

    // set when the room is left on request, so the listener is told once the signal closes
    private boolean leaving;
    /**
     * Changed only through updateRoomStateWithError(), which ignores a state equal to the current
     * one. IDLE is both the start value and the only state from which joinRoom() proceeds.
     */
    private ConnectionState roomState = ConnectionState.IDLE;
    /**
     * Obtained once from i1.a(). Its d() result is handed to the factory, the media manager and
     * every render view, and destroy() releases it.
     */
    private final j1 renderBase = i1.a();
    /**
     * Surface views registered through setRenderWindow(). Entries are only added, so destroy() can
     * call p() on each one and then clear the set.
     */
    private Set<QNSurfaceView> localRenderViews = new HashSet<>();
    /**
     * Texture views registered through setRenderTextureWindow(). destroy() calls n() on each one,
     * and the set is cleared only there.
     */
    private Set<QNTextureView> localTextureViews = new HashSet<>();
    // local tracks created by publish(), destroyed again once they are unpublished or the room closes
    private Map<String, LocalTrack> createdTracks = new HashMap<>();
    /**
     * All listener callbacks are posted through this handler, so the application receives them on
     * the main thread whichever thread the signal client or the room reports from.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context appContext;
    /**
     * Created in the constructor with no frame callback and attached to the camera source. It
     * carries the beauty settings, the watermark and the camera frame callback.
     */
    private final VideoProcessor videoProcessor;
    /**
     * Never null, because the constructor substitutes a default RoomConfig. The same object goes
     * to the room manager, the media manager and every track builder, so compat mode or audio
     * route changes made here are visible to them.
     */
    private RoomConfig options;
    /**
     * volatile because setAutoSubscribe() may run on any thread, while notifyRemotePublished()
     * reads it inside a runnable on the main thread.
     */
    private volatile boolean autoSubscribe;
    private PeerConnectionFactory peerConnectionFactory;
    private SignalClient signaling;
    private RtcRoom roomManager;
    private MediaSourceManager mediaManager;
    /**
     * The camera source taken once from mediaManager. All camera controls, such as zoom, exposure,
     * light, focus, mirror and switching, go through it.
     */
    private CameraVideoSource cameraTrackHolder;
    /**
     * Used only when pushed audio has a different format from the device's. destroy() sets it to
     * null, after which such buffers are dropped.
     */
    private AudioResampler audioResampler;

    /**
     * The construction order is required. DeviceCompat must be initialised before its compat check
     * and config load. The audio device must exist before the factory that takes its module. The
     * signal client must exist before the room manager that takes it. The media manager must exist
     * before the camera source is fetched from it.
     */
    public RoomEngine(Context context, RoomConfig config, EngineListener roomListener) {
        appContext = context.getApplicationContext();
        videoProcessor = new VideoProcessor(appContext);
        videoProcessor.setCameraFrameCallback(null);
        // A null config falls back to defaults. Compat mode can be switched on below, but this
        // constructor never switches it off.
        options = config != null ? config : new RoomConfig();
        setRoomEventListener(roomListener);
        autoSubscribe = true;
        DeviceCompat.getInstance().init(appContext);
        if (DeviceCompat.getInstance().isCompatModeRequired()) {
            options.setCompatMode(true);
        }
        QosReporter.getInstance().init(appContext);
        QosReporter.getInstance().setReportConfig(options.getReportConfig());
        DeviceCompat.getInstance().loadConfig();
        initAudioDevice(appContext);
        // The factory takes mediaEngine's audio device module and the render context, so
        // initAudioDevice() must have run on the line above.
        peerConnectionFactory = PeerConnectionFactoryUtils.createFactory(
                appContext, mediaEngine.getAudioDeviceModule(), getRenderContext(), options);
        ConnectionListener connectionListener = new ConnectionListener();
        // ConnectionListener receives the signal client's connect, close, error and reconnect
        // events.
        signaling = new SignalClient(connectionListener);
        RoomEventListener roomEventListener = new RoomEventListener();
        // RoomEventListener receives room, track and remote user events from the room manager,
        // which shares the factory and the signal client.
        roomManager = new RtcRoom(appContext, options, roomEventListener, peerConnectionFactory, signaling);
        SourceErrorCallback sourceErrorCallback = new SourceErrorCallback();
        mediaManager = new MediaSourceManager(appContext, getRenderContext(), peerConnectionFactory, options,
                sourceErrorCallback);
        // The cast throws ClassCastException if the VIDEO_CAMERA source is not a
        // CameraVideoSource.
        cameraTrackHolder = (CameraVideoSource) mediaManager.getSource(VideoSourceType.VIDEO_CAMERA);
        cameraTrackHolder.setVideoProcessor(videoProcessor);
        audioResampler = new AudioResampler();
    }

    /**
     * Builds a master track for the given source through the normal builder. A LocalTrack result
     * is recorded in createdTracks, so onLocalUnpublished(), onLocalPublishFailed() or
     * onRoomClosed() destroys it later. For example, publish() on a fresh session creates and
     * records one audio track and one camera track.
     */
    private MediaTrack createPublishTrack(VideoSourceType videoSourceType) {
        MediaTrack mediaTrack = createTrackConfigBuilder()
                .setSourceType(videoSourceType)
                .setMaster(true)
                .create();
        if (mediaTrack instanceof LocalTrack) {
            LocalTrack trackInfo = (LocalTrack) mediaTrack;
            createdTracks.put(trackInfo.getLocalId(), trackInfo);
        }
        return mediaTrack;
    }

    /**
     * Calls renderBase.d() on each use instead of caching the result.
     */
    private j1.a_2 getRenderContext() {
        return renderBase.d();
    }

    /**
     * Creates the audio manager from the application context and the shared options. It then
     * attaches an AudioDeviceCallback, so route changes are posted to the listener and reported to
     * QosReporter, and starts the manager.
     */
    private void initAudioDevice(Context context) {
        AudioDeviceCallback deviceListener = new AudioDeviceCallback();
        (mediaEngine = RtcAudioManager.create(context.getApplicationContext(), options)).setDeviceListener(deviceListener);
        mediaEngine.start();
    }

    /**
     * Changes the state without an error, reporting code 0 and an empty message.
     */
    private void updateRoomState(ConnectionState state) {
        updateRoomStateWithError(state, 0, "");
    }

    /**
     * roomState is written synchronously, so isConnected() sees the new state at once, while the
     * listener hears of it later on the main thread. A repeated state is dropped before any
     * logging or reporting. For example, a second RECONNECTING after the first yields neither a
     * callback nor a QoS report. The state's ordinal is what QosReporter receives.
     */
    private void updateRoomStateWithError(final ConnectionState state, int errorCode, String message) {
        if (roomState == state) {
            return;
        }
        Logging.b(TAG, "updateRoomState() " + state.name());
        roomState = state;
        mainHandler.post(() -> this.dispatchRoomState(state));
        QosReporter.getInstance().reportRoomState(state.ordinal(), errorCode, message);
    }

    /**
     * A null error is ignored. Any other error is reported to QosReporter even when no listener is
     * set, but it is posted only if a listener exists at this moment. dispatchError() checks the
     * listener again when it runs.
     */
    private void notifyError(final ErrorResult error) {
        if (error == null) {
            return;
        }

        Logging.d(TAG, "notifyError() " + error.toString());

        QosReporter.getInstance().reportError(error.getCode(), error.getMessage());

        if (listener == null) {
            return;
        }

        mainHandler.post(() -> this.dispatchError(error));
    }

    /**
     * Creates at most one publish transport per room session. After onRoomClosed() nulls the
     * field, the next call creates a new one. It returns null only if the room manager returns
     * null.
     */
    private PublishTransport getOrCreatePubConnection() {
        if (pubConnection == null) {
            pubConnection = roomManager.createPublishTransport();
        }
        return pubConnection;
    }

    /**
     * Copies the field into a local, so a listener cleared by destroy() between the check and the
     * call cannot cause a NullPointerException.
     */
    private void dispatchRoomState(ConnectionState state) {
        EngineListener roomListener = this.listener;
        if (roomListener != null) {
            roomListener.onRoomStateChanged(state);
        }
    }

    /**
     * Same local copy as in dispatchRoomState(), for the same reason.
     */
    private void dispatchError(ErrorResult error) {
        EngineListener roomListener = this.listener;
        if (roomListener != null) {
            roomListener.onError(error.getCode(), error.getMessage());
        }
    }

    private SubscribeTransport getOrCreateSubConnection() {
        if (subConnection == null) {
            subConnection = roomManager.createSubscribeTransport();
        }
        return subConnection;
    }

    /**
     * Only CONNECTED and RECONNECTED count. While CONNECTING, RECONNECTING or IDLE, publish,
     * subscribe, messaging and server-job calls are refused. The field is read once so both
     * comparisons see the same value.
     */
    private boolean isConnected() {
        ConnectionState state = roomState;
        return state == ConnectionState.CONNECTED || state == ConnectionState.RECONNECTED;
    }

    /**
     * The device listener is removed before stop(), so no route change is posted while the device
     * shuts down.
     */
    private void releaseAudioDevice() {
        RtcAudioManager audioManager = this.mediaEngine;
        if (audioManager != null) {
            audioManager.setDeviceListener(null);
            this.mediaEngine.stop();
        }
    }

    /**
     * Acts on the master video track only. The mute flag is set on the track even when no publish
     * transport exists yet, in which case muteTracks() returns before sending anything.
     */
    @Override
    public void muteLocalVideo(boolean muted) {
        Logging.b(TAG, "muteLocalVideo() " + muted);

        MediaTrack target = roomManager.findLocalTrack(MediaKind.VIDEO, true);
        if (target == null) {
            Logging.o(TAG, "mute local video error, can't find master video track!!");
            return;
        }

        target.setMuted(muted);
        muteTracks(Collections.singletonList(target));
    }

    /**
     * If no master video track exists, the singleton list holds null, which unPublishTracks()
     * skips.
     */
    @Override
    public void unPublishVideo() {
        Logging.b(TAG, "unPublishVideo()");
        unPublishTracks(Collections.singletonList(roomManager.findLocalTrack(MediaKind.VIDEO, true)));
    }

    @Override
    public void setSpeakerphoneOn(boolean enabled) {
        mediaEngine.setSpeakerphoneOn(enabled);
    }

    /**
     * Each item is resolved to a RemoteTrack. RemoteTrack instances are used as they are, and any
     * other MediaTrack is looked up by its user id and then its track id. Items that cannot be
     * resolved are logged and left out. This method never creates the subscribe transport, so it
     * does nothing before the first subscribeTracks().
     */
    @Override
    public void unSubscribeTracks(List<MediaTrack> trackInfoList) {
        Logging.b(TAG, "unSubscribeTracks()");

        if (!isConnected()) {
            Logging.d(TAG, "Please invoke joinRoom() first ! Can't unSubscribe when roomState is not connected");
            return;
        }

        if (trackInfoList == null || trackInfoList.isEmpty()) {
            Logging.o(TAG, "unSubscribeTracks, trackInfoList null or empty!");
            return;
        }

        List<RemoteTrack> consumers = new ArrayList<>();
        for (MediaTrack trackInfo : trackInfoList) {
            RemoteTrack track = null;
            if (trackInfo instanceof RemoteTrack) {
                track = (RemoteTrack) trackInfo;
            } else {
                String userId = trackInfo.getUserId();
                String trackId = trackInfo.getTrackId();
                RemoteUser user = this.roomManager.getRemoteUser(userId);
                if (user != null) {
                    track = user.getTrack(trackId);
                }
            }
            if (track != null) {
                consumers.add(track);
            } else {
                Logging.o(TAG, "unSubscribeTracks, can't find track, id : " + trackInfo.getTrackId());
            }
        }

        SubscribeTransport subscribeTrans = this.subConnection;
        if (subscribeTrans == null) {
            Logging.d(TAG, "unSubscribeTracks(), fail to get sub-pc!");
            return;
        }

        subscribeTrans.unsubscribeTracks(consumers);
    }

    /**
     * Unlike the subscribe calls, this method has no connection check. A LocalTrack is used
     * directly, and any other item is looked up by track id among the room's local tracks. Only an
     * existing publish transport is used.
     */
    @Override
    public void muteTracks(List<MediaTrack> trackInfoList) {
        Logging.b(TAG, "muteTracks()");

        if (trackInfoList == null || trackInfoList.isEmpty()) {
            Logging.o(TAG, "unPublishTracks, trackInfoList null or empty!");
            return;
        }

        List<LocalTrack> producers = new ArrayList<>();
        for (MediaTrack trackInfo : trackInfoList) {
            LocalTrack trackFound;
            if (trackInfo instanceof LocalTrack) {
                trackFound = (LocalTrack) trackInfo;
            } else {
                trackFound = roomManager.findLocalTrackById(trackInfo.getTrackId());
            }
            if (trackFound != null) {
                producers.add(trackFound);
            } else {
                Logging.o(TAG, "muteTracks, can't find track, id : " + trackInfo.getTrackId());
            }
        }

        PublishTransport publishTrans = this.pubConnection;
        if (publishTrans == null) {
            Logging.d(TAG, "muteTracks(), fail to get pub-pc!");
            return;
        }
        publishTrans.muteTracks(producers);
    }

    /**
     * Resolves tracks the same way as subscribeTracks(), but null entries are skipped instead of
     * looked up. It reuses the existing subscribe transport and never creates one.
     */
    @Override
    public void updateSubscribeTracks(List<MediaTrack> trackInfoList) {
        Logging.b(TAG, "updateSubscribeTracks()");

        if (!isConnected()) {
            Logging.d(TAG, "updateSubscribeTracks, Please invoke joinRoom() first !");
            return;
        }

        if (trackInfoList == null || trackInfoList.isEmpty()) {
            Logging.o(TAG, "updateSubscribeTracks, trackInfoList null or empty!");
            return;
        }

        List<RemoteTrack> consumers = new ArrayList<>();
        for (MediaTrack trackInfo : trackInfoList) {
            if (trackInfo == null) {
                continue;
            }

            RemoteTrack track = null;
            if (trackInfo instanceof RemoteTrack) {
                track = (RemoteTrack) trackInfo;
            } else {
                String userId = trackInfo.getUserId();
                String trackId = trackInfo.getTrackId();
                RemoteUser user = this.roomManager.getRemoteUser(userId);
                if (user != null) {
                    track = user.getTrack(trackId);
                }
            }
            if (track != null) {
                consumers.add(track);
            } else {
                Logging.o(TAG, "updateSubscribeTracks, can't find track, id : " + trackInfo.getTrackId());
            }
        }

        SubscribeTransport subscribeTrans = this.subConnection;
        if (subscribeTrans == null) {
            Logging.d(TAG, "updateSubscribeTracks(), fail to get sub-pc!");
            return;
        }

        subscribeTrans.updateSubscribeTracks(consumers);
    }

    /**
     * Publishes whichever master tracks are missing. For example, if master audio is already
     * published and no master video exists, only a camera track is created and published. If both
     * exist, nothing is sent. When not connected, the caller gets error 20500 through the
     * listener, whereas publishTracks() only logs.
     */
    @Override
    public void publish() {
        Logging.b(TAG, "publish()");

        if (!isConnected()) {
            notifyError(new ErrorResult(20500, "Please invoke joinRoom() first ! Can't publish when roomState is not connected"));
            return;
        }

        List<MediaTrack> trackInfoList = new ArrayList<>();

        if (roomManager.findLocalTrack(MediaKind.AUDIO, true) != null) {
            Logging.d(TAG, "already publish master audio track");
        } else {
            trackInfoList.add(createPublishTrack(VideoSourceType.AUDIO));
        }

        if (roomManager.findLocalTrack(MediaKind.VIDEO, true) != null) {
            Logging.d(TAG, "already publish master video track");
        } else {
            trackInfoList.add(createPublishTrack(VideoSourceType.VIDEO_CAMERA));
        }

        if (!trackInfoList.isEmpty()) {
            publishTracks(trackInfoList);
        }
    }

    /**
     * Creates and publishes a master audio track unless one already exists. When not connected, it
     * reports 20500 through the listener.
     */
    @Override
    public void publishAudio() {
        Logging.b(TAG, "publishAudio()");

        if (!isConnected()) {
            notifyError(new ErrorResult(20500, "Please invoke joinRoom() first ! Can't publish audio when roomState is not connected"));
            return;
        }

        if (roomManager.findLocalTrack(MediaKind.AUDIO, true) != null) {
            Logging.d(TAG, "already publish master audio track");
            return;
        }

        publishTracks(Collections.singletonList(createPublishTrack(VideoSourceType.AUDIO)));
    }

    /**
     * Entries that are not LocalTrack instances, including nulls, are silently dropped. The
     * filtered list is passed on even if it ends up empty. The first call in a session creates the
     * publish transport.
     */
    @Override
    public void publishTracks(List<MediaTrack> trackInfoList) {
        Logging.b(TAG, "publishTracks()");

        if (!isConnected()) {
            Logging.d(TAG, "Please invoke joinRoom() first ! Can't publish tracks when roomState is not connected");
            return;
        }

        if (trackInfoList == null || trackInfoList.isEmpty()) {
            Logging.o(TAG, "publishTracks(), trackInfoList null or empty!");
            return;
        }

        List<LocalTrack> producers = new ArrayList<>();
        for (MediaTrack trackInfo : trackInfoList) {
            if (!(trackInfo instanceof LocalTrack)) {
                continue;
            }
            producers.add((LocalTrack) trackInfo);
        }

        PublishTransport publishTrans = getOrCreatePubConnection();
        if (publishTrans == null) {
            Logging.d(TAG, "publishTracks(), fail to create pub-pc!");
            return;
        }

        publishTrans.publishTracks(producers);
    }

    /**
     * Creates and publishes a master camera track unless a master video track already exists. When
     * not connected, it reports 20500 through the listener.
     */
    @Override
    public void publishVideo() {
        Logging.b(TAG, "publishVideo()");

        if (!isConnected()) {
            notifyError(new ErrorResult(20500, "Please invoke joinRoom() first ! Can't publish video when roomState is not connected"));
            return;
        }

        if (roomManager.findLocalTrack(MediaKind.VIDEO, true) != null) {
            Logging.d(TAG, "already publish master video track");
            return;
        }

        publishTracks(Collections.singletonList(createPublishTrack(VideoSourceType.VIDEO_CAMERA)));
    }

    /**
     * Passes the bytes to the audio device unchanged, so they must already be in the device's
     * format.
     */
    @Override
    @Deprecated
    public void pushAudioData(byte[] frame) {
        mediaEngine.pushAudioData(frame);
    }

    /**
     * A buffer whose format equals the device's format is pushed unchanged. Any other buffer is
     * converted first. A null resampling result, or a resampler already released by destroy(),
     * means the buffer is dropped.
     */
    @Override
    public void pushAudioDataWithFormat(byte[] buffer, AudioFormat format) {
        if (mediaEngine.getAudioFormat().equals(format)) {
            mediaEngine.pushAudioData(buffer);
        } else {
            // resample into the format the audio device works with
            AudioResampler resampler = this.audioResampler;
            if (resampler != null) {
                byte[] resampled = resampler.resample(buffer, format, mediaEngine.getAudioFormat());
                if (resampled != null) {
                    mediaEngine.pushAudioData(resampled);
                }
            }
        }
    }

    /**
     * A non-null image stops camera capture before it is installed as the replacement frame. A
     * null image restarts capture, which already clears the replacement image, and
     * setReplaceImage(null) repeats that.
     */
    @Override
    public void setCaptureImage(QNImage image) {
        if (image != null) {
            stopCapture();
        } else {
            startCapture();
        }
        cameraTrackHolder.setReplaceImage(image);
    }

    /**
     * Only local tracks backed by an ExternalVideoSource accept frames. Frames for unknown ids,
     * camera-backed tracks or a null frame are dropped. Width, height, rotation and timestamp in
     * microseconds are passed through unchanged.
     */
    @Override
    public void pushVideoFrame(String trackId, RawFrame dataFrame) {
        RtcRoom room = this.roomManager;
        if (room != null && dataFrame != null) {
            LocalTrack localTrack = room.findLocalTrackById(trackId);
            if (localTrack == null) {
                return;
            }
            VideoTrackSource holder = localTrack.getSource();
            if (holder instanceof ExternalVideoSource) {
                ((ExternalVideoSource) holder).inputVideoFrame(
                        dataFrame.data, dataFrame.width, dataFrame.height, dataFrame.rotation, dataFrame.timestampUs
                );
            }
        }
    }

    /**
     * Builds two arrays from the same layouts. The request sends each toJson() result under
     * "remove". The copy given to QosReporter carries the track id under "track_id" and has any
     * "trackid" key removed. An empty streamID leaves out "id". Failures come back through
     * MergeLayoutCallback.
     */
    @Override
    public void removeMergeStreamLayouts(List<MergeLayout> mergeStreamLayouts, String streamID) {
        if (mergeStreamLayouts == null || mergeStreamLayouts.isEmpty()) {
            Logging.o(TAG, "skip removeMergeStreamLayouts, dummy parameters");
            return;
        }

        if (isConnected()) {
            JSONObject content = new JSONObject();

            if (!TextUtils.isEmpty(streamID)) {
                JsonUtils.putJsonSafely(content, "id", streamID);
            }

            JSONArray items = new JSONArray();
            JSONArray uploadLayouts = new JSONArray();
            for (MergeLayout item : mergeStreamLayouts) {
                items.put(item.toJson());
                JSONObject uploadLayout = item.toJson();
                JsonUtils.putJsonSafely(uploadLayout, "track_id", item.getTrackId());
                uploadLayout.remove("trackid");
                uploadLayouts.put(uploadLayout);
            }

            JsonUtils.putJsonSafely(content, "remove", items);
            signaling.sendRequest(SignalMessageType.UPDATE_MERGE_TRACKS, content, new MergeLayoutCallback());
            QosReporter.getInstance().reportMergeLayouts(streamID, null, uploadLayouts);
        } else {
            Logging.o(TAG, "skip removeMergeStreamLayouts, connection hasn't established");
        }
    }

    /**
     * Sends only while connected and only a non-empty message, always with type "normal". The
     * userIds list is passed through unchanged.
     */
    @Override
    public void sendCustomMessage(List<String> userIds, String messageId, String message) {
        if (!isConnected()) {
            Logging.d(TAG, "Can't sendMessage when roomState is not connected.");
            return;
        }

        if (TextUtils.isEmpty(message)) {
            Logging.d(TAG, "Can't send dummy message");
            return;
        }

        roomManager.sendMessage(userIds, "normal", messageId, message);
    }

    @Override
    public void setAudioDataListener(AudioDataListener dataListener) {
        mediaEngine.setAudioDataListener(dataListener);
    }

    /**
     * Local audio tracks get the callback through the audio manager. Remote ones are looked up by
     * track id, so the room's current RemoteTrack receives it rather than the passed object. Video
     * tracks and null are rejected.
     */
    @Override
    public void setTrackVolumeCallback(MediaTrack originTrack, AudioLevelCallback callback) {
        if (originTrack == null || !originTrack.isAudio()) {
            Logging.d(TAG, "trackInfo null or is not audio track when invoke setAudioVolumeCallback");
            return;
        }

        if (originTrack instanceof LocalTrack) {
            mediaEngine.setAudioVolumeCallback(originTrack, callback);
        } else if (originTrack instanceof RemoteTrack) {
            RemoteTrack found = roomManager.findRemoteTrack(originTrack.getTrackId());
            if (found != null) {
                found.setAudioVolumeCallback(callback);
            }
        }
    }

    /**
     * Read by notifyRemotePublished() when each posted runnable runs, so the change affects
     * publications delivered after it.
     */
    @Override
    public void setAutoSubscribe(boolean enabled) {
        autoSubscribe = enabled;
    }

    @Override
    public void setCameraFrameCallback(CameraFrameCallback callback) {
        videoProcessor.setCameraFrameCallback(callback);
    }

    /**
     * Null and the view already in use are skipped. The previous view gets p(), and the new one
     * gets g() with the render context, aspect-fill scaling, and is attached to the camera source.
     */
    @Override
    public void setLocalWindow(QNSurfaceView surfaceView) {
        if (surfaceView == null) {
            Logging.o(TAG, "skip setLocalWindow, dummy param");
            return;
        }

        QNSurfaceView previousView = this.localRenderView;
        if (surfaceView == previousView) {
            Logging.o(TAG, "skip setLocalWindow, duplicated");
            return;
        }

        if (previousView != null) {
            previousView.p();
        }

        localRenderView = surfaceView;
        surfaceView.g(getRenderContext(), null);
        localRenderView.setScalingType(d3.d_2.SCALE_ASPECT_FILL);
        cameraTrackHolder.setRenderView(localRenderView);
    }

    @Override
    public void setBeautySettings(BeautySettings settings) {
        videoProcessor.setBeautySettings(settings);
    }

    /**
     * Also written into the shared options, so components that read options later see the same
     * default.
     */
    @Override
    public void setDefaultAudioRouteToSpeakerphone(boolean enabled) {
        options.setDefaultAudioRouteToSpeakerphone(enabled);
        mediaEngine.setDefaultAudioRouteToSpeakerphone(enabled);
    }

    @Override
    public void setRoomEventListener(EngineListener roomListener) {
        this.listener = roomListener;
    }

    @Override
    public void setExposureCompensation(int value) {
        cameraTrackHolder.setExposureCompensation(value);
    }

    /**
     * Only LocalTrack arguments are handled. The room's track with the same local id receives the
     * callback, not the passed object. Remote audio tracks are ignored here.
     */
    @Override
    public void setLocalAudioPacketCallback(MediaTrack originTrack, LocalAudioPacketCallback callback) {
        if (originTrack == null || !originTrack.isAudio()) {
            Logging.d(TAG, "trackInfo null or is not audio track when invoke setLocalAudioPacketCallback");
            return;
        }

        if (originTrack instanceof LocalTrack) {
            roomManager.findLocalTrackByLocalId(((LocalTrack) originTrack).getLocalId()).setAudioPacketCallback(callback);
        }
    }

    /**
     * Accepts volumes from 0.0 to 10.0 inclusive. For example, 10.0 is applied, while 10.5 or -0.1
     * is logged and ignored.
     */
    @Override
    public void setMicrophoneVolume(double volume) {
        if (volume < 0.0 || volume > 10.0) {
            Logging.o(TAG, "Not support parameter");
            return;
        }
        RtcAudioManager audioManager = this.mediaEngine;
        if (audioManager != null) {
            audioManager.setRecordVolume(volume);
        }
    }

    /**
     * Audio tracks and tracks that are not LocalTrack instances are skipped, and at least one
     * video local track must remain. There is no connection check, and the publish transport is
     * created if needed. message and repeatCount are passed through unchanged.
     */
    @Override
    public void sendSEIMessage(List<MediaTrack> trackInfoList, String message, int repeatCount) {
        if (trackInfoList == null) {
            Logging.o(TAG, "Track infos can not be null");
            return;
        }

        List<LocalTrack> sendList = new ArrayList<>();
        for (MediaTrack trackInfo : trackInfoList) {
            if (trackInfo.isAudio()) {
                Logging.o(TAG, "Can't send sei message with audio track : " + trackInfo.getTrackId());
                continue;
            }

            if (trackInfo instanceof LocalTrack) {
                sendList.add((LocalTrack) trackInfo);
            }
        }

        if (sendList.isEmpty()) {
            Logging.o(TAG, "No valid tracks for sei sending");
            return;
        }

        PublishTransport publishTrans = getOrCreatePubConnection();
        if (publishTrans == null) {
            Logging.d(TAG, "sendSEIMessage(), fail to create pub-pc!");
            return;
        }

        publishTrans.sendSeiMessage(sendList, message, repeatCount);
    }

    /**
     * Works like removeMergeStreamLayouts(), but sends the layouts under "add". The QoS copy also
     * replaces "stretchMode" with "stretch_mode" set to the mode value when a stretch mode exists.
     * It is reported as the added list with a null removed list.
     */
    @Override
    public void setMergeStreamLayouts(List<MergeLayout> mergeStreamLayouts, String streamID) {
        if (mergeStreamLayouts == null || mergeStreamLayouts.isEmpty()) {
            Logging.o(TAG, "skip setMergeStreamLayouts, dummy parameters");
            return;
        }

        if (isConnected()) {
            JSONObject content = new JSONObject();

            if (!TextUtils.isEmpty(streamID)) {
                JsonUtils.putJsonSafely(content, "id", streamID);
            }

            JSONArray items = new JSONArray();
            JSONArray uploadLayouts = new JSONArray();
            for (MergeLayout item : mergeStreamLayouts) {
                items.put(item.toJson());
                JSONObject uploadLayout = item.toJson();
                JsonUtils.putJsonSafely(uploadLayout, "track_id", item.getTrackId());
                if (item.getStretchMode() != null) {
                    JsonUtils.putJsonSafely(uploadLayout, "stretch_mode", item.getStretchMode().getMode());
                }
                uploadLayout.remove("trackid");
                uploadLayout.remove("stretchMode");
                uploadLayouts.put(uploadLayout);
            }

            JsonUtils.putJsonSafely(content, "add", items);
            signaling.sendRequest(SignalMessageType.UPDATE_MERGE_TRACKS, content, new MergeLayoutCallback());
            QosReporter.getInstance().reportMergeLayouts(streamID, uploadLayouts, null);
        } else {
            Logging.o(TAG, "skip setMergeStreamLayouts, connection hasn't established");
        }
    }

    /**
     * Resets the shared video processor in place.
     */
    @Override
    public void resetVideoProcessor() {
        VideoProcessor processor = videoProcessor;
        if (processor != null) {
            processor.reset();
        }
    }

    /**
     * Mirrors only the local preview. The encoded stream is controlled separately by
     * setEncodingMirror().
     */
    @Override
    public void setPreviewMirror(boolean mirror) {
        cameraTrackHolder.setPreviewMirror(mirror);
    }

    @Override
    public void setEncodingMirror(boolean mirror) {
        cameraTrackHolder.setEncodingMirror(mirror);
    }

    /**
     * Affects only the view set by setLocalWindow(), and does nothing before one is set.
     */
    @Override
    public void setLocalWindowMirror(boolean mirror) {
        SurfaceViewRenderer renderer = this.localRenderView;
        if (renderer != null) {
            renderer.setMirror(mirror);
        }
    }

    /**
     * Only a remote audio track found by id receives the callback. A null callback, a null track,
     * an empty id or a video track are ignored, so this call cannot clear a callback.
     */
    @Override
    public void setAudioFrameCallback(MediaTrack track, AudioFrameCallback callback) {
        if (track != null && !TextUtils.isEmpty(track.getTrackId()) && callback != null) {
            RemoteTrack found = roomManager.findRemoteTrack(track.getTrackId());
            if (found != null && MediaKind.AUDIO.equals(found.getKind())) {
                found.setAudioFrameCallback(callback);
            }
        }
    }

    /**
     * Only RemoteTrack arguments are handled, and the callback goes to the room's current track
     * with that id.
     */
    @Override
    public void setRemoteAudioPacketCallback(MediaTrack originTrack, RemoteAudioPacketCallback callback) {
        if (originTrack == null || !originTrack.isAudio()) {
            Logging.d(TAG, "trackInfo null or is not audio track when invoke QNRemoteAudioPacketCallback");
            return;
        }

        if (originTrack instanceof RemoteTrack) {
            RemoteTrack found = roomManager.findRemoteTrack(originTrack.getTrackId());
            if (found != null) {
                found.setAudioPacketCallback(callback);
            }
        }
    }

    /**
     * The job must name at least one of its audio and video tracks. The request is sent only while
     * connected, and ForwardJobCallback handles the reply.
     */
    @Override
    public void createForwardJob(ForwardJob forwardJob) {
        if (forwardJob == null) {
            Logging.o(TAG, "skip createForwardJob, dummy parameters");
            return;
        }

        if (forwardJob.getAudioTrack() == null && forwardJob.getVideoTrack() == null) {
            Logging.o(TAG, "skip createForwardJob, QNForwardJob must contain one track at least");
            return;
        }

        if (isConnected()) {
            signaling.sendRequest(SignalMessageType.CREATE_FORWARD_JOB,
                    forwardJob.toJson(),
                    new ForwardJobCallback());
        } else {
            Logging.o(TAG, "skip createForwardJob, connection hasn't established");
        }
    }

    /**
     * Applies only to a remote audio track found by id. The volume is passed on without a range
     * check.
     */
    @Override
    public void setRemoteAudioVolume(String remoteAudioTrackId, double volume) {
        if (remoteAudioTrackId != null && !TextUtils.isEmpty(remoteAudioTrackId)) {
            RemoteTrack found = roomManager.findRemoteTrack(remoteAudioTrackId);
            if (found != null && MediaKind.AUDIO.equals(found.getKind())) {
                found.setVolume(volume);
            }
        }
    }

    /**
     * Sends the job's JSON only while connected. MergeJobCallback reports the job id or the error.
     */
    @Override
    public void createMergeJob(MergeJob mergeJob) {
        if (mergeJob == null) {
            Logging.o(TAG, "skip createMergeJob, dummy parameters");
            return;
        }

        if (isConnected()) {
            signaling.sendRequest(SignalMessageType.CREATE_MERGE_JOB,
                    mergeJob.toJson(),
                    new MergeJobCallback());
        } else {
            Logging.o(TAG, "skip createMergeJob, connection hasn't established");
        }
    }

    /**
     * Only video tracks that are TrackInfo instances are handled. A non-null view gets f() with
     * the render context and aspect-fill scaling, and is kept for teardown in destroy(). A null
     * view is still passed to setRenderView().
     */
    @Override
    public void setRenderTextureWindow(MediaTrack track, QNTextureView textureView) {
        Logging.b(TAG, "setRenderTextureWindow()");

        if (track == null) {
            Logging.o(TAG, "skip setRenderWindow, dummy param");
            return;
        }

        if (!MediaKind.VIDEO.equals(track.getKind())) {
            Logging.o(TAG, "skip setRenderWindow for audio track");
            return;
        }

        if (track instanceof TrackInfo) {
            if (textureView != null) {
                textureView.f(getRenderContext(), null);
                textureView.setScalingType(d3.d_2.SCALE_ASPECT_FILL);
                localTextureViews.add(textureView);
            }
            ((TrackInfo) track).setRenderView(textureView);
        } else {
            Logging.o(TAG, "skip setRenderWindow, invalidate trackInfo, it seems impossible, just add log in case.");
        }
    }

    /**
     * Each call returns a new builder bound to this engine, the shared options, the media manager
     * and the room manager.
     */
    @Override
    public TrackConfigBuilder createTrackConfigBuilder() {
        return new TrackInfoBuilder(this, options, mediaManager, roomManager);
    }

    /**
     * Same flow as setRenderTextureWindow(), but for surface views, which are prepared with g()
     * and kept in localRenderViews.
     */
    @Override
    public void setRenderWindow(MediaTrack track, QNSurfaceView surfaceView) {
        Logging.b(TAG, "setRenderWindow()");

        if (track == null) {
            Logging.o(TAG, "skip setRenderWindow, dummy param");
            return;
        }

        if (!MediaKind.VIDEO.equals(track.getKind())) {
            Logging.o(TAG, "skip setRenderWindow for audio track");
            return;
        }

        if (track instanceof TrackInfo) {
            if (surfaceView != null) {
                surfaceView.g(getRenderContext(), null);
                surfaceView.setScalingType(d3.d_2.SCALE_ASPECT_FILL);
                localRenderViews.add(surfaceView);
            }
            ((TrackInfo) track).setRenderView(surfaceView);
        } else {
            Logging.o(TAG, "skip setRenderWindow, invalidate trackInfo, it seems impossible, just add log in case.");
        }
    }

    /**
     * The audio device stops first, then the room is left if not IDLE. After that the room
     * manager, media manager and signal client are released, and views, processor, mixing and
     * resampler are torn down. Shared singletons go last. The engine cannot be reused afterwards.
     */
    @Override
    public void destroy() {
        Logging.k(TAG, "destroy()");

        releaseAudioDevice();

        if (roomState != ConnectionState.IDLE) {
            leaveRoom();
        }

        RtcRoom room = this.roomManager;
        if (room != null) {
            room.release();
        }

        MediaSourceManager sourceManager = mediaManager;
        if (sourceManager != null) {
            sourceManager.release();
        }

        SignalClient signalClient = this.signaling;
        if (signalClient != null) {
            signalClient.release();
        }

        QNSurfaceView renderView = this.localRenderView;
        if (renderView != null) {
            renderView.p();
            this.localRenderView = null;
        }

        for (QNSurfaceView view : localRenderViews) {
            view.p();
        }
        localRenderViews.clear();

        for (QNTextureView view : localTextureViews) {
            view.n();
        }
        localTextureViews.clear();

        // Only clears the map. The tracks themselves are not destroyed here.
        createdTracks.clear();

        VideoProcessor processor = videoProcessor;
        if (processor != null) {
            processor.release();
        }

        // Cleared before the remaining teardown. Runnables already posted check the field when
        // they run, and find it null.
        listener = null;

        AudioMixingManager mixingManager = this.audioMixingManager;
        if (mixingManager != null) {
            mixingManager.stop();
        }

        AudioResampler resampler = this.audioResampler;
        if (resampler != null) {
            resampler.release();
            this.audioResampler = null;
        }

        renderBase.release();
        PeerConnectionFactoryUtils.release();
        QosReporter.getInstance().release();
    }

    @Override
    public void setAudioEnabled(boolean enabled) {
        mediaEngine.setAudioEnabled(enabled);
    }

    @Override
    public void destroyTrack(MediaTrack track) {
        // Only local tracks can be destroyed. Anything else is logged.
        if (track instanceof LocalTrack) {
            roomManager.destroyLocalTrack((LocalTrack) track);
        } else {
            Logging.o(TAG, "destroyTrack(), dummy param");
        }
    }

    @Override
    public void setWaterMark(QNVideoWaterMark waterMark) {
        VideoProcessor processor = videoProcessor;
        if (processor != null) {
            processor.setWaterMark(waterMark);
        }
    }

    /**
     * Acts only on the transports that exist now. A transport created afterwards is not affected
     * by this call.
     */
    @Override
    public void disableStats() {
        PeerTransport subscribeTrans = subConnection;
        if (subscribeTrans != null) {
            subscribeTrans.disableStats();
        }

        PeerTransport publishTrans = this.pubConnection;
        if (publishTrans != null) {
            publishTrans.disableStats();
        }
    }

    /**
     * Passes the zoom value straight to the camera source, with no range check here.
     */
    @Override
    public void setZoom(float zoom) {
        cameraTrackHolder.setZoom(zoom);
    }

    @Override
    public void enableStats() {
        PeerTransport subscribeTrans = subConnection;
        if (subscribeTrans != null) {
            subscribeTrans.enableStats();
        }

        PeerTransport publishTrans = this.pubConnection;
        if (publishTrans != null) {
            publishTrans.enableStats();
        }
    }

    /**
     * The file is opened for reading and writing, created if missing and truncated otherwise.
     * detachFd() gives up the ParcelFileDescriptor's ownership of the descriptor, whose number
     * goes to the factory call together with maxSizeInBytes. An IOException is only logged.
     */
    @Override
    public void startAecDump(String path) {
        try {
            ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(new File(path),
                    ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE);
            int maxSizeInBytes = -1;
            peerConnectionFactory.G(fileDescriptor.detachFd(), maxSizeInBytes);
        } catch (IOException e) {
            Logging.e(TAG, "Can not open aecdump file", e);
        }
    }

    /**
     * Applies the interval to existing transports and always to QosReporter.
     */
    @Override
    public void setStatsInterval(int interval) {
        PeerTransport subscribeTrans = subConnection;
        if (subscribeTrans != null) {
            subscribeTrans.setStatsInterval(interval);
        }

        PeerTransport publishTrans = this.pubConnection;
        if (publishTrans != null) {
            publishTrans.setStatsInterval(interval);
        }

        QosReporter.getInstance().setStatsInterval(interval);
    }

    /**
     * Clears any replacement image before starting, so camera frames flow again. Capture uses the
     * video capture config from the shared options.
     */
    @Override
    public void startCapture() {
        Logging.b(TAG, "startCapture()");
        CameraVideoSource camera = this.cameraTrackHolder;
        if (camera != null) {
            camera.setReplaceImage(null);
            this.cameraTrackHolder.startCapture(options.getVideoCaptureConfig());
        }
    }

    /**
     * Created on first call, bound to the device's audio format at that moment, and reused on
     * later calls.
     */
    @Override
    public AudioMixingManager getAudioMixingManager() {
        if (audioMixingManager == null) {
            audioMixingManager = new AudioMixingManagerImpl(mediaEngine.getAudioFormat(), mediaEngine);
        }
        return audioMixingManager;
    }

    @Override
    public void stopAecDump() {
        peerConnectionFactory.I();
    }

    @Override
    public int getMaxExposureCompensation() {
        return cameraTrackHolder.getMaxExposureCompensation();
    }

    @Override
    public void stopCapture() {
        Logging.b(TAG, "stopCapture()");
        cameraTrackHolder.stopCapture();
    }

    @Override
    public int getMinExposureCompensation() {
        return cameraTrackHolder.getMinExposureCompensation();
    }

    @Override
    public void stopForwardJob(String jobId) {
        // Equivalent to a delayed stop with a delay of 0 ms.
        stopForwardJobDelayed(jobId, 0L);
    }

    @Override
    public ConnectionState getRoomState() {
        return roomState;
    }

    /**
     * Sent as a notify, so no reply is awaited. The delay goes under "delayMillisecond", and "id"
     * is left out for an empty jobId. QosReporter is told only when the notify is actually sent.
     */
    @Override
    public void stopForwardJobDelayed(String jobId, long delayMillisecond) {
        Logging.b(TAG, "stopForwardJob");

        if (isConnected()) {
            JSONObject content = new JSONObject();

            if (!TextUtils.isEmpty(jobId)) {
                JsonUtils.putJsonSafely(content, "id", jobId);
            }

            JsonUtils.putJsonSafely(content, "delayMillisecond", delayMillisecond);

            signaling.sendNotify(SignalMessageType.STOP_FORWARD_JOB, content);
            QosReporter.getInstance().reportStopForwardJob(jobId);
        } else {
            Logging.o(TAG, "skip stopForwardJob, connection hasn't established");
        }
    }

    @Override
    public List<UserInfo> getRemoteUsers() {
        return roomManager.getRemoteUsers();
    }

    @Override
    public void stopMergeStream(String jobId) {
        stopMergeStreamDelayed(jobId, 0L);
    }

    @Override
    public List<Float> getZooms() {
        return cameraTrackHolder.getZooms();
    }

    /**
     * Same shape as stopForwardJobDelayed(), but uses the STOP_MERGE_STREAM message and its own
     * QoS report.
     */
    @Override
    public void stopMergeStreamDelayed(String jobId, long delayMillisecond) {
        Logging.b(TAG, "stopMergeStream");

        if (isConnected()) {
            JSONObject content = new JSONObject();

            if (!TextUtils.isEmpty(jobId)) {
                JsonUtils.putJsonSafely(content, "id", jobId);
            }

            JsonUtils.putJsonSafely(content, "delayMillisecond", delayMillisecond);

            signaling.sendNotify(SignalMessageType.STOP_MERGE_STREAM, content);
            QosReporter.getInstance().reportStopMergeStream(jobId);
        } else {
            Logging.o(TAG, "skip stopMergeStream, connection hasn't established");
        }
    }

    @Override
    public boolean isRunning() {
        return roomManager.isRunning();
    }

    /**
     * The only method that creates the subscribe transport. notifyRemotePublished() also calls it
     * on the main thread when autoSubscribe is on. Unresolvable items are logged and left out.
     */
    @Override
    public void subscribeTracks(List<MediaTrack> trackInfoList) {
        Logging.b(TAG, "subscribeTracks()");

        if (!isConnected()) {
            Logging.d(TAG, "Please invoke joinRoom() first ! Can't subscribe when roomState is not connected");
            return;
        }

        if (trackInfoList == null || trackInfoList.isEmpty()) {
            Logging.o(TAG, "subscribeTracks, trackInfoList null or empty!");
            return;
        }

        List<RemoteTrack> consumers = new ArrayList<>();
        for (MediaTrack trackInfo : trackInfoList) {
            RemoteTrack track = null;
            if (trackInfo instanceof RemoteTrack) {
                track = (RemoteTrack) trackInfo;
            } else {
                String userId = trackInfo.getUserId();
                String trackId = trackInfo.getTrackId();
                RemoteUser user = this.roomManager.getRemoteUser(userId);
                if (user != null) {
                    track = user.getTrack(trackId);
                }
            }
            if (track != null) {
                consumers.add(track);
            } else {
                Logging.o(TAG, "subscribeTracks, can't find track, id : " + trackInfo.getTrackId());
            }
        }

        SubscribeTransport subscribeTrans = getOrCreateSubConnection();
        if (subscribeTrans == null) {
            Logging.d(TAG, "subscribeTracks(), fail to create sub-pc!");
            return;
        }

        subscribeTrans.subscribeTracks(consumers);
    }

    @Override
    public void switchCamera(CameraSwitchCallback callback) {
        cameraTrackHolder.switchCamera(callback);
    }

    /**
     * Proceeds only from IDLE. For example, a second call while CONNECTING is logged and ignored.
     * The room manager then connects, and the resulting state changes come back through
     * RoomEventListener and ConnectionListener.
     */
    @Override
    public void joinRoom(String roomToken, String userData) {
        Logging.b(TAG, "joinRoom()");

        if (roomState != ConnectionState.IDLE) {
            Logging.d(TAG, "join room when room state is " + roomState.name());
            return;
        }

        this.roomToken = roomToken;
        this.userData = userData;
        this.roomManager.joinRoom(roomToken, userData);
    }

    @Override
    public boolean turnLightOff() {
        return cameraTrackHolder.turnLightOff();
    }

    /**
     * Sends a CONTROL request with the kick-out command and the user id under "playerid".
     * KickOutCallback reports the outcome.
     */
    @Override
    public void kickOutUser(final String userId) {
        if (isConnected()) {
            JSONObject arguments = new JSONObject();
            JsonUtils.putJsonSafely(arguments, "command", SignalMessageType.CONTROL_KICK_OUT_USER.getValue());
            JsonUtils.putJsonSafely(arguments, "playerid", userId);
            signaling.sendRequest(SignalMessageType.CONTROL,
                    arguments,
                    new KickOutCallback(userId));
        } else {
            Logging.o(TAG, "skip kickOutUser, connection hasn't established");
        }
    }

    @Override
    public boolean turnLightOn() {
        return cameraTrackHolder.turnLightOn();
    }

    /**
     * The flag is set before the room is asked to leave, so the later signal close produces
     * onRoomLeft. The state is not checked here.
     */
    @Override
    public void leaveRoom() {
        this.leaving = true;
        this.roomManager.leaveRoom(RoomCloseReason.LOCAL);
    }

    /**
     * Passes both master tracks. A missing one is null in the list and is skipped by
     * unPublishTracks().
     */
    @Override
    public void unPublish() {
        Logging.b(TAG, "unPublish()");
        unPublishTracks(Arrays.asList(new MediaTrack[]{
                roomManager.findLocalTrack(MediaKind.AUDIO, true),
                roomManager.findLocalTrack(MediaKind.VIDEO, true)}));
    }

    @Override
    public void manualFocus(float x, float y, int viewWidth, int viewHeight) {
        this.cameraTrackHolder.manualFocus(x, y, viewWidth, viewHeight);
    }

    @Override
    public void unPublishAudio() {
        Logging.b(TAG, "unPublishAudio()");
        unPublishTracks(Collections.singletonList(roomManager.findLocalTrack(MediaKind.AUDIO, true)));
    }

    /**
     * Acts on the master audio track only. The mute flag is set even if muteTracks() later finds
     * no publish transport.
     */
    @Override
    public void muteLocalAudio(boolean muted) {
        Logging.b(TAG, "muteLocalAudio() " + muted);

        MediaTrack target = roomManager.findLocalTrack(MediaKind.AUDIO, true);
        if (target == null) {
            Logging.o(TAG, "mute local audio error, can't find master audio track!!");
            return;
        }

        target.setMuted(muted);
        muteTracks(Collections.singletonList(target));
    }

    /**
     * Every item is looked up again by track id, including LocalTrack instances. Null entries and
     * entries with an empty id are skipped. There is no connection check, and only an existing
     * publish transport is used.
     */
    @Override
    public void unPublishTracks(List<MediaTrack> trackInfoList) {
        Logging.b(TAG, "unPublishTracks()");

        if (trackInfoList == null || trackInfoList.isEmpty()) {
            Logging.o(TAG, "unPublishTracks(), trackInfoList null or empty!");
            return;
        }

        List<LocalTrack> producers = new ArrayList<>();
        for (MediaTrack trackInfo : trackInfoList) {
            if (trackInfo == null) {
                continue;
            }

            if (TextUtils.isEmpty(trackInfo.getTrackId())) {
                Logging.o(TAG, "unPublishTracks(), skip item, it's trackId null or empty!");
                continue;
            }

            LocalTrack trackFound = roomManager.findLocalTrackById(trackInfo.getTrackId());
            if (trackFound != null) {
                producers.add(trackFound);
            } else {
                Logging.o(TAG, "unPublishTracks(), can't find related track, id : " + trackInfo.getTrackId());
            }
        }

        PublishTransport publishTrans = this.pubConnection;
        if (publishTrans == null) {
            Logging.d(TAG, "unPublishTracks(), fail to get pub-pc!");
            return;
        }

        publishTrans.unpublishTracks(producers);
    }

    /**
     * The start time is captured when the callback is built, just before the request goes out, so
     * QosReporter gets the request's duration.
     */
    public class ForwardJobCallback implements RpcCallback {
        private long startTime = System.currentTimeMillis();

        private void notifyJobCreated(String jobId) {
            if (listener != null) {
                listener.onCreateForwardJobSuccess(jobId);
            }
        }

        @Override
        public void onResult(@NonNull SignalMessageType msgType, @NonNull ErrorResult result, JSONObject responseJson) {
            QosReporter.getInstance().reportCreateForwardJob(startTime, System.currentTimeMillis(), "", result);
            if (result.getCode() != 0) {
                Logging.o(TAG, "CreateForwardJob fail: " + result.toString());
                notifyError(result);
                return;
            }

            // optString() returns an empty string when "id" is missing, so the listener may
            // receive an empty job id.
            String jobId = responseJson.optString("id");
            mainHandler.post(() -> this.notifyJobCreated(jobId));
        }
    }

    /**
     * Only failures are acted on. A successful layout update produces no callback.
     */
    public class MergeLayoutCallback implements RpcCallback {
        private MergeLayoutCallback() {}

        @Override
        public void onResult(@NonNull SignalMessageType msgType, @NonNull ErrorResult result, @NonNull JSONObject responseJson) {
            if (result.getCode() != 0) {
                Logging.o(TAG, "SetMergeStreamLayouts fail: " + result.toString());
                notifyError(result);
            }
        }
    }

    /**
     * Times the merge job request, reports it, then posts the returned id on success or forwards
     * the error.
     */
    public class MergeJobCallback implements RpcCallback {
        private long startTime = System.currentTimeMillis();

        private void notifyJobCreated(String jobId) {
            if (listener != null) {
                listener.onCreateMergeJobSuccess(jobId);
            }
        }

        @Override
        public void onResult(@NonNull SignalMessageType msgType, @NonNull ErrorResult result, @NonNull JSONObject responseJson) {
            QosReporter.getInstance().reportCreateMergeJob(startTime, System.currentTimeMillis(), "", result);
            if (result.getCode() != 0) {
                Logging.o(TAG, "CreateMergeJob fail: " + result.toString());
                notifyError(result);
                return;
            }

            String mergeJobId = responseJson.optString("id");
            mainHandler.post(() -> this.notifyJobCreated(mergeJobId));
        }
    }

    /**
     * Reports the outcome for the given user id. On success it checks that the reply's "command"
     * is the kick-out command. An empty command is logged as an error message, and any other
     * command is ignored.
     */
    public class KickOutCallback implements RpcCallback {
        private long startTime = System.currentTimeMillis();
        private String playerId;

        public KickOutCallback(String playerId) {
            this.playerId = playerId;
        }

        @Override
        public void onResult(@NonNull SignalMessageType msgType, @NonNull ErrorResult result, @NonNull JSONObject responseJson) {
            QosReporter.getInstance().reportKickOutUser(playerId, startTime, result);
            if (result.getCode() != 0) {
                Logging.o(TAG, "KickOutUser fail: " + result.toString());
                notifyError(result);
                return;
            }

            String methodName = responseJson.optString("command");
            if (methodName.isEmpty()) {
                Logging.d(TAG, "Error message: " + responseJson);
                return;
            }

            if (!methodName.equals(SignalMessageType.CONTROL_KICK_OUT_USER.getValue())) {
                return;
            }

            Logging.k(TAG, "kick out user: " + responseJson.optString("playerid") + ", done");
        }
    }

    /**
     * Routes media source errors into notifyError(), so they are reported and reach the listener
     * like room errors.
     */
    public class SourceErrorCallback implements ErrorCallback {
        private SourceErrorCallback() {}

        @Override
        public void onError(@NonNull ErrorResult result) {
            notifyError(result);
        }
    }

    /**
     * Posts each route change to the listener on the main thread and reports the route value to
     * QosReporter.
     */
    public class AudioDeviceCallback implements AudioDeviceListener {
        private AudioDeviceCallback() {}

        private void notifyAudioRouteChanged(AudioRoute route) {
            if (listener != null) {
                listener.onAudioRouteChanged(route);
            }
        }

        @Override
        public void onAudioRouteChanged(AudioRoute route) {
            mainHandler.post(() -> this.notifyAudioRouteChanged(route));
            QosReporter.getInstance().reportAudioRoute(true, route.value());
        }
    }

    // room events arrive off the main thread; listener callbacks are posted to it
    public class RoomEventListener implements RemotePeerListener {
        private RoomEventListener() {}

        private void notifyRemoteUserLeft(RemoteUser user) {
            if (listener != null) {
                listener.onRemoteUserLeft(user.getUserId());
            }
        }

        private void notifySubscribedTracksUpdated(String userId, List<MediaTrack> tracks) {
            if (listener != null) {
                listener.onSubscribedTracksUpdated(userId, tracks);
            }
        }

        private void notifyRemoteUserJoined(RemoteUser user) {
            if (listener != null) {
                listener.onRemoteUserJoined(user.getUserId(), user.getUserData());
            }
        }

        private void notifyRemoteUnpublished(String userId, List<MediaTrack> tracks) {
            if (listener != null) {
                listener.onRemoteUnpublished(userId, tracks);
            }
        }

        private void notifyMetaEntries(List<MetaEntry> entries) {
            if (listener != null) {
                for (MetaEntry entry : entries) {
                    listener.onMetaEntryReceived(entry);
                }
            }
        }

        private void notifyRemoteTracksMuted(String userId, List<MediaTrack> tracks) {
            if (listener != null) {
                listener.onRemoteTracksMuted(userId, tracks);
            }
        }

        private void notifyTrackStatsReceived(List<TrackStats> stats) {
            if (listener != null) {
                listener.onTrackStatsReceived(stats);
            }
        }

        /**
         * Runs on the main thread. The listener is told first, then the same tracks are subscribed
         * if autoSubscribe is on at that moment.
         */
        private void notifyRemotePublished(String userId, List<MediaTrack> tracks) {
            if (listener != null) {
                listener.onRemotePublished(userId, tracks);
            }
            if (autoSubscribe) {
                subscribeTracks(tracks);
            }
        }

        private void notifyLocalPublished(List<MediaTrack> tracks) {
            if (listener != null) {
                listener.onLocalPublished(tracks);
            }
        }

        // destroys tracks created by publish() once they are no longer published
        private void removeCreatedTracks(@NonNull List<MediaTrack> trackInfos) {
            for (MediaTrack trackInfo : trackInfos) {
                if (!(trackInfo instanceof LocalTrack)) {
                    continue;
                }

                LocalTrack localTrack = (LocalTrack) trackInfo;
                String localId = localTrack.getLocalId();
                // Only tracks this engine created are destroyed. Removing the entry afterwards
                // stops onRoomClosed() from destroying the same track again.
                if (createdTracks.containsKey(localId)) {
                    roomManager.destroyLocalTrack(localTrack);
                    createdTracks.remove(localId);
                }
            }
        }

        private void notifyTrackStatsUpdated(TrackStats stats) {
            if (listener != null) {
                listener.onTrackStatsUpdated(stats);
            }
        }

        private void notifyKickedOut(String userId) {
            if (listener != null) {
                listener.onKickedOut(userId);
            }
        }

        private void notifyRemoteUserReconnected(RemoteUser user) {
            if (listener != null) {
                listener.onRemoteUserReconnected(user.getUserId());
            }
        }

        private void notifyRemoteUserReconnecting(RemoteUser user) {
            if (listener != null) {
                listener.onRemoteUserReconnecting(user.getUserId());
            }
        }

        private void notifySubscribed(String userId, List<MediaTrack> tracks) {
            if (listener != null) {
                listener.onSubscribed(userId, tracks);
            }
        }

        @Override
        public void onRoomConnecting() {
            updateRoomState(ConnectionState.CONNECTING);
        }

        /**
         * Coming from RECONNECTING, the state becomes RECONNECTED, otherwise CONNECTED. In both
         * cases isConnected() turns true before any existing transport is told the room is
         * connected.
         */
        @Override
        public void onRoomConnected() {
            if (roomState == ConnectionState.RECONNECTING) {
                updateRoomState(ConnectionState.RECONNECTED);
            } else {
                updateRoomState(ConnectionState.CONNECTED);
            }

            if (pubConnection != null) {
                pubConnection.onRoomConnected();
            }

            if (subConnection != null) {
                subConnection.onRoomConnected();
            }
        }

        @Override
        public void onMetaEntriesReceived(List<MetaEntry> entries) {
            mainHandler.post(() -> this.notifyMetaEntries(entries));
        }

        @Override
        public void onTrackStatsReceived(List<TrackStats> stats) {
            mainHandler.post(() -> this.notifyTrackStatsReceived(stats));
        }

        /**
         * Only logs. The listener gets no callback for local mutes.
         */
        @Override
        public void onLocalTracksMuted(@NonNull List<MediaTrack> trackInfos) {
            Logging.b(TAG, "onMuteLocalTracks()");
        }

        /**
         * Runs on the calling thread, not the main thread. Created tracks are cleaned up, and the
         * listener gets no callback.
         */
        @Override
        public void onLocalUnpublished(@NonNull List<MediaTrack> trackInfos) {
            Logging.b(TAG, "onLocalUnPublished()");
            removeCreatedTracks(trackInfos);
        }

        @Override
        public void onTrackStatsUpdated(TrackStats stats) {
            mainHandler.post(() -> this.notifyTrackStatsUpdated(stats));
        }

        @Override
        public void onRemoteUserReconnecting(@NonNull RemoteUser user) {
            mainHandler.post(() -> this.notifyRemoteUserReconnecting(user));
        }

        @Override
        public void onRemoteUnpublished(@NonNull String userId, @NonNull List<MediaTrack> tracks) {
            mainHandler.post(() -> this.notifyRemoteUnpublished(userId, tracks));
        }

        /**
         * Codes 20103 and 20111 drop the state to IDLE with that code and message. Every error,
         * including these, is then reported and forwarded.
         */
        @Override
        public void onError(@NonNull ErrorResult error) {
            if (error.getCode() == 20103) {
                updateRoomStateWithError(ConnectionState.IDLE, error.getCode(), error.getMessage());
            } else if (error.getCode() == 20111) {
                updateRoomStateWithError(ConnectionState.IDLE, error.getCode(), error.getMessage());
            }
            notifyError(error);
        }

        @Override
        public void onRemoteUserLeft(@NonNull RemoteUser user) {
            mainHandler.post(() -> this.notifyRemoteUserLeft(user));
        }

        @Override
        public void onRemoteTracksMuted(@NonNull String userId, @NonNull List<MediaTrack> tracks) {
            mainHandler.post(() -> this.notifyRemoteTracksMuted(userId, tracks));
        }

        @Override
        public void onRemotePublished(@NonNull String userId, @NonNull List<MediaTrack> tracks) {
            mainHandler.post(() -> this.notifyRemotePublished(userId, tracks));
        }

        @Override
        public void onRemoteUserReconnected(@NonNull RemoteUser user) {
            mainHandler.post(() -> this.notifyRemoteUserReconnected(user));
        }

        /**
         * Drops both transports so the next session creates new ones, destroys every track created
         * by publish(), and stops mixing. roomState is not changed here;
         * ConnectionListener.onClosed() moves it to IDLE.
         */
        @Override
        public void onRoomClosed(RoomCloseReason reason) {
            Logging.b(TAG, "onRoomClosed : " + reason.name());
            pubConnection = null;
            subConnection = null;

            for (LocalTrack track : createdTracks.values()) {
                roomManager.destroyLocalTrack(track);
            }
            createdTracks.clear();

            if (audioMixingManager != null) {
                audioMixingManager.stop();
            }
        }

        @Override
        public void onRemoteUserJoined(@NonNull RemoteUser user) {
            mainHandler.post(() -> this.notifyRemoteUserJoined(user));
        }

        @Override
        public void onSubscribed(String userId, List<MediaTrack> tracks) {
            mainHandler.post(() -> this.notifySubscribed(userId, tracks));
        }

        @Override
        public void onSubscribedTracksUpdated(@NonNull String userId, @NonNull List<MediaTrack> tracks) {
            mainHandler.post(() -> this.notifySubscribedTracksUpdated(userId, tracks));
        }

        @Override
        public void onLocalPublished(@NonNull List<MediaTrack> trackInfos) {
            mainHandler.post(() -> this.notifyLocalPublished(trackInfos));
        }

        @Override
        public void onRemoteTrackAdded(String userId, MediaStreamTrack track) {
            Logging.b(TAG, "remote media track added " + track.f());
        }

        @Override
        public void onKickedOut(String userId) {
            mainHandler.post(() -> this.notifyKickedOut(userId));
        }

        /**
         * Tracks created by publish() that failed to publish are destroyed here in the same way as
         * unpublished ones.
         */
        @Override
        public void onLocalPublishFailed(@NonNull List<MediaTrack> trackInfos) {
            Logging.b(TAG, "onLocalPublishedFailed()");
            removeCreatedTracks(trackInfos);
        }

        @Override
        public void onTransportReady(String transportId) {
            Logging.b(TAG, "transport ready, id " + transportId);
        }
    }

    /**
     * Maps signal client events onto room state. Only a signal close after leaveRoom() produces
     * onRoomLeft.
     */
    public class ConnectionListener implements SignalClientListener {
        private ConnectionListener() {}

        private void notifyRoomLeft() {
            if (listener != null) {
                listener.onRoomLeft();
            }
        }

        /**
         * Authentication with the room starts only once the signal connection is open.
         */
        @Override
        public void onConnected() {
            roomManager.authenticate();
        }

        /**
         * Any close moves the state to IDLE with the close code and reason. A close the engine did
         * not request produces only that state change.
         */
        @Override
        public void onClosed(int code, String reason) {
            updateRoomStateWithError(ConnectionState.IDLE, code, reason);
            if (leaving) {
                leaving = false;
                mainHandler.post(this::notifyRoomLeft);
            }
        }

        /**
         * Codes 20110 and 20100 drop the state to IDLE with the original code, but the listener
         * receives them as 20111. Other errors are forwarded as they are, and the state stays
         * unchanged.
         */
        @Override
        public void onError(@NonNull ErrorResult error) {
            if (error.getCode() == 20110) {
                updateRoomStateWithError(ConnectionState.IDLE, error.getCode(), error.getMessage());
                Logging.d(TAG, "sdk inner error, " + error.toString());
                notifyError(new ErrorResult(20111, error.getMessage()));
            } else if (error.getCode() == 20100) {
                updateRoomStateWithError(ConnectionState.IDLE, error.getCode(), error.getMessage());
                Logging.d(TAG, "sdk inner error, " + error.toString());
                notifyError(new ErrorResult(20111, error.getMessage()));
            } else {
                notifyError(error);
            }
        }

        /**
         * While RECONNECTING, isConnected() is false, so publish and subscribe calls are refused
         * until onRoomConnected() sets RECONNECTED.
         */
        @Override
        public void onReconnecting(int code, String msg) {
            updateRoomStateWithError(ConnectionState.RECONNECTING, code, msg);
        }
    }
}
