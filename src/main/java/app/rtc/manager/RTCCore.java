/*
 * Runs a room's WebRTC session on one private handler thread. initialize builds the factory, then
 * a PeerConnectionManager and a MediaManagerCore around it, and reports onInitialized; camera
 * opening, offers through CreateOfferTask, answers through ProcessAnswerTask, closing and dispose
 * are all posted to that same thread, so they run in the order requested. Media and camera calls
 * forward directly to MediaManagerCore and rely on initialize having run, since mediaManager is
 * null until then. A static lock keeps factory creation and dispose from overlapping across
 * instances.
 */
package app.rtc.manager;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import camera.control.CameraStateListener;
import rtc.core.LogSettings;
import rtc.core.MuteCallback;
import rtc.core.RoomConfig;
import video.sink.GatedVideoSink;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import o.f.f1;
import o.f.g1;
import o.f.j1;
import o.f.c4.a_2;

import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public class RTCCore {
    private static final String TAG = RTCCore.class.getSimpleName();

    /**
     * Shared by every instance; taken in createPeerConnectionFactory and in the dispose task.
     */
    private static Object lock = new Object();
    /**
     * Static, so all instances add to and clear the same list; closeAllConnections empties it.
     */
    private static LinkedList<PeerConnection.IceServer> iceServers;
    private RoomConfig settings;

    private PeerConnectionFactory factory;
    private PeerConnectionManager connectionManager;
    private MediaManagerCore mediaManager;
    private Context context;
    private GatedVideoSink eventCallback;
    private PeerEventListener eventListener;
    private CameraStateListener cameraListener;
    private Handler handler;

    private PeerConnectionFactory.Options factoryOptions = null;
    private j1.a_2 eglContext;
    private boolean initialized = false;

    public RTCCore(Context context, RoomConfig settings, GatedVideoSink callback,
                   PeerEventListener peerEventListener,
                   CameraStateListener callListener) {
        this.context = context;
        eventCallback = callback;
        eventListener = peerEventListener;
        cameraListener = callListener;
        this.settings = settings;
        // Replaces the static list, so servers added through addIceServer before this point are
        // lost; addIceServer has to follow construction.
        iceServers = new LinkedList<>();

        HandlerThread ht = new HandlerThread(RTCCore.class.getSimpleName());
        ht.start();
        handler = new Handler(ht.getLooper());
    }

    /**
     * Static accessors and setters like this let the posted Runnables and inner tasks reach
     * private state of the given instance.
     */
    public static CameraStateListener getCameraListener(RTCCore r) {
        return r.cameraListener;
    }

    public static void addIceServer(String url) {
        iceServers.add(new PeerConnection.IceServer(url));
    }

    public static MediaManagerCore getMediaManager(RTCCore r) {
        return r.mediaManager;
    }

    public static PeerEventListener getEventListener(RTCCore r) {
        return r.eventListener;
    }

    public static boolean runOpenCamera(RTCCore r) {
        return r.openCameraAndStart();
    }

    public static PeerConnectionManager getConnectionManager(RTCCore r) {
        return r.connectionManager;
    }

    public static Handler getHandler(RTCCore r) {
        return r.handler;
    }

    public static LinkedList getIceServers() {
        return iceServers;
    }

    public static Object getLock() {
        return lock;
    }

    /**
     * Returns true whenever it asked for a stream, even if createLocalStream returned early
     * without one, so callers check getLocalStream again as getOrCreateConnection does.
     */
    private boolean createLocalStreamIfNeeded() {
        if (mediaManager != null && mediaManager.getLocalStream() == null) {
            mediaManager.createLocalStream();
            return true;
        }
        return false;
    }

    /**
     * openCamera runs synchronously on this thread with eglContext as the frame context, and the
     * capture start is then queued on the media manager's thread, so it runs after the capturer
     * exists.
     */
    private boolean openCameraAndStart() {
        if (mediaManager != null) {
            mediaManager.openCamera(eglContext, eventCallback);
            mediaManager.startCaptureAsync();
            return true;
        }
        return false;
    }

    public static Context getContext(RTCCore r) {
        return r.context;
    }

    public static MediaManagerCore setMediaManager(RTCCore r, MediaManagerCore m) {
        r.mediaManager = m;
        return m;
    }

    public static PeerConnectionManager setConnectionManager(RTCCore r, PeerConnectionManager cm) {
        r.connectionManager = cm;
        return cm;
    }

    public static j1.a_2 setEglContext(RTCCore r, j1.a_2 b) {
        r.eglContext = b;
        return b;
    }

    public static PeerConnectionFactory setFactory(RTCCore r, PeerConnectionFactory f) {
        r.factory = f;
        return f;
    }

    /**
     * Holds the static lock so no dispose task runs its teardown while a factory is being built.
     * The field-trial string always enables VideoFrameEmit and appends the resolution trial when
     * configured, giving
     * "VideoFrameEmit/Enabled/WebRTC-Video-MaintainResolutionDegradation/Enabled/" in that case.
     */
    private void createPeerConnectionFactory(final Context context, final a_2 moduleHolder) {
        synchronized (lock) {
            Logging.k(TAG, "Peer connection factory creating...");
            String field_trials = "";
            field_trials += "VideoFrameEmit/Enabled/";

            if (settings.isResolutionMaintained()) {
                field_trials += "WebRTC-Video-MaintainResolutionDegradation/Enabled/";
            }

            PeerConnectionFactory.InitializationOptions initializationOptions =
                    PeerConnectionFactory.InitializationOptions.a(context)
                            .b(false)
                            .c(field_trials)
                            .a();
            PeerConnectionFactory.w(initializationOptions);

            PeerConnectionFactory.Builder builder = PeerConnectionFactory.c();
            // f1 and g1 are built from eglContext, which the initialize task sets before calling
            // here.
            if (settings.isCustomCodecsEnabled()) {
                builder.j(new f1(eglContext));
                builder.k(new g1(eglContext, false, false));
            }
            builder.c(moduleHolder);

            builder.i(factoryOptions);

            factory = builder.a();

            Logging.k(TAG, "Peer connection factory created.");

            // The LogSettings level's ordinal indexes Logging.b_2.values(), so both enums must
            // list levels in the same order; an ordinal past the end throws
            // ArrayIndexOutOfBoundsException.
            Logging.h(Logging.b_2.values()[LogSettings.getLogLevel().ordinal()]);
        }
    }

    public static void runCreateFactory(RTCCore rtcCore, Context context1, a_2 moduleHolder) {
        rtcCore.createPeerConnectionFactory(context1, moduleHolder);
    }

    public static boolean setInitialized(RTCCore rtcCore, boolean b) {
        rtcCore.initialized = b;
        return b;
    }

    public static RoomConfig getSettings(RTCCore r) {
        return r.settings;
    }

    public static PeerConnectionFactory getFactory(RTCCore r) {
        return r.factory;
    }

    /**
     * Checks first because PeerConnectionManager.closeConnection calls close on whatever remove
     * returns; an unknown id is ignored. Runs on the calling thread, not posted.
     */
    public synchronized void closeConnection(String peerConnectionId) {
        RtcPeerConnection pc = connectionManager.getConnection(peerConnectionId);
        if (pc == null) {
            return;
        }
        connectionManager.closeConnection(peerConnectionId);
    }

    /**
     * mediaManager is null until the initialize task has run, so this and the other direct
     * forwards below need initialize to have completed.
     */
    public void setAudioMuted(boolean mute) {
        mediaManager.setAudioMuted(mute);
    }

    public boolean isFocusSupported() {
        return mediaManager.isFocusSupported();
    }

    public int getMaxExposureCompensation() {
        return mediaManager.getMaxExposureCompensation();
    }

    public int getMinExposureCompensation() {
        return mediaManager.getMinExposureCompensation();
    }

    public List<Float> getZooms() {
        return mediaManager.getZooms();
    }

    /**
     * Returns at once if initialize has not yet set the connection manager. Otherwise the posted
     * task closes every connection, empties the static ICE server list shared with other
     * instances, so servers must be added again before new connections, and then calls onClosed.
     */
    public synchronized void closeAllConnections() {
        if (connectionManager == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                RTCCore.getConnectionManager(RTCCore.this).closeAll();
                RTCCore.getIceServers().clear();
                RTCCore.getEventListener(RTCCore.this).onClosed();
            }
        });
    }

    /**
     * The posted task quits this looper first, so tasks queued behind it never run and later posts
     * are refused, while the running task finishes. Under the static lock it closes connections,
     * releases media, calls factory.s, drops all three references and calls the static J and F.
     * Each reference is used without a null check, so initialize must have completed.
     */
    public synchronized void dispose() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (RTCCore.getLock()) {
                    Logging.k(TAG, "RTCCore closing...");
                    getHandler(RTCCore.this).getLooper().quit();
                    getConnectionManager(RTCCore.this).closeAll();
                    getMediaManager(RTCCore.this).release();
                    getFactory(RTCCore.this).s();
                    setConnectionManager(RTCCore.this, null);
                    setMediaManager(RTCCore.this, null);
                    setFactory(RTCCore.this, null);
                    PeerConnectionFactory.J();

                    PeerConnectionFactory.F();
                    Logging.k(TAG, "RTCCore closed");
                }
            }
        });
    }

    /**
     * Matches on the user id that CreateOfferTask stores, not on the connection id that keys the
     * map, so hasConnection tells whether any connection belongs to that user. Connections without
     * a user id are skipped and the first match wins.
     */
    public RtcPeerConnection findConnection(final String connectionID) {
        if (connectionManager == null) {
            return null;
        }
        Collection<RtcPeerConnection> connections = connectionManager.getAllConnections();
        RtcPeerConnection conn = null;
        if (connections != null) {
            for (RtcPeerConnection connection : connections) {
                if (connection != null && connection.getUserId() != null) {
                    if (connection.getUserId().equals(connectionID)) {
                        conn = connection;
                        break;
                    }
                }
            }
        }

        return conn;
    }

    /**
     * Looks up by connection id. Constraints are recreated only while no local stream exists, so
     * once a stream is made they stay fixed. An existing connection is returned unchanged, so
     * withLocalStream only matters for a new one; null comes back for a null id or when the
     * manager refuses to create one.
     */
    public RtcPeerConnection getOrCreateConnection(String uuid, boolean withLocalStream, boolean hasAudio, boolean hasVideo) {
        if (uuid == null) {
            Logging.d(TAG, "error: connection id is null!");
            return null;
        }

        if (mediaManager.getLocalStream() == null) {
            mediaManager.createConstraints(hasAudio, hasVideo);
        }
        if (withLocalStream) {
            createLocalStreamIfNeeded();
        }

        RtcPeerConnection connection;
        if ((connection = connectionManager.getConnection(uuid)) == null) {
            connection = connectionManager.createConnection(iceServers, mediaManager.getConstraints(), uuid);
            if (connection == null) {
                return null;
            }
            // Set on the new connection before its stream is added and before any offer is started
            // on it.
            connection.setListener(eventListener);
            if (withLocalStream) {
                if (mediaManager.getLocalStream() != null) {
                    connection.addLocalStream(mediaManager.getLocalStream());
                }
            }
        }
        return connection;
    }

    public void setZoom(final float ratio) {
        mediaManager.setZoom(ratio);
    }

    public void manualFocus(final float delta1,
                            final float delta2,
                            final int previewViewWidth,
                            final int previewViewHeight) {
        mediaManager.manualFocus(delta1, delta2, previewViewWidth, previewViewHeight);
    }

    public void setExposureCompensation(final int exposureCompensation) {
        mediaManager.setExposureCompensation(exposureCompensation);
    }

    public void setCameraEventObserver(MuteCallback callback) {
        mediaManager.setCameraEventObserver(callback);
    }

    /**
     * The connection id keys the map; the user id is stored on the connection for findConnection.
     */
    public void createConnectionAsync(String userId, String connectionId,
                                      boolean withLocalStream,
                                      boolean hasAudio, boolean hasVideo) {
        handler.post(new CreateOfferTask(userId, connectionId, withLocalStream, hasAudio, hasVideo));
    }

    /**
     * Order matters inside the task: eglContext first because the codec factories read it, the
     * factory before both managers because they keep the reference they are given, and
     * onInitialized last, on this thread.
     */
    public synchronized void initialize(final j1.a_2 eglContext, final a_2 moduleHolder) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                setEglContext(RTCCore.this, eglContext);
                runCreateFactory(RTCCore.this, getContext(RTCCore.this), moduleHolder);

                setConnectionManager(RTCCore.this, new PeerConnectionManager(getSettings(RTCCore.this), getFactory(RTCCore.this)));
                setMediaManager(RTCCore.this, new MediaManagerCore(getContext(RTCCore.this), getSettings(RTCCore.this), getFactory(RTCCore.this)));
                getMediaManager(RTCCore.this).setCameraListener(getCameraListener(RTCCore.this));
                setInitialized(RTCCore.this, true);

                getEventListener(RTCCore.this).onInitialized();

                Logging.k(TAG, "RTCCore initialized!");
            }
        });
    }

    /**
     * Runs on the caller's thread, not posted; a candidate for an unknown id is dropped.
     */
    public void addIceCandidate(IceCandidate candidate, String connectionID) {
        RtcPeerConnection connection = connectionManager.getConnection(connectionID);
        if (connection != null) {
            connection.addIceCandidate(candidate);
        }
    }

    /**
     * Posted, so an answer for a connection whose CreateOfferTask was queued earlier finds that
     * connection.
     */
    public void setRemoteDescription(SessionDescription sdp, String connectionID) {
        handler.post(new ProcessAnswerTask(sdp, connectionID));
    }

    public boolean hasConnection(String id) {
        return findConnection(id) != null;
    }

    public void setMirror(boolean mirror) {
        mediaManager.setMirror(mirror);
    }

    public void onVideoFrame(byte[] frame, int w, int h, int degree, long ts) {
        mediaManager.onVideoFrame(frame, w, h, degree, ts);
    }

    // Opens the capturer and starts capturing on the core thread.
    public boolean openCameraAsync() {
        // True only means the open was queued; whether a capturer was built is not reported.
        if (mediaManager != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    runOpenCamera(RTCCore.this);
                }
            });
            return true;
        }
        return false;
    }

    public void setVideoMuted(boolean mute) {
        mediaManager.setVideoMuted(mute);
    }

    public boolean isZoomSupported() {
        return mediaManager.isZoomSupported();
    }

    /**
     * Drives one outgoing offer on the core thread and serves as observer for both steps. run gets
     * or creates the connection, tags it with the user id and calls createOffer with itself; m
     * rewrites the returned description and posts J with itself; q then posts onLocalDescription.
     * e and p forward their strings to onMessage.
     */
    public class CreateOfferTask implements Runnable, SdpObserver {
        private String peerId;
        private String userId;
        private boolean withLocalStream;
        private boolean offerAudio;
        private boolean offerVideo;
        /**
         * Holds the rewritten description from m, so onLocalDescription reports what was set
         * locally rather than the unmodified offer.
         */
        private SessionDescription localSdp;

        private RtcPeerConnection connection;

        private CreateOfferTask(String userId, String peerId,
                                boolean withLocalStream,
                                boolean hasAudio,
                                boolean hasVideo) {
            this.peerId = peerId;
            this.userId = userId;
            this.withLocalStream = withLocalStream;
            offerAudio = hasAudio;
            offerVideo = hasVideo;
        }

        public static RtcPeerConnection getConnection(CreateOfferTask r) {
            return r.connection;
        }

        public static SessionDescription getLocalSdp(CreateOfferTask r) {
            return r.localSdp;
        }

        @Override
        public void e(String s) {
            if (getEventListener(RTCCore.this) != null) {
                getEventListener(RTCCore.this).onMessage(s, connection);
            }
        }

        @Override
        public void m(final SessionDescription eventDescription) {
            assert (localSdp != null);
            // H264 is preferred in the SDP text when video is enabled, and a positive audio
            // bitrate is written in; the rebuilt description keeps the original type a.
            String sdp = eventDescription.b;
            if (getSettings(RTCCore.this).isVideoEnabled()) {
                sdp = RtcPeerConnection.preferCodec(sdp, "H264", false);
            }
            if (getSettings(RTCCore.this).getAudioBitrate() > 0) {
                sdp = RtcPeerConnection.setAudioBitrate(sdp, getSettings(RTCCore.this).getAudioBitrate());
            }
            localSdp = new SessionDescription(eventDescription.a, sdp);
            final SessionDescription sdpToSet = localSdp;
            // Setting the local description is posted back to the core thread; a null connection
            // or PeerConnection skips it.
            getHandler(RTCCore.this).post(new Runnable() {
                @Override
                public void run() {
                    if (getConnection(CreateOfferTask.this) == null) {
                        return;
                    }
                    if (getConnection(CreateOfferTask.this).getPeerConnection() != null) {
                        Logging.k(TAG, "Set local SDP from " + sdpToSet.a);
                        getConnection(CreateOfferTask.this).getPeerConnection().J(CreateOfferTask.this, sdpToSet);
                    }
                }
            });
        }

        @Override
        public void p(String s) {
            if (getEventListener(RTCCore.this) != null) {
                getEventListener(RTCCore.this).onMessage(s, connection);
            }
        }

        @Override
        public void q() {
            // Also posted, and skipped when the connection or its PeerConnection is null, in which
            // case the listener hears nothing.
            getHandler(RTCCore.this).post(new Runnable() {
                @Override
                public void run() {
                    if (getConnection(CreateOfferTask.this) == null) {
                        return;
                    }
                    if (getConnection(CreateOfferTask.this).getPeerConnection() != null) {
                        Logging.k(TAG, "Local SDP set succesfully");
                        if (getEventListener(RTCCore.this) != null) {
                            getEventListener(RTCCore.this).onLocalDescription(getLocalSdp(CreateOfferTask.this), getConnection(CreateOfferTask.this));
                        }
                    }
                }
            });
        }

        @Override
        public void run() {
            connection = getOrCreateConnection(peerId, withLocalStream, offerAudio, offerVideo);
            if (connection != null) {
                connection.setUserId(userId);

                // Create outbound connection
                connection.createOffer(this, getMediaManager(RTCCore.this).createOfferConstraints(offerAudio, offerVideo));
            }
        }
    }

    /**
     * Applies a remote description to an existing connection on the core thread. run passes itself
     * to setRemoteDescription, and q then posts addPendingCandidates, so those candidates are
     * added only after q has been called. p forwards its string to onMessage; e and m do nothing.
     */
    public class ProcessAnswerTask implements Runnable, SdpObserver {
        private SessionDescription description;
        private String peerId;
        private RtcPeerConnection connection;

        public ProcessAnswerTask(SessionDescription sdp, String peerConnectionID) {
            peerId = peerConnectionID;
            description = sdp;
        }

        public static RtcPeerConnection getConnection(ProcessAnswerTask r) {
            return r.connection;
        }

        @Override
        public void p(String s) {
            if (getEventListener(RTCCore.this) != null) {
                getEventListener(RTCCore.this).onMessage(s, connection);
            }
        }

        @Override
        public void q() {
            getHandler(RTCCore.this).post(new Runnable() {
                @Override
                public void run() {
                    if (getConnection(ProcessAnswerTask.this) == null) {
                        return;
                    }
                    Logging.k(TAG, "Remote SDP set successfully");
                    getConnection(ProcessAnswerTask.this).addPendingCandidates();
                }
            });
        }

        @Override
        public void e(String s) {
        }

        @Override
        public void m(SessionDescription eventDescription) {
        }

        @Override
        public void run() {
            // Looked up when the task runs, not when it was posted; a missing id only logs.
            connection = getConnectionManager(RTCCore.this).getConnection(peerId);
            if (connection != null) {
                connection.setRemoteDescription(this, description);
            } else {
                Logging.d(TAG, "ProcessAnswerTask(). Connection for id " + peerId + " cannot be found!");
            }
        }
    }
}
