/*
 * Manages one room session on top of a signaling client. A private handler thread runs joining,
 * token fetch, authentication and every signaling event in turn, so these steps never overlap. A
 * successful AUTH reply brings the server's view of the room: remote players, their tracks, and
 * the state of our own published tracks. This class reconciles that view with local state and then
 * applies live events (player in or out, tracks added, removed or muted, messages, QoS) to the
 * remote-player map. Transports created here feed events back through an inner callback.
 * Everything reaches the optional RemotePeerListener.
 */
package app.rtc.peer;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.media.listener.PublishTransport;
import app.media.listener.RtcConnection;
import app.media.listener.RtcSubTransport;
import app.media.listener.TrackEventListener;
import app.rtc.capture.MediaTrackSource;
import app.rtc.qos.ErrorReporter;
import app.rtc.signal.RpcCallback;
import app.rtc.signal.RpcMessageListener;
import app.rtc.signal.SignalClient;
import app.rtc.signal.SignalMessageType;
import i.q.b.b.engine.EndpointType;
import i.q.b.b.engine.ErrorResult;
import i.q.b.b.engine.RtcDevice;
import rtc.core.MediaKind;
import rtc.core.MediaTrack;
import rtc.core.MetaEntry;
import rtc.core.NetworkQuality;
import rtc.core.PlayerInfo;
import rtc.core.RoomConfig;
import rtc.core.TrackStats;
import rtc.core.VideoQuality;
import rtc.util.JsonUtils;
import rtc.util.SdkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Logging;
import org.webrtc.MediaStreamTrack;
import org.webrtc.NetworkMonitor;
import org.webrtc.NetworkMonitorAutoDetect;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;

/**
 * Handles signaling events through RpcMessageListener and request replies through RpcCallback.
 * Both only post work to the private handler thread, so the real handling never runs on the
 * signaling client's thread.
 */
public class RtcRoom extends RoomTokenProcessor implements RpcCallback, RpcMessageListener {

    private static final String TAG = "RTCRoom";
    private static final String SDK_VERSION = "3.0.1";
    /**
     * Looper of a dedicated HandlerThread started in the constructor. Work posted here runs one
     * task at a time, in posting order, until destroy3 quits the looper.
     */
    private final Handler handler;
    /**
     * May be null; every notification checks it first, so the room also works with no listener.
     */
    @Nullable
    private final RemotePeerListener listener;
    private long authStartTime;
    private final RoomConfig config;
    private final SignalClient signaling;
    private final RtcDevice peerSession;
    /**
     * Value returned by the server in a successful AUTH reply. It is sent back as "reconntoken"
     * only while it is positive, and reset() sets it back to 0.
     */
    private int reconnectToken = 0;
    /**
     * Set only from "rtpcaps" in an AUTH reply. While it is empty, createPubTransport and
     * createSubTransport return null.
     */
    private String rtpCapabilities;
    /**
     * The three bitrate limits hold -1 until an AUTH reply supplies them, and stay -1 when the
     * reply lacks the key. They are passed only to publish transports.
     */
    private long maxVideoKbps = -1;
    private long defaultAudioKbps = -1;
    private long defaultVideoKbps = -1;
    private final PeerConnectionFactory peerConnectionFactory;
    private String roomName2;
    private String userData;
    /**
     * Defaults to 0, which makes joinRoomWithDelay run without any delay. Nothing shown here sets
     * it.
     */
    private long delayJoinMs = 0;


    /**
     * Guards remotePlayers. Callers that loop over players take a copy from getRemotePlayers, so
     * listener callbacks never run while the lock is held.
     */
    private final Object playersLock = new Object();
    /**
     * Holds remote players keyed by player id; the local user is filtered out before insertion.
     */
    private Map<String/*userID*/,RemotePeer> remotePlayers = new HashMap<>();
    /**
     * Written only when an AUTH reply lists players, so later join and leave events do not change
     * it.
     */
    private boolean remotePlayersEmpty = false;

    /**
     * Guards transports in the same way that playersLock guards remotePlayers.
     */
    private final Object transportsLock = new Object();
    /**
     * Holds every publish and subscribe transport made by this room, keyed by local id, so that
     * leaveRoom2 can close them all.
     */
    private Map<String/*localId*/, RtcConnection> transports = new HashMap<>();
    private final RtcRoom.TransportCallbacks transportCallback;
    /**
     * A concurrent map because it is read and written without a lock. Keys are the random local
     * ids made in addLocalTrack.
     */
    private Map<String/*localId*/,MediaProducer> localTracks = new ConcurrentHashMap<>();
    /**
     * Last connection type reported by NetworkMonitor; stays null until the first report.
     * calculateNetworkGrade reads it.
     */
    private NetworkMonitorAutoDetect.ConnectionType networkType;

    /**
     * the latest sn of received messages
     */
    private long msgSn;


    /**
     * Wires the room together: an RtcDevice whose session callbacks go to SdpObserver2, the
     * transport callback object, the handler thread, signaling registration for the events in
     * getListenEvents, and network monitoring that keeps networkType current.
     */
    public RtcRoom(Context appContext, @NonNull RoomConfig config, @Nullable RemotePeerListener remoteListener,
                   @NonNull PeerConnectionFactory peerConnectionFactory, @NonNull SignalClient signaling) {
        super(appContext);
        this.listener = remoteListener;
        this.config = config;
        this.peerConnectionFactory = peerConnectionFactory;
        this.signaling = signaling;

        // SdpObserver2 posts the capability SDP back onto the handler, which is how the AUTH
        // request is eventually sent.
        SdpObserver2 sessionListener = new SdpObserver2();
        peerSession = new RtcDevice(sessionListener, peerConnectionFactory);
        transportCallback = new RtcRoom.TransportCallbacks();

        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        // Registers only the event types in getListenEvents. A new event type must be added both
        // there and to the switch in dispatchSignalingEvent.
        signaling.addListener(new HashSet<>(getListenEvents()),this);
        NetworkMonitor.getInstance().addObserver(new NetworkListener());
        NetworkMonitor.getInstance().startMonitoring(appContext);

    }

    /**
     * Does nothing for an empty list. Otherwise it hands the tracks to deferConsumers on every
     * subscribe transport, then passes a copy of the list to the listener, so the listener cannot
     * change the caller's list.
     */
    private void notifyPubTracks(String playerId, List<Consumer> newTracks) {
        if (newTracks.isEmpty()) {
            return;
        }

        // Iterates over a snapshot, so transports created or cleared meanwhile do not disturb the
        // loop.
        for (RtcConnection prod : getTransports()) {
            if (prod instanceof RtcSubTransport) {
                ((RtcSubTransport)prod).deferConsumers(newTracks);
            }
        }

        if (listener != null) {
            this.listener.onPeerConsumersRemoved(playerId, new ArrayList<>(newTracks));
        }
    }


    /**
     * Tears the session down in a fixed order: the listener first, then remote players closed and
     * cleared, then transports closed and cleared, then signaling closed. Local tracks in
     * localTracks survive; destroy3 closes them.
     */
    public void leaveRoom2(EndpointType type) {
        Logging.b(TAG, "leaveRoom()");
        if (listener != null) {
            listener.onTransportChanged(type);
        }

        // Players and transports are each closed while their own lock is held, so no other thread
        // can add to a map while it is being emptied.
        synchronized (playersLock) {
            for (RemotePeer player : remotePlayers.values()) {
                player.close4();
            }

            remotePlayers.clear();
        }

        synchronized (transportsLock) {
            for (RtcConnection prod : transports.values()) {
                prod.close2();
            }

            transports.clear();
        }

        signaling.close();
        // Reports 0 for a LOCAL leave and 1 for any other endpoint type.
        ErrorReporter.getInstance().reportLeave(!EndpointType.LOCAL.equals(type) ? 1 : 0);
        // Clears the message sequence, so the next AUTH request carries no "msgsn".
        msgSn = 0;
    }
    
