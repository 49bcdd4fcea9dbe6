/*
 * Lists the kinds of signal messages, each with the wire string that comes before "=" in a text
 * frame. Most requests pair with a reply whose string adds "-res", and "on-" strings mark messages
 * the server starts. fromValue maps a wire string back to its constant through a table that the
 * static block fills once. It returns null for an unknown string, which the message parser logs
 * and drops. The TEST constant exists only for tests.
 */
package app.rtc.signal;

import androidx.annotation.VisibleForTesting;

import java.util.HashMap;
import java.util.Map;

/**
 * signal types of message
 */
public enum SignalMessageType {
    @VisibleForTesting
    TEST("client-mock-test"),

    /**
     * A DISCONNECT that arrives with a nonzero code makes the client close itself before the
     * message is dispatched.
     */
    DISCONNECT("disconnect"),
    /**
     * An incoming PING is answered with a PONG and is never passed to the dispatcher.
     */
    PING("ping"),
    PONG("pong"),
    /**
     * AUTH is the only type sent through the channel's sendNow rather than send.
     */
    AUTH("auth"),
    /**
     * An AUTH_RES with code 0 marks the channel authorized before the message is dispatched.
     */
    AUTH_RES("auth-res"),

    ON_PLAYER_IN("on-player-in"),
    ON_PLAYER_OUT("on-player-out"),

    PUB_PC("pubpc"),
    PUB_PC_RES("pubpc-res"),
    PUB_PC_CLOSE("pubpc-close"),
    PUB_PC_CLOSE_RES("pubpc-close-res"),
    PUB_PC_RESTART("pubpc-restart"),
    PUB_PC_RESTART_RES("pubpc-restart-res"),

    ON_PUB_PC_CONNECTED("on-pubpc-connected"),
    ON_PUB_PC_DISCONNECTED("on-pubpc-disconnected"),
    ON_PUB_PC_RESTART_NOTIFY("on-pubpc-restart-notify"),

    PUB_TRACKS("pub-tracks"),
    PUB_TRACKS_RES("pub-tracks-res"),
    UNPUB_TRACKS("unpub-tracks"),
    UNPUB_TRACKS_RES("unpub-tracks-res"),
    MUTE_TRACKS("mute-tracks"),
    MUTE_TRACKS_RES("mute-tracks-res"),
    ON_ADD_TRACKS("on-add-tracks"),
    ON_REMOVE_TRACKS("on-remove-tracks"),

    SUB_PC("subpc"),
    SUB_PC_RES("subpc-res"),
    SUB_PC_CLOSE("subpc-close"),
    SUB_PC_CLOSE_RES("subpc-close-res"),
    SUB_PC_RESTART("subpc-restart"),
    SUB_PC_RESTART_RES("subpc-restart-res"),

    ON_SUB_PC_CONNECTED("on-subpc-connected"),
    ON_SUB_PC_DISCONNECTED("on-subpc-disconnected"),
    ON_SUB_PC_RESTART_NOTIFY("on-subpc-restart-notify"),

    SUB_TRACKS("sub-tracks"),
    SUB_TRACKS_RES("sub-tracks-res"),
    UNSUB_TRACKS("unsub-tracks"),
    UNSUB_TRACKS_RES("unsub-tracks-res"),
    SET_SUB_TRACK_PROFILE("set-sub-profile"),
    SET_SUB_TRACK_PROFILE_RES("set-sub-profile-res"),
    ON_SUB_PROFILE_CHANGED("on-sub-profile-changed"),

    CREATE_MERGE_JOB("create-merge-job"),
    CREATE_MERGE_JOB_RES("create-merge-job-res"),
    STOP_MERGE_STREAM("stop-merge"),
    UPDATE_MERGE_TRACKS("update-merge-tracks"),
    UPDATE_MERGE_TRACKS_RES("update-merge-tracks-res"),

    CREATE_FORWARD_JOB("create-forward-job"),
    CREATE_FORWARD_JOB_RES("create-forward-job-res"),
    STOP_FORWARD_JOB("stop-forward"),

    CONTROL("control"),
    CONTROL_RES("control-res"),
    CONTROL_KICK_OUT_USER("kickplayer"),

    SEND_QOS_MESSAGE("send-qos-message"),
    SEND_QOS_MESSAGE_RES("send-qos-message-res"),
    ON_QOS_MESSAGE("on-qos-messages"),

    GET_TRACK_PUB_STAT("get-track-pub-stat"),
    GET_TRACK_PUB_STAT_RES("get-track-pub-stat-res"),

    SEND_MESSAGE("send-message"),
    ON_MESSAGE("on-messages"),

    ON_PLAYER_RECONNECT_NOTIFY("on-player-reconnect"),
    ON_PLAYER_RECONNECT_IN_NOTIFY("on-player-reconnect-in");

    private static final Map<String, SignalMessageType> typesByValue = new HashMap();

    static {
        // Enum constants are created before this static block runs, so values() already holds
        // every constant here.
        SignalMessageType[] types = values();
        int count = types.length;
        for (int index = 0; index < count; ++index) {
            SignalMessageType type = types[index];
            typesByValue.put(type.getValue(), type);
        }
    }

    private final String value;

    private SignalMessageType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Example: "pubpc-res" returns PUB_PC_RES, while "pubpc-response" returns null.
     */
    public static SignalMessageType fromValue(String value) {
        return typesByValue.get(value);
    }
}
