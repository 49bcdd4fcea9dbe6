/*
 * Runs the signalling side of a media room session. It splits a colon-separated room token and
 * fetches an access token over HTTP. It then opens a WebSocket to the signalling URL carried in
 * that token and authorizes. After that it exchanges "type=json" text messages for publishing,
 * subscribing, offers, candidates, muting, kicking and merge jobs. Most entry points post their
 * work to one private HandlerThread, so requests and replies run in order there and share state,
 * streams and playerIds. A single reused timeout task reports error 20102 when a reply is late,
 * and a socket close while still in the room schedules a RejoinTask.
 */
package app.rtc.manager2;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import app.rtc.manager.RemoteStream;
import app.rtc.manager.RTCCore;
import app.rtc.peer.SignalCallback;
import app.rtc.peer.SignalingHandler;
import app.rtc.peer.WebSocketChannel;
import app.rtc.publish.model.MergeConfig;
import app.rtc.publish.model.UserLayout;
import app.rtc.qos.QosManager;
import i.q.b.b.engine.ErrorResult;
import i.q.b.b.engine.RtcEnvironment;
import rtc.util.HttpRequest;
import rtc.util.JsonUtils;
import rtc.util.SdkUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.SessionDescription;

public class RoomManager implements SignalCallback, SignalListener {
    private static final String TAG = "RoomManager";

	private Context context;
    /**
     * Bound to the HandlerThread made in the constructor; package-private so RejoinTask can post
     * to it, and the place where signalling work, timeouts and rejoin retries run one at a time.
     */
    Handler handler;
	/**
	 * Package-private so RejoinTask can call onReconnecting on it.
	 */
	SignalingHandler listener;

	private WebSocketChannel channel;
	/**
	 * Only AUTHORIZED lets requests be sent; LEAVE and REJOIN make onClosed skip the rejoin, while
	 * NEW, CLOSED and ERROR still count as being in the room.
	 */
	RoomState state;

    private String appId;
    /**
     * Package-private so RejoinRetryTask can restart a full join with it.
     */
    String roomToken;
    private String roomName;
    private String accessToken;
    private String signalingUrl;
    private String userId;
	private String sessionId;
    /**
     * Sent as reconntoken in the auth request only when above zero; taken from auth-res and reset
     * to 0 on a fresh join or on error 10004 or 10012.
     */
    private int reconnectToken;
	/**
	 * Set only by error 10012 and passed to scheduleRejoin, so the next close leads to a full join
	 * with a new access token instead of just reopening the socket.
	 */
	private boolean needRejoin;
	private boolean publishVideo = true;
	private boolean publishAudio = true;
	/**
	 * True when the last auth reply listed exactly one player; isConnected returns it.
	 */
	private boolean singlePlayer;

    /**
     * Remote streams, looked up by streamId or playerId; filled from the auth reply, on-add-stream
     * and sub-res, and without the local user's own stream from the auth list.
     */
    private ArrayList<RemoteStream> streams;
    private ArrayList<String> playerIds;
    /**
     * Server-assigned id of the local published stream, from pub-res or my-pubs; set to null when
     * the socket closes in the room or on error 10004 or 10012.
     */
    private String publishStreamId;

    /**
     * One shared instance, so posting it again changes the type and streamId that every queued run
     * reports, and cancelTimeout removes all queued runs at once.
     */
    private SignalTimeoutTask timeoutTask;
    public enum RoomState { NEW, AUTHORIZED, CLOSED, ERROR, REJOIN, LEAVE }

    /**
     * Millisecond times taken when each request goes out, later handed to QosManager with the
     * reply time.
     */
    private long connectTime;
    private long publishTime;
    private long unpublishTime;
    private long subscribeTime;
    private long unsubscribeTime;
    private long kickTime;