    /**
     * Runs on the handler thread, posted by onMessage. Event types with no case here are ignored.
     */
    private void dispatchSignalingEvent(SignalMessageType msgEventType, JSONObject data) {
        switch (msgEventType) {
            case DISCONNECT:
                handleDisconnect(data);
                break;
            case ON_PLAYER_IN:
                handlePlayerIn2(data);
                break;
            case ON_PLAYER_OUT:
                handlePlayerOut2(data);
                break;
            case ON_ADD_TRACKS:
                // A missing "tracks" array gives null; the handlers turn null into an empty list
                // and return early.
                JSONArray tracks = data.optJSONArray("tracks");
                this.handleAddTracks2(tracks);
                break;
            case ON_REMOVE_TRACKS:
                JSONArray remoteTracks = data.optJSONArray("tracks");
                handleRemoveTrack2(remoteTracks);
                break;
            case MUTE_TRACKS:
                JSONArray muteTracks = data.optJSONArray("tracks");
                handleMuteTrack2(muteTracks);
                break;
            case ON_MESSAGE:
                JSONArray messages = data.optJSONArray("messages");
                this.handleCustomMessage2(messages);
                break;
            case ON_QOS_MESSAGE:
                JSONArray qosmsgs = data.optJSONArray("messages");
                this.handleQosMessage(qosmsgs);
                break;
            case ON_SUB_PROFILE_CHANGED:
                handleSubProfileChange2(data);
                break;
            case ON_PLAYER_RECONNECT_NOTIFY:
                handlePlayerReconnect(data);
                break;
            case ON_PLAYER_RECONNECT_IN_NOTIFY:
                handlePlayerReconnectIn(data);
        }
    }

    /**
     * Runs on the handler thread, before connectToVnd or half-way through the join delay.
     */
    private void notifyJoin() {
        if (listener != null) {
            listener.onConnected();
        }
    }

    /**
     * Runs on the handler thread, posted by onResult. Only AUTH and GET_TRACK_PUB_STAT replies are
     * acted on; replies to other requests, such as the QoS messages sent through sendQosMessage,
     * are dropped here.
     */
    private void handleRequestResult(SignalMessageType msgEventType, ErrorResult error, int errCode, JSONObject data) {
        if (msgEventType == SignalMessageType.AUTH) {
            // The auth result is reported before branching, so failed attempts are counted as
            // well. authStartTime was set when sendAuthRequest ran.
            ErrorReporter.getInstance().reportAuthResult(authStartTime, error, accessToken);
            if (errCode == 0) {
                handleAuthSuccess(data);
            } else {
                handleAuthError2(error);
            }
        } else if (msgEventType == SignalMessageType.GET_TRACK_PUB_STAT) {
            handleTrackPubStat(error, data);
        }
    }

    /**
     * A code of 0 only logs. Any other code first leaves the room as a REMOTE leave, then
     * notifies. Code 10006 calls onPeerDisconnected with the "kickedid" value; every other
     * non-zero code, including 10005, reaches onError with the server's code and "error" text.
     */
    private void handleDisconnect(JSONObject data) {
        Logging.b(TAG, "handleDisconnected()");
        int code = data.optInt("code");
        String msg =  data.optString("error");
        if (code == 0) {
            // Normal leave
            Logging.b(TAG, "normally leave room");
        } else {
            leaveRoom2(EndpointType.REMOTE);
            String kickPlayerId = data.optString("kickedid");
            if (code == 10006) {
                Logging.b(TAG, "kicked out by server");
                if (listener != null) {
                    listener.onPeerDisconnected(kickPlayerId);
                }
            } else {
                if (code == 10005) {
                    Logging.b(TAG, "room closed by server");
                } else {
                    Logging.o(TAG, "unknown disconnect error code " );
                }
                if (null != listener) {
                    listener.onError(new ErrorResult(code, msg));
                }
            }
        }
    }

    /**
     * Clears token state through reset() and records room and user data on the calling thread. The
     * join itself runs later on the handler thread, so this call returns at once.
     */
    public void joinRoom2(final String roomName2, String userData) {
        Logging.b(TAG, "joinRoom()");
        reset();
        this.roomName2 = roomName2;
        this.userData = userData;
        ErrorReporter.getInstance().reportJoin(this.roomName2, this.userData);

        handler.post(this::joinRoomWithDelay);
    }

    /**
     * Removes the player's consumers first, so subscribe transports and the listener hear about
     * them before the player is closed. When handlePlayerOut2 has already taken the player out of
     * the map, the remove here finds nothing.
     */
    private void removePlayer(RemotePeer remotePlayer) {
        List<Consumer> removedTracks = remotePlayer.getConsumers();
        if (!removedTracks.isEmpty()) {
            removePlayerTracks(remotePlayer, removedTracks);
        }

        remotePlayer.remoteClose3();
        synchronized (playersLock) {
            remotePlayers.remove(remotePlayer.getUserId());
        }
        if (listener != null) {
            this.listener.onPeerUpdated(remotePlayer);
        }
    }

    private void removePlayerTracks(RemotePeer remotePlayer, List<Consumer> defers) {
        // notifyPubTracks receives the list that removeConsumers returns, which may differ from
        // the list that was asked for.
        List<Consumer> delayReceivers = remotePlayer.removeConsumers(defers);

        notifyPubTracks(remotePlayer.getUserId(), delayReceivers);
    }

    /**
     * RemotePeer.addConsumers sorts the given tracks into two output lists. The new ones go
     * through notifyPubTracks to the subscribe transports; the resumed ones go to the listener
     * through onPeerConsumersPaused.
     */
    private void addPlayerTracks(RemotePeer remotePlayer, List<Consumer> newTracks) {
        List<Consumer> resumeReceivers = new ArrayList<>();
        List<Consumer> newlyReceivers = new ArrayList<>();
        remotePlayer.addConsumers(newTracks, resumeReceivers, newlyReceivers);
        if (!newlyReceivers.isEmpty()) {
            notifyPubTracks(remotePlayer.getUserId(), newlyReceivers);
        }

        if (!resumeReceivers.isEmpty() && listener != null) {
            this.listener.onPeerConsumersPaused(remotePlayer.getUserId(), new ArrayList<>(resumeReceivers));
        }
    }

    /**
     * Runs on the handler thread, either from joinRoomWithDelay or as a retry one second after
     * auth error 10052. Blocking work here does not stall the caller of joinRoom2.
     */
    @WorkerThread
    private void connectToVnd() {
        // A token parse failure stops the join before anything is reported or fetched; the caller
        // learns of it only through onError.
        ErrorResult result = parseRoomToken2(roomName2);
        if (result.getCode() != 0) {
            notifyError(result);
            return;
        }

        ErrorReporter.getInstance().reportConnectStart(userId, roomName, appId);
        long start = System.currentTimeMillis();

        // The result is reported with its start time before the code is checked, so the report
        // includes failures.
        result = fetchAccessToken(roomName2);
        ErrorReporter.getInstance().reportConnectResult(start, result, roomName2, accessToken);
        if (result.getCode() != 0) {
            notifyError(result);
            return;
        }

        // Local tracks added before the join were stamped with the userId current at that time.
        // Here they are stamped again with userId as it stands after the token steps.
        for (MediaProducer track : localTracks.values()) {
            track.setOwnerId(userId);
        }

        ErrorReporter.getInstance().reportSessionId(sessionId);
        Logging.b(TAG, "connect to vnd, room name : " + roomName + ", userId : " + userId);
        // Opens signaling with the access token. The AUTH request goes out separately, after
        // authenticate() produces the capability SDP.
        signaling.connect2(accessToken);
    }

