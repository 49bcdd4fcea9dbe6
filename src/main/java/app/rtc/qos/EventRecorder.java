/*
 * Builds one JSON session document for QoS upload from a base block of device and app facts, an
 * optional user block, a session id and an array of event items. addEvent appends items, toJson
 * writes the session id and items into the document and returns it, and reset starts a new
 * document while keeping the cached base and user blocks. Every public method except itemCount is
 * synchronized on the instance.
 */
package app.rtc.qos;

import android.content.Context;

import rtc.util.SdkUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Logging;

public class EventRecorder {

    private Context context;
    private String deviceId;
    private String qosVersion;

    private JSONObject sessionData;
    private JSONObject baseInfo;
    private JSONObject userInfo;
    private String sessionId;
    private JSONArray items;

    public EventRecorder(Context context, String deviceId, String qosVersion) {
        // The application context is stored instead of the one passed in, so the recorder does not
        // hold a reference to a shorter-lived context.
        this.context = context.getApplicationContext();
        this.deviceId = deviceId;
        this.qosVersion = qosVersion;
        // reset creates sessionData; setUserInfo and toJson write into it, so it must exist before
        // either is called.
        reset();
    }

    /**
     * A JSONException is logged and swallowed, so a value that cannot be stored just leaves its
     * key out of the document.
     */
    private void putJson(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Logging.d("EventRecorder", "jsonPut error: " + e.getMessage());
        }
    }

    /**
     * This runs only while baseInfo is null (see reset), so device and app facts are read once per
     * recorder.
     */
    private void fillBaseInfo() {
        baseInfo = new JSONObject();
        putJson(baseInfo, "qos_version", qosVersion);
        putJson(baseInfo, "device_id", deviceId);
        putJson(baseInfo, "bundle_id", SdkUtils.getBundleId(context));
        putJson(baseInfo, "app_version", SdkUtils.getAppVersion(context));
        putJson(baseInfo, "sdk_version", "3.0.1");
        putJson(baseInfo, "device_model", SdkUtils.getDeviceModel());
        putJson(baseInfo, "os_platform", "Android");
        putJson(baseInfo, "os_version", SdkUtils.getOsVersion());
    }

    public synchronized JSONObject toJson() {
        // With no items it returns null, so callers can skip an empty session instead of sending a
        // bare base block.
        if (items == null || items.length() == 0) {
            return null;
        }
        // The session id and items are written at serialization time, so a later setSessionId is
        // still picked up. The returned object is the internal sessionData itself.
        putJson(sessionData, "session_id", sessionId);
        putJson(sessionData, "items", items);
        return sessionData;
    }

    public synchronized void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        Logging.k("EventRecorder", "setSessionId: " + this.sessionId);
    }

    public synchronized void setUserInfo(String userId, String roomName, String appId) {
        // The same userInfo object is reused and linked into the current sessionData; reset links
        // it again into each new document.
        if (userInfo == null) {
            userInfo = new JSONObject();
        }
        putJson(userInfo, "user_id", userId);
        putJson(userInfo, "room_name", roomName);
        putJson(userInfo, "app_id", appId);
        putJson(sessionData, "user_base", userInfo);
    }

    public synchronized boolean addEvent(QosEvent event) {
        if (event == null) {
            Logging.d("EventRecorder", "event item is null!");
            return false;
        }
        JSONObject item = new JSONObject();
        putJson(item, "timestamp", event.timestamp);
        // event_id is left out when it is zero or negative. For example, QosManager.reportStats
        // builds events with id 0, so its items carry no event_id.
        if (event.eventId > 0) {
            putJson(item, "event_id", event.eventId);
        }
        if (event.params != null && !event.params.isEmpty()) {
            for (Map.Entry<String, Object> entry : event.params.entrySet()) {
                putJson(item, entry.getKey(), entry.getValue());
            }
        }

        // items is created lazily because reset sets it to null.
        if (items == null) {
            items = new JSONArray();
        }
        items.put(item);
        // items may carry room and access tokens, so only the event id is logged
        Logging.n("EventRecorder", "new item, event_id: " + event.eventId);
        return true;
    }

    public synchronized void reset() {
        Logging.n("EventRecorder", "reset data");
        sessionData = new JSONObject();
        if (baseInfo == null) {
            fillBaseInfo();
        }
        putJson(sessionData, "base", baseInfo);
        if (userInfo != null) {
            putJson(sessionData, "user_base", userInfo);
        }
        // With items cleared, toJson returns null until the next addEvent.
        items = null;
    }

    public int itemCount() {
        return items == null ? 0 : items.length();
    }
}