    /**
     * The HandlerThread started here keeps running until quitHandlerThread quits its looper.
     */
    public RoomManager(Context context, SignalingHandler activity) {
    	reconnectToken = 0;
    	needRejoin = false;
    	singlePlayer = false;

        // Only the application context is kept, not the one passed in.
        this.context = context.getApplicationContext();
        this.listener = activity;

        streams = new ArrayList<RemoteStream>();
        playerIds = new ArrayList<String>();
        state = RoomState.NEW;
        HandlerThread handlerThread = new HandlerThread("RoomManager");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Returns code 0 on success, 20108 for null, 20103 for a wrong shape or an undecodable third
     * part, and 20104 for bad JSON; on success it fills appId, roomName and userId.
     */
    private ErrorResult parseRoomToken(String roomToken) {
		if (roomToken == null) {
            String message = "parseRoomToken error: roomToken is null!";
			Logging.d(TAG, message);
			return new ErrorResult(20108, message);
		}

        // String.split drops trailing empty parts, so "x:y:z" gives three parts but "x:y:" gives
        // two and fails with 20103.
        String[] subStrings = roomToken.split(":");
        if (subStrings.length != 3) {
            String message = "parseRoomToken error: roomToken does not match the rules that have been agreed!";
            Logging.d(TAG, message);
            return new ErrorResult(20103, message);
        }

        String roomInfoString = SdkUtils.decodeBase64(subStrings[2]);
        if (roomInfoString == null) {
            String message = "parseRoomToken error: roomToken contain illegal characters!";
            Logging.d(TAG, message);
            return new ErrorResult(20103, message);
        }

        try {
        	// optString turns missing keys into empty strings, so a JSON object without them still
        	// returns code 0.
        	JSONObject roomInfo = new JSONObject(roomInfoString);
        	appId = roomInfo.optString("appId");
        	roomName = roomInfo.optString("roomName");
        	userId = roomInfo.optString("userId");
        }
        catch (JSONException e) {
            String message = "parseRoomToken error: " + e.getMessage();
        	Logging.d(TAG, message);
        	return new ErrorResult(20104, message);
        }

		return new ErrorResult(0, null);
	}

    /**
     * execute hands back the response body directly, and connectRoom calls this on the handler
     * thread. A null body maps to the request's own error code and message.
     */
    private ErrorResult fetchAccessToken(String appId, String roomName, String token, String userId) {
        String baseUrl = RtcEnvironment.getBaseUrl(context);
        // Only user and token go through encodeQuery; appId and roomName are joined into the path
        // as they are.
        String url = baseUrl + "/v3/apps/" + appId + "/rooms/" + roomName + "/auth?user=" + encodeQuery(userId) + "&token=" + encodeQuery(token);
        HttpRequest request = new HttpRequest("GET", url, null);
        String result = request.execute(false);

        if (result == null) {
            return new ErrorResult(request.getErrorCode(), request.getErrorMessage());
        }

        try {
            JSONObject response = new JSONObject(result);
            accessToken = response.optString("accessToken");
            sessionId = response.optString("sessionId");

            // The result of parsing the new access token becomes this method's result, so
            // signalingUrl is set only when both steps succeed.
            return parseAccessToken(accessToken);
        }
        catch (JSONException e) {
            String message = "getAccessToken error: " + e.getMessage();
            Logging.d(TAG, message);
            return new ErrorResult(20104, message);
        }
    }

    /**
     * Every Java platform supports UTF-8, so the raw-value fallback is not expected to run;
     * URLEncoder turns "a b" into "a+b" and ":" into "%3A".
     */
    private static String encodeQuery(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Expects three dot-separated parts and reads signalingurl from the decoded middle part.
     * Returns 20109 for null, 20103 for a wrong shape or bad encoding, and 20104 for bad JSON.
     */
    private ErrorResult parseAccessToken(String accessToken) {
        if (accessToken == null) {
            String message = "parseAccessToken error: accessToken is null!";
            Logging.d(TAG, message);
            return new ErrorResult(20109, message);
        }

        // The dot is escaped because split takes a regular expression. A missing accessToken
        // arrives from optString as "", which splits into one part and fails with 20103, not
        // 20109.
        String[] subStrings = accessToken.split("\\.");
        if (subStrings.length != 3) {
            String message = "parseAccessToken error: accessToken does not match the rules that have been agreed!";
            Logging.d(TAG, message);
            return new ErrorResult(20103, message);
        }

        String accessTokenString = SdkUtils.decodeBase64(subStrings[1]);
        if (accessTokenString == null) {
            String message = "parseAccessToken error: accessToken contain illegal characters!";
            Logging.d(TAG, message);
            return new ErrorResult(20103, message);
        }

        try {
            JSONObject accessTokenInfo = new JSONObject(accessTokenString);
            signalingUrl = accessTokenInfo.optString("signalingurl");
        }
        catch (JSONException e) {
            String message = "parseAccessToken error: " + e.getMessage();
            Logging.d(TAG, message);
            return new ErrorResult(20104, message);
        }

        return new ErrorResult(0, null);
    }

    /**
     * Guards every outgoing request except authorize, disconnect, pong and stop-merge; it logs the
     * current state when it refuses.
     */
    private synchronized boolean isAuthorized() {
    	boolean isAuthorized = (state == RoomState.AUTHORIZED);
    	if (!isAuthorized) {
    		Logging.d(TAG, "Error: send WebSocket message in non authorized state. state = " + state);
    	}
    	return isAuthorized;
    }

    /**
     * onClosed uses this to decide on a rejoin. Leaving sets LEAVE right after disconnect, and
     * RejoinTask sets REJOIN, so neither starts a second rejoin.
     */
    private synchronized boolean isInRoom() {
        return (state != RoomState.LEAVE
                && state != RoomState.REJOIN);
	}

    /**
     * forceLogin true leads RejoinRetryTask to onUserJoined for a full join; false reuses the
     * stored signalingUrl through rejoinRoom.
     */
    private void scheduleRejoin(boolean forceLogin) {
    	handler.post(new RejoinTask(this, forceLogin));
    }

    private String formatMessage(final String type, JSONObject body) {
    	// Wire format is the type, "=", then the JSON body, so an empty pong body gives "pong={}".
    	String message = type + "=" + body.toString();
    	if (!type.equals("pong")) {
        	Logging.b(TAG, "C->WSS: " + type);
        }
    	return message;
    }

	/**
	 * Appends to playerIds, which parseAuthInfo clears first. An entry that fails to parse is
	 * logged and skipped, but it still counts toward singlePlayer, and an empty or null array
	 * leaves singlePlayer unchanged.
	 */
	private void parsePlayers(JSONArray playersList) {
		if (playersList == null || playersList.length() == 0)
			return;

		for (int i = 0; i < playersList.length(); ++i) {
			try {
				JSONObject player = playersList.getJSONObject(i);
				String playerId = player.optString("playerid");
				playerIds.add(playerId);
			} catch (JSONException e) {
				Logging.d(TAG, "getUserList error: " + e.getMessage());
			}
		}

		singlePlayer = (playersList.length() == 1);
	}

	/**
	 * Audio and video default to enabled and mute flags to false when absent.
	 */
	private void parseStreams(JSONArray streamList) {
		if (streamList == null || streamList.length() == 0)
			return;

		for (int i = 0; i < streamList.length(); ++i) {
			try {
				JSONObject streamInfo = streamList.getJSONObject(i);

				RemoteStream remoteStream = new RemoteStream();
				remoteStream.streamId = streamInfo.optString("streamid");
				remoteStream.playerId = streamInfo.optString("playerid");
                remoteStream.enableAudio = streamInfo.optBoolean("enable-audio", true);
                remoteStream.enableVideo = streamInfo.optBoolean("enable-video", true);
				remoteStream.muteAudio = streamInfo.optBoolean("mute-audio");
                remoteStream.muteVideo = streamInfo.optBoolean("mute-video");

				// Entries published by the local user are left out, so streams only holds remote
				// streams from this list.
				if (!remoteStream.playerId.equals(userId)) {
					streams.add(remoteStream);
				}
			} catch (JSONException e) {
				Logging.d(TAG, "getPublishList error: " + e.getMessage());
			}
		}
	}

    /**
     * Each my-subs entry attaches its connId to the matching stream, or adds a stream holding only
     * streamId and connId. parseAuthInfo runs this after parseStreams so the ids land on existing
     * entries.
     */
    private void parseSubscriptions(JSONArray mySubscribes) {
    	if (mySubscribes == null || mySubscribes.length() == 0)
    		return;

        String streamId, connId;
    	for (int i = 0; i < mySubscribes.length(); ++i) {
            try {
                JSONObject subscribeInfo = mySubscribes.getJSONObject(i);
                streamId = subscribeInfo.optString("streamid");
                connId = subscribeInfo.optString("connid");

                updateSubscription(streamId, connId);
            } catch (JSONException e) {
                Logging.d(TAG, "getSubscribeList error: " + e.getMessage());
            }
        }
    }

	/**
	 * Updates the matching stream in place or adds one, so a stream is never listed twice by id.
	 */
	private void updateSubscription(String streamId, String connId) {
		RemoteStream remoteStream = findStream("streamId", streamId);
        if (remoteStream != null) {
        	remoteStream.connId = connId;
		} else {
			remoteStream = new RemoteStream();
			remoteStream.streamId = streamId;
            remoteStream.connId = connId;

			streams.add(remoteStream);
		}
    }

    /**
     * An existing entry keeps its connId, subscribed and mute flags; only playerId and the enable
     * flags change.
     */
    private void updateStream(String streamId, String playerId, boolean audio, boolean video) {
		RemoteStream remoteStream = findStream("streamId", streamId);
        if (remoteStream != null) {
			remoteStream.playerId = playerId;
        	remoteStream.enableAudio = audio;
        	remoteStream.enableVideo = video;
		} else {
			remoteStream = new RemoteStream();
            remoteStream.streamId = streamId;
            remoteStream.playerId = playerId;
            remoteStream.enableAudio = audio;
            remoteStream.enableVideo = video;

			streams.add(remoteStream);
		}
    }

    /**
     * Does nothing for an unknown stream id.
     */
    private void setSubscribed(String streamId, boolean subscribed) {
		RemoteStream remoteStream = findStream("streamId", streamId);
        if (remoteStream != null) {
        	remoteStream.subscribed = subscribed;
        }
    }

	/**
	 * Removes only the first match. A null id removes nothing, as when on-player-out names a user
	 * who has no stream.
	 */
	private void removeStream2(String streamId) {
        RemoteStream remoteStream = null;
        Iterator<RemoteStream> iterator = streams.iterator();
        while(iterator.hasNext()) {
            remoteStream = iterator.next();
            if (remoteStream.streamId.equals(streamId)) {
                iterator.remove();
                break;
            }
        }
    }

    private void setMuted(String streamId, boolean muteAudio, boolean muteVideo) {
		RemoteStream remoteStream = findStream("streamId", streamId);
        if (remoteStream != null) {
            remoteStream.muteAudio = muteAudio;
        	remoteStream.muteVideo = muteVideo;
        }
	}

    /**
     * With no channel the message is dropped after a log line.
     */
    private void sendSignal(final String type, JSONObject body) {
    	if (channel == null) {
    		Logging.d(TAG, "Error: WebSocket is null!");
    		return;
    	}
    	String message = formatMessage(type, body);
    	channel.send2(message);
    }

    /**
     * kickTime is reported once control-res arrives, and the 8 second timeout runs until then.
     */
    private void kickPlayer(final String playerId) {
        if (!isAuthorized()) return;

        Logging.k(TAG, "kick out user: " + playerId);
        kickTime = System.currentTimeMillis();

        JSONObject body = new JSONObject();
        JsonUtils.putJsonSafely(body, "command", "kickplayer");
        JsonUtils.putJsonSafely(body, "playerid", playerId);
        sendSignal("control", body);

        startTimeout("kickplayer", playerId);
    }

    private void subscribe(String streamId) {
        if (!isAuthorized()) return;

        // A null or unknown id finds no stream, as when onUserLeft names a user without one, and
        // the request is dropped.
        RemoteStream remoteStream = getRemoteStream(streamId);
        if (remoteStream == null) {
            Logging.d(TAG, "The stream has been losted, so discarded! streamid = " + streamId);
            return;
        } else if (remoteStream.subscribed) {
            Logging.d(TAG, "The stream has been subscribed, so discarded! streamid = " + streamId);
            return;
        }
        // Marked before sending so a second call while waiting is discarded. sub-res confirms it,
        // while an error or timeout for this stream resets it to false.
        remoteStream.subscribed = true;

        Logging.k(TAG, "Subscribe. streamId = " + streamId);
        subscribeTime = System.currentTimeMillis();

        JSONObject body = new JSONObject();
		JsonUtils.putJsonSafely(body, "streamid", streamId);
        // connid is sent only when an earlier subscription left one on the stream, such as from
        // my-subs after a re-auth.
        String connId = getConnIdForStream(streamId);
        if (connId != null) {
            JsonUtils.putJsonSafely(body, "connid", connId);
        }

        sendSignal("sub", body);
        startTimeout("sub", streamId);
    }

    private void publish(boolean audio, boolean video) {
        if (!isAuthorized()) return;

        Logging.k(TAG, "Publish.");
        publishTime = System.currentTimeMillis();
        // Kept for the pub-res quality report.
        publishAudio = audio;
        publishVideo = video;

        JSONObject body = new JSONObject();
		// A stream id is sent only when one is already assigned, as from my-pubs after a re-auth.
		if (publishStreamId != null)
			JsonUtils.putJsonSafely(body, "streamid", publishStreamId);
		JsonUtils.putJsonSafely(body, "enable-audio", audio);
		JsonUtils.putJsonSafely(body, "enable-video", video);
        sendSignal("pub", body);

		startTimeout("pub", null);
    }

    private void muteStream(String playerId, boolean audio, boolean video) {
        if (!isAuthorized()) return;

        // Always names the local published stream, whatever playerId is passed.
        String streamId = publishStreamId;
        JSONObject body = new JSONObject();
		JsonUtils.putJsonSafely(body, "playerid", playerId);
        JsonUtils.putJsonSafely(body, "streamid", streamId);
        JsonUtils.putJsonSafely(body, "mute-audio", audio);
        JsonUtils.putJsonSafely(body, "mute-video", video);
        sendSignal("mute-stream", body);
    }

    /**
     * Clears subscribed at once and starts no timeout; unsub-res only feeds a quality report.
     */
    private void unsubscribe(String streamId, String connId) {
        if (!isAuthorized()) return;

        Logging.k(TAG, "Unsubscribe. streamId = " + streamId);
        unsubscribeTime = System.currentTimeMillis();

        JSONObject body = new JSONObject();
        JsonUtils.putJsonSafely(body, "streamid", streamId);
        JsonUtils.putJsonSafely(body, "connid", connId);
        sendSignal("unsub", body);

        setSubscribed(streamId, false);
    }

    private void stopPublish(String streamId) {
        if (!isAuthorized()) return;

        // The check uses publishStreamId, while the message carries the streamId argument; release
        // passes publishStreamId, so the two match there.
        if (publishStreamId == null || publishStreamId.isEmpty()) {
            Logging.d(TAG, "Error: steam id can't be empty!");
            return;
        }

        Logging.k(TAG, "Stop publish.");
        unpublishTime = System.currentTimeMillis();

        JSONObject body = new JSONObject();
        JsonUtils.putJsonSafely(body, "streamid", streamId);
		sendSignal("unpub", body);
    }

    private void sendOffer(String userId, SessionDescription sdp) {
        if (!isAuthorized()) return;

        // The local user maps to the published stream and anyone else to their first remote
        // stream. connId is looked up in streams and is null when no entry matches.
        String streamId = userId.equals(this.userId) ? publishStreamId : getStreamIdForUser(userId);
		String connId = getConnIdForStream(streamId);

        JSONObject body = new JSONObject();
		JsonUtils.putJsonSafely(body, "streamid", streamId);
		JsonUtils.putJsonSafely(body, "connid", connId);
        JsonUtils.putJsonSafely(body, "sdp", sdp.description);
        sendSignal("webrtc-offer", body);
    }

    private void sendCandidate(String userId, IceCandidate candidate) {
        if (!isAuthorized()) return;

        String streamId = userId.equals(this.userId) ? publishStreamId : getStreamIdForUser(userId);
		String connId = getConnIdForStream(streamId);

        JSONObject body = new JSONObject();
		JsonUtils.putJsonSafely(body, "streamid", streamId);
        JsonUtils.putJsonSafely(body, "connid", connId);
        // The candidate goes as a JSON string nested in the body, the form parseCandidate reads
        // back for incoming candidates.
        JsonUtils.putJsonSafely(body, "candidate", candidateToJson(candidate).toString());
        sendSignal("webrtc-candidate", body);
    }

    /**
     * Not gated by isAuthorized because the state is still NEW here. It runs after onConnected,
     * and the reply auth-res cancels the timeout.
     */
    private void authorize(final String accessToken, final String user, final int session) {
        if (channel == null) {
            Logging.d(TAG, "Error: WebSocketChannel is null!");
            return;
        }
		handler.post(new Runnable() {
			@Override
			public void run() {
				JSONObject request = new JSONObject();
		        JsonUtils.putJsonSafely(request, "token", accessToken);
		        // A reconnect token is sent only after an earlier auth reply supplied one; a fresh
		        // join resets it to 0 and omits it.
		        if (session > 0) {
		        	JsonUtils.putJsonSafely(request, "reconntoken", session);
		        }
		        JsonUtils.putJsonSafely(request, "playerdata", user);

		        String message = formatMessage("auth", request);
				channel.sendNow(message);
		        startTimeout("auth", null);
			}
		});
	}

    private void disconnect() {
    	Logging.k(TAG, "Disconnect. Room state: " + state);
    	// State is set before the socket closes, so onClosed sees CLOSED, which isInRoom still
    	// counts as in the room.
    	state = RoomState.CLOSED;

    	cancelTimeout();
        if (channel != null)
        {
            JSONObject body = new JSONObject();
            JsonUtils.putJsonSafely(body, "code", 0);
            JsonUtils.putJsonSafely(body, "error", "0");

            String message = formatMessage("disconnect", body);
            channel.disconnect(message, true);
        }
    }

    private void processMessage(String message) {
    	// Splits at the first "=" so the JSON may hold "=" itself. Example: "auth-res={...}" gives
    	// type "auth-res". An index of 0 or below means no "=" or an empty type.
    	int index = message.indexOf("=");
    	if (index <= 0) {
    		Logging.d(TAG, "vdn msg is error!");
            return;
    	}
    	String type = message.substring(0, index);
    	message = message.substring(index + 1);
    	if (!type.equals("ping")) {
            Logging.b(TAG, "WSS->C: msg type = " + type);
        }

        try {
            JSONObject object = new JSONObject(message);
            // optString gives "" for absent keys, so these three are never null below.
            String streamId = object.optString("streamid");
            String connId = object.optString("connid");
            String userId = object.optString("playerid");

            // check error msg
            if (object.has("code")) {
            	int code = object.optInt("code");
            	message = object.optString("error");
				if (code != 0) {
					Logging.k(TAG, "error code = " + code + ", msg: " + message);
                    cancelTimeout();
					// 10004 and 10012 drop the resume token and published id and close the socket;
					// only 10012 sets needRejoin, so the close that follows triggers a full login.
					if (code == 10004 || code == 10012) {
						needRejoin = (code == 10012);
						reconnectToken = 0;
                        publishStreamId = null;
						disconnect();
                    } else {
						// LEAVE keeps a later socket close from scheduling a rejoin.
						state = RoomState.LEAVE;

						// handle error
                        if (type.equals("sub-res")) {
                        	setSubscribed(streamId, false);
						}
						if (listener != null) {
							listener.onError(code, message);
						}
                    }
                    return;
				}
			}

            // Each case runs on the handler thread; a JSONException inside one ends handling of
            // that message at the catch below.
            switch (type) {
				case "auth-res":
					cancelTimeout();
					// The room snapshot is loaded before AUTHORIZED is set. Requests posted from
					// listener.onConnected run later on this thread and then pass isAuthorized.
					parseAuthInfo(object);

					state = RoomState.AUTHORIZED;
					channel.onAuthorized();
					listener.onConnected();
					break;
				case "sub-res":
					cancelTimeout();
					// Records the connection id the server chose and confirms the subscribed flag
					// set when the request went out.
					updateSubscription(streamId, connId);
                    setSubscribed(streamId, true);
					if (streamId != null && connId != null)
						listener.onPeerAnswered(streamId, connId);
					// Reports the subscribe start time and the reply time through reportUnpublish.
					QosManager.getInstance().reportUnpublish(getPlayerIdForStream(streamId), streamId, connId, subscribeTime, System.currentTimeMillis());
					break;
				case "pub-res":
					cancelTimeout();
					// An absent streamid stores an empty string, which later still passes the null
					// checks.
					publishStreamId = streamId;
					if (streamId != null)
						listener.onRoomClosed(streamId);
					QosManager.getInstance().reportPublish(streamId, publishTime, System.currentTimeMillis(), publishAudio, publishVideo);
					break;
				case "unsub-res":
					QosManager.getInstance().reportSubscribe(streamId, connId, getPlayerIdForStream(streamId), unsubscribeTime);
					break;
				case "unpub-res":
					QosManager.getInstance().reportSignalTime(publishStreamId, unpublishTime);
					break;
				case "webrtc-answer":
					// getString throws when sdp is absent, which ends this message at the catch.
					SessionDescription sdp = new SessionDescription(SessionDescription.Type.fromCanonicalForm("answer"), object.getString("sdp"));
					listener.onSessionDescription(streamId, connId, sdp);
					break;
				case "webrtc-candidate":
					JSONObject jsonCandidate = new JSONObject(object.getString("candidate"));
					IceCandidate candidate = parseCandidate(jsonCandidate);
					listener.onIceCandidate(streamId, connId, candidate);
					break;
                case "webrtc-icestate":
					// All three keys are required; optString alone would hide a missing one.
					if (!object.has("streamid") || !object.has("connid") || !object.has("connected")) {
						Logging.d(TAG, "webrtc-icestate signal does not match the rules that have been agreed!");
						return;
					}
					boolean isConnected = object.optBoolean("connected", true);
					// The local stream is reported under the user's own id. A remote stream also
					// clears subscribed, so subscribe accepts that stream again.
					if (streamId.equals(publishStreamId)) {
						listener.onTrackAdded(this.userId, streamId, connId, isConnected);
					} else {
						RemoteStream remoteStream = getRemoteStream(streamId);
						if (remoteStream != null) {
							String playerId = remoteStream.playerId;
							if (playerId != null) {
								remoteStream.subscribed = false;
								listener.onTrackAdded(playerId, streamId, connId, isConnected);
							}
						}
					}
                    break;
				case "on-add-stream":
					// Missing enable flags default to true, as in parseStreams.
					boolean audio = object.optBoolean("enable-audio", true);
					boolean video = object.optBoolean("enable-video", true);
					updateStream(streamId, userId, audio, video);
					if (listener != null)
						listener.onTrackUpdated(userId, streamId, audio, video);
					break;
				case "on-remove-stream":
					// Only the stream is removed; the player stays in playerIds.
					removeStream2(streamId);
					if (listener != null)
						listener.onPeerLeft(userId);
					break;
				case "on-player-in":
                    // Added without a duplicate check, so a repeated join lists the id twice.
                    if (playerIds != null) playerIds.add(userId);
                    if (listener != null)
						listener.onRoomLeft(userId);
					break;
				case "on-player-out":
                    // Removes the user's first stream and one occurrence of the id, since
                    // ArrayList.remove with a String removes the first equal element.
                    removeStream2(getStreamIdForUser(userId));
                    if (playerIds != null) playerIds.remove(userId);
                    if (listener != null)
                        listener.onOfferRequested(userId);
					break;
				case "mute-stream":
                    boolean muteAudio = object.optBoolean("mute-audio");
                    boolean muteVideo = object.optBoolean("mute-video");
					setMuted(streamId, muteAudio, muteVideo);
					if (listener != null)
						listener.onProducerStatusChanged(userId, muteAudio, muteVideo);
				    break;
				case "ping":
				    // The reply is posted as its own task, behind any work already queued.
				    sendPong();
                    break;
				case "control-res":
					cancelTimeout();
					handleControl(object);
					break;
				case "create-merge-job-res":
					cancelTimeout();
					String id = object.optString("id");
					if (listener != null)
						listener.onPeerClosed(id);
					break;
				default:
					Logging.k(TAG, "unknown msg type: " + type);
			}
        } catch (JSONException e) {
            Logging.d(TAG, "processMessage error: " + e.getMessage());
        }
    }

    /**
     * Replaces the room snapshot. Lists are cleared, then streams, players, the first published
     * stream, subscriptions, the STUN server and the resume token are read in that order.
     */
    private void parseAuthInfo(JSONObject object) {
        playerIds.clear();
        streams.clear();

        JSONArray jsonArray;
        if (object.has("streams")) {
            jsonArray = object.optJSONArray("streams");
            if (jsonArray != null) {
                parseStreams(jsonArray);
            }
        }

        if (object.has("players")) {
            jsonArray = object.optJSONArray("players");
            if (jsonArray != null) {
                parsePlayers(jsonArray);
            }
        }

        // When my-pubs is absent or empty, publishStreamId keeps its current value.
        if (object.has("my-pubs")) {
            jsonArray = object.optJSONArray("my-pubs");
            if (jsonArray != null && jsonArray.length() > 0) {
				try {
                    JSONObject publishStream = jsonArray.getJSONObject(0);
                    // The null fallback makes a missing streamid null rather than "".
                    publishStreamId = publishStream.optString("streamid", null);
				} catch (JSONException e) {
					Logging.d(TAG, "my-pubs error: "+ e.getMessage());
				}
			}
        }

        if (object.has("my-subs")) {
            jsonArray = object.optJSONArray("my-subs");
            if (jsonArray != null) {
                parseSubscriptions(jsonArray);
            }
        }

        if (object.has("stun-server-addr")) {
            String iceServer = object.optString("stun-server-addr");
            RTCCore.addIceServer(iceServer);
        }

		// The previous token is kept when the reply has none.
		reconnectToken = object.optInt("reconntoken", reconnectToken);
		// connectTime, taken just before the socket opened, goes into this report.
		QosManager.getInstance().reportAuthError(0, "", connectTime, accessToken);
    }

    /**
     * An empty command reports error 20101; only kickplayer is acted on, and other commands are
     * ignored.
     */
    private void handleControl(JSONObject object) {
		String command = object.optString("command");
		if (command.isEmpty()) {
			Logging.d(TAG, "Error message: " + object);
			if (listener != null)
				listener.onError(20101, "unknown signal message!");
			return;
		}

		if (command.equals("kickplayer")) {
			String playerId = object.optString("playerid");
			Logging.k(TAG, "kick out user: " + playerId + ", done");

			if (listener != null)
				listener.onTrackEnded(playerId);
			QosManager.getInstance().reportUserSignal(playerId, kickTime);
		}
	}

	private void sendPong() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject body = new JSONObject();
                sendSignal("pong", body);
            }
        });
    }

    /**
     * Matches on playerId and returns the first stream found; null when none matches or userId is
     * null.
     */
    private String getStreamIdForUser(String userId) {
    	RemoteStream remoteStream = findStream("userId", userId);
    	return remoteStream != null ? remoteStream.streamId : null;
    }

    private String getPlayerIdForStream(String streamId) {
        RemoteStream remoteStream = findStream("streamId", streamId);
        return remoteStream != null ? remoteStream.playerId : null;
	}

	private String getConnIdForStream(String streamId) {
        RemoteStream remoteStream = findStream("streamId", streamId);
        return remoteStream != null ? remoteStream.connId : null;
    }

    /**
     * Runs on the handler thread for a fresh join: parse the room token, fetch an access token
     * over HTTP, then open a new channel. Its onConnected callback starts authorize.
     */
    private void connectRoom() {
    	state = RoomState.NEW;
    	ErrorResult errorResult = parseRoomToken(this.roomToken);
    	if (errorResult.getCode() != 0) {
    		listener.onError(errorResult.getCode(), errorResult.getMessage());
    		return;
    	}

        QosManager.getInstance().reportAuthInfo(userId, roomName, appId);
        Logging.b(TAG, "Connect to room: " + roomName);
        // startTime and endTime bracket only the HTTP call for the auth quality report.
        long startTime = System.currentTimeMillis();
        errorResult = fetchAccessToken(appId, roomName, roomToken, userId);
        long endTime = System.currentTimeMillis();
        if (errorResult.getCode() == 0) {
        	connectTime = System.currentTimeMillis();
            // A new channel replaces any earlier reference on every full join.
            channel = new WebSocketChannel(handler, this);
            channel.connect(signalingUrl, false);
			QosManager.getInstance().reportSessionId(sessionId);
        } else {
        	listener.onError(errorResult.getCode(), errorResult.getMessage());
        }
        QosManager.getInstance().reportAuthResult(startTime, endTime, errorResult.getCode(), errorResult.getMessage(), roomToken, accessToken);
    }
    
	/**
	 * Skips the HTTP step and reconnects to the signalingUrl from the last access token, creating
	 * a channel only when none exists.
	 */
	void rejoinRoom() {
		Logging.b(TAG, "Rejoin the room");

		if (channel == null)
            channel = new WebSocketChannel(handler, this);
		state = RoomState.NEW;
		channel.connect(signalingUrl, false);
	}

	/**
	 * Posting the shared task again queues another run. Example: sub at 0 s then pub at 2 s sets
	 * the type to "pub", so the run queued at 0 s fires at 8 s reporting "pub timeout" unless a
	 * reply cancels it.
	 */
	private synchronized void startTimeout(String type, String streamId) {
        if (timeoutTask == null)
            timeoutTask = new SignalTimeoutTask();

		timeoutTask.setParams(type, streamId);
		handler.postDelayed(timeoutTask, 8000);
	}

    /**
     * Removes every queued run of the shared task, so any reply that cancels also drops other
     * requests' pending timeouts.
     */
    private synchronized void cancelTimeout() {
        if (timeoutTask == null) return;

        handler.removeCallbacks(timeoutTask);
    }

    /**
     * State becomes ERROR on the handler thread, and the listener gets code 20100; no rejoin is
     * scheduled from here.
     */
    private void reportError(final String errorMessage) {
        synchronized (this) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Logging.d(TAG, errorMessage);
                    state = RoomState.ERROR;
                    listener.onError(20100, errorMessage);
                }
            });
        }
    }
    
	private void createMergeJob(MergeConfig mergeConfig) {
        if (!isAuthorized()) return;

		// A missing or empty job id stops the request before it is sent; no timeout is started,
		// although create-merge-job-res cancels one.
		if (mergeConfig == null || TextUtils.isEmpty(mergeConfig.getId())) {
			Logging.d(TAG, "merge job id is error!");
			return;
		}
		
		sendSignal("create-merge-job", mergeConfig.toJson());
		Logging.k(TAG, "create merge job.");
	}
	
	private void setMergeOption(UserLayout mergeOption) {
        if (!isAuthorized()) return;

		if (mergeOption == null || TextUtils.isEmpty(mergeOption.getUserId())) {
			Logging.d(TAG, "User id is error!");
			return;
		}
		
		String userId = mergeOption.getUserId();
		// The target stream is resolved as in sendOffer: local user to publishStreamId, others to
		// their first remote stream.
		String streamId = userId.equals(this.userId) ? publishStreamId : getStreamIdForUser(userId);
		
		JSONObject body = mergeOption.toJson();
        JsonUtils.putJsonSafely(body, "streamid", streamId);
        sendSignal("set-merge-opt", body);
		Logging.k(TAG, String.format("set merge option: %s, streamId = %s", mergeOption.toString(), streamId));
	}
	
	/**
	 * Not gated by isAuthorized; an empty id sends "stop-merge={}", and sendSignal still needs a
	 * channel.
	 */
	private void stopMerge(String id) {
        JSONObject body = new JSONObject();
		if (!TextUtils.isEmpty(id))
        	JsonUtils.putJsonSafely(body, "id", id);
        sendSignal("stop-merge", body);
        Logging.k(TAG, "stop merge stream.");
	}

    private JSONObject candidateToJson(IceCandidate candidate) {
        JSONObject json = new JSONObject();
        JsonUtils.putJsonSafely(json, "sdpMLineIndex", candidate.sdpMLineIndex);
        JsonUtils.putJsonSafely(json, "sdpMid", candidate.sdpMid);
        JsonUtils.putJsonSafely(json, "candidate", candidate.sdp);
        return json;
    }

    /**
     * getString and getInt throw when a key is absent, which ends the message at processMessage's
     * catch.
     */
    private IceCandidate parseCandidate(JSONObject json) throws JSONException {
        return new IceCandidate(
        		json.getString("sdpMid"),
                json.getInt("sdpMLineIndex"),
                json.getString("candidate"));
    }

	/**
	 * After the looper quits, anything later posted to handler does not run.
	 */
	public void quitHandlerThread() { handler.getLooper().quit(); }

    /**
     * Linear scan returning the first match; shouldRemove only marks a match and nothing is
     * removed. For "userId" a null value never matches; for "streamId" equals is called on the
     * stored id, so null matches nothing; any other key finds nothing.
     */
    private RemoteStream findStream(String key, String value) {
    	if (streams == null) return null;

    	RemoteStream remoteStream = null;
        boolean shouldRemove = false;
		Iterator<RemoteStream> streamIterator = streams.iterator();
		while (streamIterator.hasNext()) {
			remoteStream = streamIterator.next();

			switch (key) {
                case "userId":
                    shouldRemove = value != null && value.equals(remoteStream.playerId);
                    break;
                case "streamId":
                    shouldRemove = remoteStream.streamId.equals(value);
                    break;
			}
			if (shouldRemove) {
                return remoteStream;
            }
		}
		return null;
    }

    @Override
    public synchronized void onLocalMuteChanged(final boolean releaseCapture) {
		handler.post(new Runnable() {
			@Override
			public void run() {
                // Read before disconnect, which overwrites state with CLOSED, so reportLeave is
                // sent only for a session that had been authorized.
                boolean preLegal = (state == RoomState.AUTHORIZED);
                disconnect();

                // LEAVE makes a later onClosed skip the rejoin.
                state = RoomState.LEAVE;
                if (preLegal)
                	QosManager.getInstance().reportLeave(0);
                // Quitting here stops the thread after this task; listener.onLeft below still
                // runs.
                if (releaseCapture) {
                	quitHandlerThread();
                }
                listener.onLeft();
			}
		});
    }

    @Override
    public synchronized void startCapture() {
        // Same leave path but keeps the handler thread alive.
        onLocalMuteChanged(false);
    }

    @Override
    public void onAudioVideoEnabled(final boolean audioEnabled, final boolean videoEnabled) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                publish(audioEnabled, videoEnabled);
            }
        });
    }

    @Override
    public void setMuteState(final String playerId, final boolean muteAudio, final boolean muteVideo) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                muteStream(playerId, muteAudio, muteVideo);
            }
        });
    }

    @Override
    public void onIceCandidate(final String userId, final IceCandidate candidate) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				sendCandidate(userId, candidate);
			}
		});
    }

    @Override
    public void onClosed(int code, String reason) {
    	cancelTimeout();

    	if (isInRoom()) {
            publishStreamId = null;
            scheduleRejoin(needRejoin);
    	}
    }

    @Override
    public void onSessionDescription(final String userId, final SessionDescription sessionDescription) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				sendOffer(userId, sessionDescription);
			}
		});
    }

    @Override
    public void onMessage(final String message) {
        if (channel.getState() != WebSocketChannel.ConnectionState.CONNECTED
                && channel.getState() != WebSocketChannel.ConnectionState.AUTHORIZED) {
            Logging.d(TAG, "Got WebSocket message in non authorized state.");
            return;
        }

        handler.post(new Runnable() {
            @Override
			public void run() {
				processMessage(message);
			}
		});
    }

    @Override
    public void onError(String event) {
        cancelTimeout();
        reportError("WebSocket error: " + event);
    }

    @Override
    public void onConnected() {
        authorize(accessToken, userId, reconnectToken);
    }

    @Override
    public void onStreamSubscribed(final String userId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
				kickPlayer(userId);
            }
        });
    }

    @Override
    public void onRemoteTrackChanged(String peerID, boolean subscribed) {
		RemoteStream remoteStream = findStream("userId", peerID);
        if (remoteStream != null) {
            remoteStream.subscribed = subscribed;
        }
    }

    @Override
    public void addStream(final String peerID) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                stopMerge(peerID);
            }
        });
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public ArrayList<String> getUserIds() { return playerIds; }

    @Override
    public void onUserLeft(final String userId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String streamId = getStreamIdForUser(userId);
                subscribe(streamId);
            }
        });
    }

    @Override
    public void removeStream(final String userId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String streamId = getStreamIdForUser(userId);
                String connId = getConnIdForStream(streamId);
                unsubscribe(streamId, connId);
            }
        });
    }

    @Override
    public boolean isConnected() { return singlePlayer; }

    @Override
    public ArrayList<RemoteStream> getRemoteStreams() { return streams; }

    @Override
    public RemoteStream getRemoteStream(String streamId) { return findStream("streamId", streamId); }

    @Override
    public synchronized void onUserJoined(String appToken) {
        this.roomToken = appToken;
        this.reconnectToken = 0;
        this.needRejoin = false;

        streams.clear();
		handler.post(new Runnable() {
			@Override
			public void run() {
                connectRoom();
			}
		});
        QosManager.getInstance().reportRoomToken(roomToken);
    }

    @Override
    public void release() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                stopPublish(publishStreamId);
            }
        });
    }

	@Override
	public void setStatsListener(final UserLayout userLayout) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                setMergeOption(userLayout);
            }
        });
	}

	@Override
	public void setCallType(final MergeConfig mergeConfig) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                createMergeJob(mergeConfig);
            }
        });
	}

	// region -------------- SignalTimeoutTask --------------
    public class SignalTimeoutTask implements Runnable {
		/**
		 * Set with type by the most recent startTimeout; used only for "sub" timeouts.
		 */
		private String streamId;
		private String type;

		public void setParams(String type, String streamId) {
			this.type = type;
			this.streamId = streamId;
		}

		@Override
		public void run() {
			// Timeouts are silent after leaving, closing, an error or during a rejoin.
			if (state != RoomState.NEW && state != RoomState.AUTHORIZED)
				return;
			
			// A late sub reply clears subscribed so subscribe can be tried again for that stream.
			if (type.equals("sub") && !TextUtils.isEmpty(streamId)) {
				setSubscribed(streamId, false);
			}
			if (listener != null)
				listener.onError(20102, "signal: "+ type +" timeout");
		}
	}
    // endregion

}