    /**
     * Only forwards to the listener; it does not leave the room.
     */
    private void notifyError(@NonNull ErrorResult error) {
        if (listener != null) {
            this.listener.onError(error);
        }
    }

    /**
     * Send a request message to push local device's capabilities and certains.
     *
     * @param localCap capabilities, as sdp text.
     */
    private void sendAuthRequest(@NonNull String localCap) {
        // Kept for ErrorReporter.reportAuthResult, which measures the time until the AUTH reply.
        authStartTime = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        // A non-empty serverAddress is sent as the token once and then cleared, so the next AUTH
        // request falls back to accessToken.
        if (!TextUtils.isEmpty(serverAddress)) {
            JsonUtils.putJsonSafely(data, "token", serverAddress);
            serverAddress = null;
        } else {
            JsonUtils.putJsonSafely(data, "token", accessToken);
        }
        if (reconnectToken > 0) {
            JsonUtils.putJsonSafely(data, "reconntoken", reconnectToken);
        }
        JsonUtils.putJsonSafely(data, "playerdata", userData);
        JsonUtils.putJsonSafely(data, "agent", SdkUtils.getSdkPlatform() + "_sdk_" + Build.VERSION.SDK_INT);
        JsonUtils.putJsonSafely(data, "sdkversion", SDK_VERSION);
        JsonUtils.putJsonSafely(data, "capsdp", localCap);
        // A positive msgSn lets the server know the last custom message seen; it is sent only when
        // msgSn has grown past zero since the last leave.
        if(msgSn > 0) {
            JsonUtils.putJsonSafely(data, "msgsn", msgSn);
        }

        JsonUtils.putJsonSafely(data, "supportdomain", Boolean.TRUE);
        // "supporttcc" is added only in the TCC bandwidth mode; "supportdomain" is always true.
        if (RoomConfig.BandwidthMode.TCC.equals(config.getBandwidthMode())) {
            JsonUtils.putJsonSafely(data, "supporttcc", Boolean.TRUE);
        }

        // A reply or timeout after 3000 ms comes back through onResult on this object.
        signaling.sendMessageWithTimeout(SignalMessageType.AUTH, data, this, 3000);
    }


    /**
     * Returns silently on a non-zero error or a reply without a "tracks" array. The listener is
     * called only when at least one entry matched a known remote track.
     */
    private void handleTrackPubStat(ErrorResult error, JSONObject data) {
        if (error != null && error.getCode() != 0) {
            return;
        }
        JSONArray trackArray = data != null ? data.optJSONArray("tracks") : null;
        if (trackArray == null) {
            return;
        }

        List<TrackStats> trackStats = parseTrackStats(trackArray);
        if (trackStats.size() > 0 && listener != null) {
            listener.onStatsReceived(trackStats);
        }
    }


    /**
     * Applies an AUTH reply in four steps: store the server limits, reconcile remote players,
     * reconcile our own published tracks, then reconcile remote tracks. The listener's
     * onDisconnected comes between the last two steps, so remote-track callbacks follow it.
     */
    private void handleAuthSuccess(@NonNull JSONObject data) {
        Logging.b(TAG, "auth success! ");

        // Each of these fields is overwritten on every successful AUTH. A missing key sets the
        // fallback value (0, "" or -1), not the previous one.
        reconnectToken = data.optInt("reconntoken", 0);
        this.rtpCapabilities = data.optString("rtpcaps");
        maxVideoKbps = data.optLong("maxvideokbps", -1);
        defaultAudioKbps = data.optLong("defaultaudiokbps", -1);
        defaultVideoKbps = data.optLong("defaultvideokbps", -1);

        if (data.has("players")) {
            JSONArray players = data.optJSONArray("players");
            // The local user is dropped during parsing, so it never enters remotePlayers.
            List<RemotePeer> members = parsePlayers(players, userId);
            // Finds players that were known before but are absent from this reply; they left while
            // the connection was down. Membership is tested with RemotePeer.equals. Example: known
            // [A, B] and reply [B, C] removes A.
            List<RemotePeer> outMembers = excludeItems(getRemotePlayers(), members);
            if (!outMembers.isEmpty()) {
                for (RemotePeer out : outMembers) {
                    removePlayer(out);
                }
                Logging.b(TAG, "remote players out while offline: " + outMembers.toString());
            }

            // Known players keep their existing object, and with it their consumers; only the user
            // data is refreshed. Players not seen before are added as parsed. Each player, old or
            // new, is passed to onPeerMuted.
            synchronized (playersLock) {
                for (RemotePeer player : members) {
                    String playerId = player.getUserId();

                    if (remotePlayers.containsKey(playerId)) {
                        remotePlayers.get(playerId).setUserData(player.getUserData());
                    } else {
                        remotePlayers.put(playerId, player);
                    }

                    if (listener != null) {
                        listener.onPeerMuted(player);
                    }
                }

                remotePlayersEmpty = remotePlayers.isEmpty();
            }
        }

        JSONArray tracks = data.optJSONArray("tracks");
        if (tracks != null && tracks.length() != 0) {
            // Keeps only entries whose "playerid" equals our own userId, that is, the server's
            // record of what we publish.
            List<TrackInfo> trackInfos = parseLocalTracks(userId, tracks);
            if (!trackInfos.isEmpty()) {
                List<RtcConnection> trans = getTransports();

                List<MediaProducer> pubProducers = new ArrayList<>();
                for (RtcConnection prod : trans) {
                    // Only publish transports contribute producers; subscribe transports are
                    // skipped.
                    if (prod instanceof PublishTransport) {
                        pubProducers.addAll(((PublishTransport)prod).getPublishedProducers());
                    }
                }

                if (!pubProducers.isEmpty()) {
                    List<MediaProducer> mismachTracks = new ArrayList<>();
                    // Where the server's muted flag differs from the local paused flag, the local
                    // state wins: a MUTE_TRACKS notify carrying the local value is sent back.
                    for (MediaProducer local : pubProducers) {
                        TrackInfo trackInfo = TrackInfo.findTrack(trackInfos, local);
                        if (trackInfo.isMuted() != local.isPaused()) {
                            mismachTracks.add(local);
                        }
                    }

                    if (!mismachTracks.isEmpty()) {
                        Logging.o(TAG, "mute-tracks that local track state don't match. " + mismachTracks.toString());

                        JSONObject message = new JSONObject();
                        JSONArray arrTracks = new JSONArray();

                        for (MediaProducer local : mismachTracks) {
                            JSONObject trackJson = new JSONObject();

                            JsonUtils.putJsonSafely(trackJson, "trackid", local.getTrackId());
                            JsonUtils.putJsonSafely(trackJson, "muted", local.isPaused());
                            arrTracks.put(trackJson);
                        }

                        JsonUtils.putJsonSafely(message, "tracks", arrTracks);
                        this.signaling.sendNotify(SignalMessageType.MUTE_TRACKS, message);
                    }
                }

                // Tracks the server still lists for us that no local producer matches are
                // withdrawn with UNPUB_TRACKS. Matching depends on equals between TrackInfo and
                // MediaProducer.
                List<TrackInfo> unPubTracks = excludeItems(trackInfos, new ArrayList(pubProducers));
                if (!unPubTracks.isEmpty()) {
                    Logging.o(TAG, "unpub-tracks that local pub transport don't contains. " + unPubTracks.toString());
                    JSONObject message = new JSONObject();
                    JSONArray arrTracks = new JSONArray();

                    for (MediaTrack local : unPubTracks) {
                        JSONObject trackJson = new JSONObject();

                        JsonUtils.putJsonSafely(trackJson, "trackid", local.getTrackId());
                        arrTracks.put(trackJson);
                    }

                    JsonUtils.putJsonSafely(message, "tracks", arrTracks);
                    this.signaling.sendNotify(SignalMessageType.UNPUB_TRACKS, message);
                }
            }
        }

        if (listener != null) {
            this.listener.onDisconnected();
        }


        // Unlike trackInfos, this parse keeps every player's tracks, our own included.
        if (tracks != null && tracks.length() != 0) {
            List<Consumer> currTracks = parseTrackInfos(tracks);

            for (RemotePeer player : getRemotePlayers()) {
                // Copies the player's consumers before removing any, so the snapshot does not
                // change during the subtraction. Consumers missing from the reply are removed;
                // then the whole reply list is given to addPlayerTracks for each player.
                List<Consumer> authSnapTracks = new ArrayList<>(player.getConsumers());
                List<Consumer> outTracks = excludeItems(authSnapTracks, currTracks);
                if (!outTracks.isEmpty()) {
                    removePlayerTracks(player, outTracks);
                    Logging.b(TAG, "tracks unPub while offline: " + outTracks.toString());
                }

                addPlayerTracks(player, currTracks);
            }
        }
    }

    /**
     * Returns an empty list for null input. It skips null entries and the entry whose id equals
     * selfId.
     */
    private static List<RemotePeer> parsePlayers(JSONArray listPlayers, String selfId) {
        List<RemotePeer> players = new ArrayList<>();
        if (listPlayers == null) {
            return players;
        }

        for (int i = 0; i < listPlayers.length(); ++i) {
            JSONObject playerInfo = listPlayers.optJSONObject(i);
            RemotePeer newPlayer = parsePlayer(playerInfo);

            if (newPlayer != null && !newPlayer.getUserId().equals(selfId)) {
                players.add(newPlayer);
            }
        }

        return players;
    }

    /**
     * Missing keys give empty strings, so a player object without "playerid" yields a peer with an
     * empty id.
     */
    private static RemotePeer parsePlayer(JSONObject playerInfo) {
        if (playerInfo == null) {
            Logging.o(TAG, "skip, empty player info");
            return null;
        }

        String id = playerInfo.optString("playerid");
        String data = playerInfo.optString("playerdata");
        return new RemotePeer(id, data);
    }

    /**
     * Three outcomes: 20102 leaves the room and reports a new ErrorResult with code 20111 and the
     * original message; 10052 drops signaling and retries the whole connect after 1000 ms; any
     * other code leaves the room as a LOCAL leave and passes the error through unchanged.
     */
    private void handleAuthError2(@NonNull ErrorResult error) {
        Logging.d(TAG, "handleAuthError() " + error.toString());
        int errCode = error.getCode();
        if (errCode == 20102) {
            leaveRoom2(EndpointType.LOCAL);
            notifyError(new ErrorResult(20111, error.getMessage()));
        } else if (errCode == 10052) {
            // retry the connection after a short delay
            signaling.disconnect2(false);
            // connectToVnd parses the room token and fetches a new access token again before
            // signaling reconnects.
            handler.postDelayed(this::connectToVnd, 1000);
        } else {
            leaveRoom2(EndpointType.LOCAL);
            notifyError(error);
        }
    }

    /**
     * Each player applies the mute states through updateConsumersPaused, which returns only the
     * consumers it changed. Players with no changes get no callback.
     */
    private void handleMuteTrack2(JSONArray trackArray) {
        Logging.b(TAG, "handleMuteTrack()");

        List<Consumer> trackInfos = parseTrackInfos(trackArray);
        if (trackInfos.isEmpty()) {
            return;
        }

        for (RemotePeer player : getRemotePlayers()) {
            List<Consumer> newMuteTracks = player.updateConsumersPaused(trackInfos);

            if (newMuteTracks.isEmpty()) {
                continue;
            }

            if (listener != null) {
                listener.onPeerConsumersAdded(player.getUserId(), new ArrayList<>(newMuteTracks));
            }
        }
    }

    /**
     * Parses each QoS entry, stamps the sender's lastUpdated with the current time, and delivers
     * all entries to the listener in one call. The call happens even when nothing parsed, with an
     * empty list.
     */
    private void handleQosMessage(JSONArray messages) {
        if (messages == null) {
            return;
        }

        List<TrackStats> chunk;
        List<TrackStats> stats = new LinkedList<>();
        for (int i = 0; i < messages.length(); ++i) {
            JSONObject pairQos = messages.optJSONObject(i);
            chunk = parseQosMessage(pairQos);

            if (chunk == null || chunk.size() == 0) {
                continue;
            }

            // Every entry in a chunk carries the same label, the sender's "playerid", so the first
            // one names the player.
            RemotePeer player = this.getRemotePlayer(chunk.get(0).label);
            if (player != null) {
                player.setLastUpdated(System.currentTimeMillis());
            }

            stats.addAll(chunk);
        }

        if (listener != null) {
            listener.onStatsReceived(stats);
        }
    }

    /**
     * The full list goes to every remote player; RemotePeer.addConsumers decides which tracks
     * belong to which player.
     */
    private void handleAddTracks2(JSONArray trackArray) {
        Logging.b(TAG, "handleAddTracks()");

        List<Consumer> trackInfos = parseTrackInfos(trackArray);
        if (trackInfos.isEmpty()) {
            return;
        }

        for (RemotePeer player : getRemotePlayers()) {
            addPlayerTracks(player, trackInfos);
        }
    }

    /**
     * As in handleAddTracks2, every player receives the full list.
     */
    private void handleRemoveTrack2(JSONArray trackArray) {
        Logging.b(TAG, "handleRemoveTrack()");

        List<Consumer> trackInfos = parseTrackInfos(trackArray);
        if (trackInfos.isEmpty()) {
            return;
        }

        for (RemotePeer player : getRemotePlayers()) {
            removePlayerTracks(player, trackInfos);
        }
    }

    /**
     * Needs both "trackid" and "profile"; otherwise it logs and returns. The profile text is
     * upper-cased and looked up as a VideoQuality constant, and Enum.valueOf throws
     * IllegalArgumentException for a name with no such constant.
     */
    private void handleSubProfileChange2(JSONObject data) {
        Logging.b(TAG, "handleSubProfileChange()");
        if (data == null) {
            Logging.o(TAG, "handleSubProfileChange() null item");
            return;
        }

        String trackId = data.optString("trackid");
        String profile = data.optString("profile");

        if (TextUtils.isEmpty(trackId) || TextUtils.isEmpty(profile)) {
            Logging.o(TAG, "handleSubProfileChange() invalid track " + trackId + " profile " + profile);
            return;
        }

        ErrorReporter.getInstance().reportSubProfile(data);

        // Builds a VIDEO Consumer carrying only a track id, used as the lookup key for
        // updateConsumer.
        Consumer newProfileTrack = new Consumer();
        newProfileTrack.setTrackId(trackId);
        newProfileTrack.setKind(MediaKind.VIDEO);

        for (RemotePeer player : getRemotePlayers()) {
            // updateConsumer returns null for players that do not hold this track, so only the
            // owner produces a callback.
            Consumer upResult = player.updateConsumer(newProfileTrack, VideoQuality.valueOf(profile.toUpperCase()));

            if (upResult == null) {
                continue;
            }

            if (listener != null) {
                this.listener.onConsumersUpdated(player.getUserId(), Collections.singletonList(upResult));
            }
        }
    }

    /**
     * Ignores entries with no id and entries for our own id. A known player keeps its object and
     * gets new user data; an unknown one is created. Either way the map is written and the player
     * goes to onPeerMuted.
     */
    private void handlePlayerIn2(JSONObject data) {
        Logging.b(TAG, "handlePlayerIn()");
        if (data == null) {
            return;
        }

        String playerId = data.optString("playerid");
        String userData = data.optString("playerdata");
        if (TextUtils.isEmpty(playerId)) {
            Logging.o(TAG, "skip, can't find user id, please check!!!");
            return;
        }

        if (playerId.equals(this.userId)) {
            return;
        }

        RemotePeer user;
        synchronized(playersLock) {
            if (remotePlayers.containsKey(playerId)) {
                user = remotePlayers.get(playerId);
                user.setUserData(userData);
            } else {
                user = new RemotePeer(playerId, userData);
            }

            remotePlayers.put(playerId, user);
        }

        if (listener != null) {
            listener.onPeerMuted(user);
        }
    }

    /**
     * Removes the player from the map while holding the lock; an unknown id ends here. The rest of
     * the cleanup runs in removePlayer, outside the lock.
     */
    private void handlePlayerOut2(JSONObject data) {
        Logging.b(TAG, "handlePlayerOut()");
        if (data == null) {
            return;
        }

        String playerId = data.optString("playerid");
        if (TextUtils.isEmpty(playerId)) {
            Logging.o(TAG, "skip, can't find user id, please check!!!");
            return;
        }

        RemotePeer outUser;
        synchronized (playersLock) {
            outUser = remotePlayers.remove(playerId);
        }

        if (outUser == null) {
            return;
        }

        removePlayer(outUser);
    }

    /**
     * Only players already in the map are reported, through onPeerJoined; the map itself does not
     * change.
     */
    private void handlePlayerReconnect(JSONObject data) {
        Logging.b(TAG, "handlePlayerReconnect");
        if (data == null) {
            return;
        }

        String playerId = data.optString("playerid");
        if (TextUtils.isEmpty(playerId)) {
            Logging.o(TAG, "skip, can't find userd id, please check!!!");
            return;
        }

        RemotePeer user;
        synchronized (playersLock) {
            user = remotePlayers.get(playerId);
        }

        if (user == null) {
            Logging.o(TAG, "skip, user " + playerId + " does not in remote user list!");
            return;
        }

        if (listener != null) {
            listener.onPeerJoined(user);
        }
    }

    /**
     * Mirrors handlePlayerReconnect but reports through onPeerLeft.
     */
    private void handlePlayerReconnectIn(JSONObject data) {
        Logging.b(TAG, "handlePlayerReconnectIn");
        if (data == null) {
            return;
        }

        String playerId = data.optString("playerid");
        if (TextUtils.isEmpty(playerId)) {
            Logging.o(TAG, "skip, can't find user id, please check!!!");
            return;
        }

        RemotePeer user;
        synchronized (playersLock) {
            user = remotePlayers.get(playerId);
        }

        if (user == null) {
            Logging.o(TAG, "skip, user " + playerId + " does not in remote user list!");
            return;
        }

        if (listener != null) {
            listener.onPeerLeft(user);
        }
    }

    /**
     * Parsing also raises msgSn, so the next AUTH asks the server to continue after the newest
     * message.
     */
    private void handleCustomMessage2(JSONArray messages) {
        Logging.b(TAG, "handleCustomMessage()");

        List<MetaEntry> msgObjs = parseCustomMessages(messages);
        if (msgObjs.isEmpty()) {
            return;
        }

        if (listener != null) {
            listener.onProducersChanged(msgObjs);
        }
    }

    /**
     * Same field rules as parseTrackInfos, with two differences: entries whose "playerid" is empty
     * or not selfId are skipped, and "versionid" and "profiles" are not read.
     */
    private static List<TrackInfo> parseLocalTracks(String selfId, JSONArray trackArray) {
        List<TrackInfo> tracks = new ArrayList<>();
        if (trackArray == null) {
            return tracks;
        }

        for (int i = 0; i < trackArray.length(); ++i) {
            JSONObject data = trackArray.optJSONObject(i);
            if (data == null) {
                Logging.o(TAG, "skip, empty track info");
                continue;
            }

            String trackId = data.optString("trackid");
            if (TextUtils.isEmpty(trackId)) {
                Logging.o(TAG, "skip, can't find trackid from track info");
                continue;
            }


            String tag = data.optString("tag");



            String userId = data.optString("playerid");
            if (TextUtils.isEmpty(userId) || !userId.equals(selfId)) {
                continue;
            }


            TrackInfo info = new TrackInfo();
            info.setTrackId(trackId);
            info.setPlayerId(userId);
            info.setTag(tag);
            info.setMaster(data.optBoolean("master"));


            // Kind is set only for "audio" or "video", in any letter case; any other value leaves
            // the default from TrackInfo.
            String kind = data.optString("kind");
            if (MediaKind.AUDIO.name().equalsIgnoreCase(kind)) {
                info.setKind(MediaKind.AUDIO);
            } else if (MediaKind.VIDEO.name().equalsIgnoreCase(kind)) {
                info.setKind(MediaKind.VIDEO);
            }

            // The muted flag is set only when the key is present, so an absent key keeps the
            // default rather than forcing false.
            if (data.has("muted")) {
                info.setMuted(data.optBoolean("muted"));
            }

            tracks.add(info);
        }

        return tracks;
    }

    /**
     * Never returns null: null input or entries that are not objects or lack "trackid" are
     * skipped. "versionid" and "profiles" are copied only when present.
     */
    @NonNull
    private static List<Consumer> parseTrackInfos(JSONArray trackArray) {
        List<Consumer> tracks = new ArrayList<>();
        if (trackArray == null) {
            return tracks;
        }

        for (int i = 0; i < trackArray.length(); ++i) {
            JSONObject data = trackArray.optJSONObject(i);
            if (data == null) {
                Logging.o(TAG, "skip, empty track info");
                continue;
            }

            String trackId = data.optString("trackid");
            if (TextUtils.isEmpty(trackId)) {
                Logging.o(TAG, "skip, can't find trackid from track info");
                continue;
            }


            String tag = data.optString("tag");


            Consumer info = new Consumer();
            info.setTrackId(trackId);
            info.setPlayerId(data.optString("playerid"));
            info.setTag(tag);
            info.setMaster(data.optBoolean("master"));


            String kind = data.optString("kind");
            if (MediaKind.AUDIO.name().equalsIgnoreCase(kind)) {
                info.setKind(MediaKind.AUDIO);
            } else if (MediaKind.VIDEO.name().equalsIgnoreCase(kind)) {
                info.setKind(MediaKind.VIDEO);
            }

            if (data.has("muted")) {
                info.setMuted(data.optBoolean("muted"));
            }

            if (data.has("versionid")) {
                info.setVersionId(data.optString("versionid"));
            }

            if (data.has("profiles")) {
                JSONArray profiles = data.optJSONArray("profiles");
                info.setProfiles(new ArrayList<>(Consumer.parseConfigs(profiles)));
            }

            tracks.add(info);
        }

        return tracks;
    }

    /**
     * Returns the items of tracks1 that tracks2 does not contain, in their original order,
     * comparing with equals. Duplicates in tracks1 are kept. Example: [a, b, c, b] minus [b] gives
     * [a, c]. The cost is one contains call per item.
     */
    private static <E> List<E> excludeItems(@NonNull List<E> tracks1, @NonNull List<E> tracks2) {
        List<E> results = new ArrayList<>();
        for (E track : tracks1) {
            if (tracks2.contains(track)) {
                continue;
            }

            results.add(track);
        }

        return results;
    }


    /**
     * Null entries are skipped; each remaining entry also moves msgSn forward.
     */
    private List<MetaEntry> parseCustomMessages(JSONArray messageArray) {
        List<MetaEntry> msgArray = new LinkedList<>();

        if (messageArray == null) {
            return msgArray;
        }

        for (int i = 0; i < messageArray.length(); ++i) {
            JSONObject msg = messageArray.optJSONObject(i);
            MetaEntry metaEntry = parseCustomMessage(msg);

            if (null != metaEntry) {
                msgArray.add(metaEntry);
            }
        }

        return msgArray;
    }

    /**
     * The "qos" field holds JSON text, the same form sendQosMessage writes, and is parsed a second
     * time here. Each element of "tracks_qos" becomes one TrackStats, labelled with the sender and
     * given the message-wide networkGrade. Text that does not parse is logged, and the entries
     * built so far are returned.
     */
    private List<TrackStats> parseQosMessage(JSONObject message) {
        if (message == null) {
            Logging.o(TAG, "skip, empty qos message info");
            return null;
        }

        List<TrackStats> trackStats = new ArrayList<>();

        String userId = message.optString("playerid");
        String qos = message.optString("qos");
        if (qos != null) {
            try {
                JSONObject qosMessage = new JSONObject(qos);
                int networkGrade = qosMessage.optInt("networkGrade");

                JSONArray tracksQos = qosMessage.optJSONArray("tracks_qos");

                for (int i = 0; (tracksQos != null) && (i < tracksQos.length()); i++) {
                    TrackStats Stats = new TrackStats();
                    Stats.label = userId;
                    Stats.networkQuality = NetworkQuality.valueOf(networkGrade);
                    JSONObject json = tracksQos.optJSONObject(i);
                    Stats.trackId = json.optString("track");
                    Stats.rtt = json.optInt("rtt");
                    String kind = json.optString("kind");
                    // Any kind other than "video", in any case, counts as audio; the "lostRate"
                    // value goes into the field for that kind.
                    Stats.kind = kind.equalsIgnoreCase(MediaKind.VIDEO.name()) ? MediaKind.VIDEO : MediaKind.AUDIO;
                    if (Stats.kind.equals(MediaKind.VIDEO)) {
                        Stats.videoLostRate = json.optInt("lostRate");
                    } else {
                        Stats.audioLostRate = json.optInt("lostRate");
                    }
                    trackStats.add(Stats);
                }
            } catch (JSONException e) {
                Logging.o(TAG, "parse qos error " + e.toString());
            }
        }
        return trackStats;
    }

    /**
     * Only entries whose "trackid" matches a consumer of a known remote player are kept. Such an
     * entry is labelled with the consumer's stream id, and "fractionLost" goes to the audio or
     * video field according to the track type.
     */
    private List<TrackStats> parseTrackStats(JSONArray tracks) {
        List<TrackStats> trackStats = new ArrayList<>();
        for (int i = 0; i < tracks.length(); ++i) {
            JSONObject json = tracks.optJSONObject(i);
            String trackId = json != null ? json.optString("trackid") : null;

            if (trackId == null || trackId.isEmpty()) {
                continue;
            }

            MediaTrack remoteTrack = findRemoteTrack(trackId);
            if (remoteTrack == null) {
                continue;
            }

            TrackStats Stats = new TrackStats();
            Stats.label = remoteTrack.getStreamId();
            Stats.trackId = remoteTrack.getTrackId();

            if (remoteTrack.isAudio()) {
                Stats.audioLostRate = json.optInt("fractionLost");
                Stats.kind = MediaKind.AUDIO;
            } else {
                Stats.videoLostRate = json.optInt("fractionLost");
                Stats.kind = MediaKind.VIDEO;
            }

            trackStats.add(Stats);
        }

        return trackStats;
    }

    /**
     * Sent as a notify, so no reply comes back. "msgid" is added only when non-empty and "target"
     * only when the list is non-null; an empty list gives an empty array.
     */
    public void sendMessage(List<String> targets, String msgType, String msgId, String payload) {
        JSONObject message = new JSONObject();

        if (!TextUtils.isEmpty(msgId)) {
            JsonUtils.putJsonSafely(message, "msgid", msgId);
        }

        if (targets != null) {
            JSONArray array = new JSONArray();
            for (String target : targets) {
                array.put(target);
            }

            JsonUtils.putJsonSafely(message, "target", array);
        }


        JsonUtils.putJsonSafely(message, "type",  msgType);
        JsonUtils.putJsonSafely(message, "text", payload);
        this.signaling.sendNotify(SignalMessageType.SEND_MESSAGE, message);
    }

    /**
     * Builds the same envelope as sendMessage, but the qos object travels as a JSON string under
     * "qos". It goes out as a request with this as callback; handleRequestResult ignores the
     * reply.
     */
    public void sendQosMessage(List<String> target, String msgId, JSONObject qos) {
        JSONObject message = new JSONObject();

        if (!TextUtils.isEmpty(msgId)) {
            JsonUtils.putJsonSafely(message, "msgid", msgId);
        }

        if (target != null) {
            JSONArray array = new JSONArray();
            for (String s : target) {
                array.put(s);
            }

            JsonUtils.putJsonSafely(message, "target", array);
        }
        JsonUtils.putJsonSafely(message, "qos", qos.toString());
        this.signaling.sendMessage(SignalMessageType.SEND_QOS_MESSAGE, message, this);
    }

    /**
     * These are the event types registered with signaling in the constructor. The list must stay
     * in step with the switch in dispatchSignalingEvent.
     */
    private List<SignalMessageType> getListenEvents() {
        return Arrays.asList(SignalMessageType.DISCONNECT,
                SignalMessageType.ON_PLAYER_IN,
                SignalMessageType.ON_PLAYER_OUT,
                SignalMessageType.ON_ADD_TRACKS,
                SignalMessageType.ON_REMOVE_TRACKS,
                SignalMessageType.MUTE_TRACKS,
                SignalMessageType.ON_MESSAGE,
                SignalMessageType.ON_QOS_MESSAGE,
                SignalMessageType.ON_SUB_PROFILE_CHANGED,
                SignalMessageType.ON_PLAYER_RECONNECT_NOTIFY,
                SignalMessageType.ON_PLAYER_RECONNECT_IN_NOTIFY);
    }

    /**
     * Updates msgSn only when the incoming "msgsn" is larger, so out-of-order or repeated messages
     * never move it back. A missing "msgsn" reads as 0 and changes nothing.
     */
    private MetaEntry parseCustomMessage(JSONObject msg) {
        if (msg == null) {
            Logging.o(TAG, "skip, empty custom message info");
            return null;
        }

        String msgId = msg.optString("msgid");
        String userId = msg.optString("playerid");
        String payloadJson = msg.optString("text");
        long ts = msg.optLong("msgts");
        long sn = msg.optLong("msgsn");
        if (this.msgSn < sn) {
            this.msgSn = sn;
        }

        return new MetaEntry(msgId, userId, payloadJson, ts);
    }


    /**
     * Returns null until an AUTH reply has supplied rtpCapabilities. The transport is registered
     * in transports, so leaveRoom2 closes it and handleAuthSuccess reads its published producers.
     */
    public PublishTransport createPubTransport() {
        if (TextUtils.isEmpty(rtpCapabilities)) {
            Logging.d(TAG, "createPubTransport error, server rtpCaps empty.");
            return null;
        }
        PublishTransport transport = new PublishTransport(signaling,
                transportCallback,
                rtpCapabilities,
                peerConnectionFactory,
                SdkUtils.getDeviceInfo(appContext));

        transport.setIcePolicy(config.getIcePolicy());
        transport.setBandwidthMode(config.getBandwidthMode());
        // These are the limits from the latest AUTH reply; -1 means the server sent none.
        transport.setBitrateLimits(maxVideoKbps, defaultAudioKbps, defaultVideoKbps);
        synchronized (transportsLock) {
            transports.put(transport.getLocalId(), transport);
        }

        return transport;
    }

    /**
     * Same preconditions and registration as createPubTransport, but without bitrate limits.
     * Registered subscribe transports receive deferConsumers calls from notifyPubTracks.
     */
    public RtcSubTransport createSubTransport() {
        if (TextUtils.isEmpty(rtpCapabilities)) {
            Logging.d(TAG, "createSubTransport error, server rtpCaps empty.");
            return null;
        }

        RtcSubTransport transport = new RtcSubTransport(signaling,
                transportCallback,
                rtpCapabilities,
                peerConnectionFactory,
                SdkUtils.getDeviceInfo(appContext));

        transport.setIcePolicy(config.getIcePolicy());

        synchronized (transportsLock) {
            transports.put(transport.getLocalId(), transport);
        }

        return transport;
    }

    /**
     * Returns a copy taken under the lock, so callers can loop and call the listener while joins
     * and leaves update the map.
     */
    private List<RemotePeer> getRemotePlayers() {
        synchronized (playersLock) {
            return new ArrayList<>(remotePlayers.values());
        }
    }

    /**
     * Returns a copy taken under the lock, for the same reason as getRemotePlayers.
     */
    private List<RtcConnection> getTransports() {
        synchronized (transportsLock) {
            return new ArrayList<>(transports.values());
        }

    }

    public RemotePeer getRemotePlayer(String playerId) {
        synchronized (playersLock) {
            return remotePlayers.get(playerId);
        }
    }

    /**
     * Reads a flag that only an AUTH reply with a players list updates.
     */
    public boolean isRemotePlayersEmpty() {
        return remotePlayersEmpty;
    }

    /**
     * Linear scan over the local tracks; empty or null ids return null without scanning.
     */
    public MediaProducer findLocalTrackByTrackId(String trackId) {
        if (TextUtils.isEmpty(trackId)) {
            return null;
        }
        for(MediaProducer producer : localTracks.values()) {
            if (trackId.equals(producer.getTrackId())) {
                return producer;
            }
        }
        return null;
    }

    /**
     * The "stream id" searched here is the random local id made in addLocalTrack.
     */
    public MediaProducer findLocalTrackByStreamId(String streamId) {
        if (TextUtils.isEmpty(streamId)) {
            return null;
        }
        for(MediaProducer producer : localTracks.values()) {
            if (streamId.equals(producer.getLocalId())) {
                return producer;
            }
        }
        return null;
    }

    /**
     * Returns the first match across a snapshot of players, or null when no player holds the
     * track.
     */
    public Consumer findRemoteTrack(String trackId) {
        Consumer consumer = null;
        for (RemotePeer player : getRemotePlayers()) {
            consumer = player.getConsumer(trackId);
            if (consumer != null) {
                break;
            }
        }
        return consumer;
    }

    /**
     * Our own entry comes first, built from userId and userData, followed by each remote player.
     */
    public List<PlayerInfo> getPlayerInfos() {
        List<PlayerInfo> result = new ArrayList<>();
        result.add(new PlayerInfo(userId, userData));

        for (RemotePeer player : getRemotePlayers()) {
            result.add(player.toInfo());
        }

        return result;
    }

    /**
     * @return may be null
     */
    public MediaProducer findLocalTrackByKind(MediaKind kind, boolean master) {
        // Returns the first track matching both kind and master flag. ConcurrentHashMap iteration
        // order is unspecified, so with several matches any one of them may be returned.
        for(MediaProducer track : localTracks.values()) {
            if (!track.getKind().equals(kind) || track.isMaster() != master) {
                continue;
            }

            return track;
        }
        return null;
    }

    /**
     * A random id names both the WebRTC track and the map key. A source that cannot create a track
     * yields null, and nothing is stored.
     */
    public MediaProducer addLocalTrack(MediaTrackSource localTrackSource) {
        String localId = String.valueOf(SdkUtils.generateRandomId());
        MediaStreamTrack mediaTrack = localTrackSource.createMediaStreamTrack2(localId);
        if (mediaTrack == null) {
            Logging.o(TAG, "can't crate media track for " + localTrackSource.getTrackType().name());
            return null;
        }

        // Stamped with the current userId; connectToVnd stamps it again after the token is parsed.
        MediaProducer producer = new MediaProducer(localId, mediaTrack, localTrackSource);
        producer.setOwnerId(userId);
        localTracks.put(producer.getLocalId(), producer);
        return producer;
    }

    /**
     * Closes the producer before dropping it from the map; a null argument does nothing.
     */
    public void removeLocalTrack(MediaProducer localTack) {
        if (localTack == null) {
            return;
        }

        localTack.close5();
        localTracks.remove(localTack.getLocalId());
    }

    /**
     * Asks RtcDevice for a session on the handler thread. Its SDP comes back through SdpObserver2,
     * which sends the AUTH request.
     */
    public void authenticate() {
        Logging.b(TAG, "auth()");
        handler.post(peerSession::connect);
    }

    /**
     * Closes and clears local tracks, releases the device session, stops receiving signaling
     * events, and quits the handler looper. Handler.post calls made after the quit are not run.
     */
    public void destroy3() {
        Logging.b(TAG, "destroy()");
        for(MediaProducer track : localTracks.values()) {
            track.close5();
        }
        localTracks.clear();

        peerSession.release();

        signaling.removeListener(this);
        handler.getLooper().quit();

        NetworkMonitor.getInstance().stopMonitoring();
    }

    /**
     * Besides the inherited token state, clears the auth timing and the reconnect token, so a
     * fresh join does not present the old session's token.
     */
    @Override
    public void reset() {
        super.reset();
        authStartTime = 0;
        reconnectToken = 0;
    }

    /**
     * With a positive delay, the connected notice fires at half the delay and the connect at the
     * full delay; for example 2000 ms gives 1000 ms and 2000 ms. With no delay both run at once,
     * in that order.
     */
    private void joinRoomWithDelay() {
        if (this.delayJoinMs > 0) {
            Logging.o(TAG, "delay join. expect happened in MockTest, if not, please check!!!");
            handler.postDelayed(this::notifyJoin, delayJoinMs / 2);
            handler.postDelayed(this::connectToVnd, delayJoinMs);
        } else {
            notifyJoin();
            connectToVnd();
        }
    }

    @Override
    public void onMessage(@NonNull SignalMessageType message, JSONObject data) {
        // Only posts the event, so dispatchSignalingEvent runs later on the handler thread, in
        // arrival order.
        handler.post(() -> dispatchSignalingEvent(message,data));
    }

    @Override
    public void onResult(@NonNull SignalMessageType request, @NonNull ErrorResult ret, @NonNull JSONObject data) {
        // The code is read on the caller's thread before posting, and handleRequestResult gets it
        // as a separate argument.
        int errCode = ret.getCode();
        handler.post(() -> handleRequestResult(request, ret, errCode, data));
    }


    /**
     * Receives events from the transports created here and forwards them to the listener, passing
     * copies of the lists. The only work beyond forwarding is QoS broadcasting and grading, done
     * for the senders-removed and stats events.
     */
    public class TransportCallbacks implements TrackEventListener {
        private TransportCallbacks() {}

        @Override
        public void onError(@NonNull ErrorResult error) {
            RtcRoom.this.notifyError(error);
        }

        @Override
        public void onTrackAdded(String streamId, MediaStreamTrack track) {
            if (listener != null) {
                listener.onRemoteTrackAdded(streamId, track);
            }
        }

        @Override
        public void onReceiversAdded(List<MediaProducer> receivers) {
            if (listener != null) {
                listener.onConsumersAdded(new ArrayList<>(receivers));
            }
        }

        @Override
        public void onReceiversChanged(List<MediaProducer> receivers) {
            if (listener != null) {
                listener.onConsumersResumed(new ArrayList<>(receivers));
            }
        }

        @Override
        public void onReceiversUpdated(List<MediaProducer> pauses) {
            if (listener != null) {
                listener.onConsumersPaused(new ArrayList<>(pauses));
            }
        }

        @Override
        public void onSendersAdded(List<Consumer> defers) {

        }

        /**
         * Maps the given consumers back to the players that own them and makes one
         * onConsumersResumedById call per player that holds any.
         */
        @Override
        public void onSendersRemoved(List<Consumer> defers) {
            if (listener == null) {
                return;
            }

            for (RemotePeer player : getRemotePlayers()) {
                List<Consumer> snapTracks = player.findConsumers(defers);
                if (snapTracks.isEmpty()) {
                    continue;
                }

                listener.onConsumersResumedById(player.getUserId(), new ArrayList<>(snapTracks));
            }
        }

        @Override
        public void onReceiversRemoved(List<MediaProducer> receivers) {
            if (listener != null) {
                listener.onConsumersRemoved(new ArrayList<>(receivers));
            }
        }

        @Override
        public void onStreamRemoved(String streamId) {
            if (listener != null) {
                listener.onPeerRemoved(streamId);
            }
        }

        /**
         * Broadcasts local stats to the room: "networkGrade" from calculateNetworkGrade plus each
         * entry's JSON under "tracks_qos". There is no target list and no msgid. An empty list
         * sends nothing.
         */
        @Override
        public void onTracksAdded(List<TrackStats> Stats) {
            if (Stats.size() > 0) {
                JSONObject message = new JSONObject();
                JsonUtils.putJsonSafely(message, "networkGrade", RtcRoom.this.calculateNetworkGrade(Stats).getValue());
                JSONArray tracks = new JSONArray();

                for (TrackStats trackStats : Stats) {
                    JSONObject json = trackStats.toJson();
                    tracks.put(json);
                }

                JsonUtils.putJsonSafely(message, "tracks_qos", tracks);
                RtcRoom.this.sendQosMessage(null, "", message);
            }
        }

        /**
         * Only stats labelled with our own userId get a computed grade; stats for others are
         * marked INVALID before they reach the listener.
         */
        @Override
        public void onTrackUpdated(TrackStats Stats) {
            if (listener != null) {
                if (Stats.label.equals(userId)) {
                    Stats.networkQuality = RtcRoom.this.calculateNetworkGrade(Collections.singletonList(Stats));
                } else {
                    Stats.networkQuality = NetworkQuality.INVALID;
                }

                listener.onStateChanged(Stats);
            }
        }
    }

  /**
   * Turns RtcDevice session callbacks into room actions: errors go to the listener, and the
   * session description becomes the AUTH request.
   */
  public class SdpObserver2 implements RtcDevice.SessionListener {
      private SdpObserver2() {}

      @Override
      public void onError(@NonNull ErrorResult error) {
          RtcRoom.this.notifyError(error);
      }

      @Override
      public void onSessionDescription(@NonNull SessionDescription desc) {
          org.webrtc.Logging.b(TAG, "cap:" + desc.toString());
          // Posting makes the AUTH request run on the handler thread, serialized with signaling
          // events and replies.
          handler.post(() -> {
            sendAuthWithSdp(desc);
          });
      }

      private void sendAuthWithSdp(SessionDescription desc) {
          RtcRoom.this.sendAuthRequest(desc.description);
      }
  }

    /**
     * Keeps networkType current. calculateNetworkGrade reads it to grade a 2G or 3G connection as
     * POOR.
     */
    public class NetworkListener  implements NetworkMonitor.NetworkObserver {
        private NetworkListener() {}

        @Override
        public void onConnectionTypeChanged(NetworkMonitorAutoDetect.ConnectionType connectionType) {
            RtcRoom.this.networkType = connectionType;
        }
    }

    /**
     * Takes the largest positive rtt (kept in minrtt) and the largest positive loss rate of the
     * matching kind, then grades by thresholds: rtt over 100 or loss over 9 gives POOR, over 80 or
     * 5 gives FAIR, over 40 or 1 gives GOOD, otherwise EXCELLENT. Example: rtt 90 and loss 3 give
     * FAIR. An empty or null list gives INVALID.
     */
    private NetworkQuality calculateNetworkGrade(List<TrackStats> trackStats) {
        if (trackStats == null || trackStats.size() == 0) {
            return NetworkQuality.INVALID;
        }

        int maxLostRate = 0;
        int minrtt = 0;
        for (TrackStats stats : trackStats) {
            if (stats.rtt > 0 && stats.rtt > minrtt) {
                 minrtt = stats.rtt;
            }

            if (stats.kind.equals(MediaKind.AUDIO) && stats.audioLostRate > 0 && stats.audioLostRate > maxLostRate) {
                maxLostRate = stats.audioLostRate;
            }

            if (stats.kind.equals(MediaKind.VIDEO) && stats.videoLostRate > 0 && stats.videoLostRate > maxLostRate) {
                maxLostRate = stats.videoLostRate;
            }

        }

        boolean lowNetWork = false;

        if (networkType != null && (networkType.equals(NetworkMonitorAutoDetect.ConnectionType.CONNECTION_3G)
                || networkType.equals(NetworkMonitorAutoDetect.ConnectionType.CONNECTION_2G))) {
            lowNetWork = true;
        }

        NetworkQuality networkGrade = NetworkQuality.EXCELLENT;

        // The either-or tests mean one bad metric is enough: rtt 20 with loss 10 is still POOR.
        if (minrtt > 100 || maxLostRate > 9) {
            networkGrade = NetworkQuality.POOR;
        } else if (minrtt > 80 || maxLostRate > 5) {
            networkGrade = NetworkQuality.FAIR;
        } else if (minrtt > 40 || maxLostRate > 1) {
            networkGrade = NetworkQuality.GOOD;
        }

        // A 2G or 3G connection forces POOR whatever the measurements show.
        if (lowNetWork) {
            networkGrade = NetworkQuality.POOR;
        }

        return networkGrade;

    }
}
