/*
 * Collects per-stream statistics items into a JSON array and wraps them with the session id when
 * `buildSession` is called. It accepts an item for a given stream_id at most once per
 * `intervalMs`. `reset` clears the items but keeps the last accepted timestamps, so the per-stream
 * rate limit carries across batches.
 */
package app.rtc.qos;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Logging;

public class TaskRecorder {
    private static final String TAG = "TaskRecorder";

    /**
     * Defaults to 10 seconds; `setInterval` can change it only within 10–120 seconds.
     */
    private int intervalMs = 10000;
    private JSONObject session;
    private JSONArray items;
    private String sessionId;
    /**
     * Last accepted timestamp for each stream_id. `reset` does not clear it, so it survives each
     * batch.
     */
    private Map<String, Long> lastTimestamps = new HashMap<>();

    public TaskRecorder() {
        reset();
    }

    private void putJson(JSONObject j, String key, Object val) {
        try {
            j.put(key, val);
        } catch (JSONException e) {
            Logging.d(TAG, "jsonPut error: " + e.getMessage());
        }
    }

    private boolean shouldRecord(QosEvent item) {
        if (item == null) {
            Logging.d(TAG, "task item is null!");
            return false;
        }
        // The stream_id must be a String; items with no stream_id or an empty one are rejected.
        String streamId = (String) item.params.get("stream_id");
        if (TextUtils.isEmpty(streamId)){
            return false;
        }
        if (!lastTimestamps.containsKey(streamId)) {
            return true;
        }
        // For example, with a last timestamp of 1000 and an interval of 10000, an item at 9000
        // (difference 8000) is dropped, while one at 11000 is kept.
        long diff = item.timestamp - lastTimestamps.get(streamId);
        if (diff >= intervalMs) {
            return true;
        }
        return false;
    }

    public synchronized JSONObject buildSession() {
        // Null tells `composeItems` there is nothing to queue.
        if (items == null || items.length() == 0) return null;

        putJson(session, "session_id", sessionId);
        putJson(session, "items", items);

        return session;
    }

    public void setInterval(int milliSecond) {
        // Both limits are inclusive, so 10000 and 120000 are accepted; out-of-range values are
        // logged and the current interval is kept.
        if (milliSecond > 120000 || milliSecond < 10000) {
            Logging.d(TAG, "The recording interval must be more than 10 seconds and less than 120 seconds.");
        } else {
            this.intervalMs = milliSecond;
        }
    }

    public synchronized void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        Logging.k(TAG, "setSessionId: " + this.sessionId);
    }


    public synchronized boolean addEvent(QosEvent item ){

        if (!shouldRecord(item)) {
            return false;
        }
        JSONObject j = new JSONObject();
        // The timestamp is put first, so a "timestamp" key in params overwrites it.
        putJson(j, "timestamp", item.timestamp);
        if (item.params != null && !item.params.isEmpty()) {
            for (Map.Entry<String, Object> pair : item.params.entrySet()) {
                putJson(j, pair.getKey(), pair.getValue());
            }
        }
        if (items == null) {
            items = new JSONArray();
        }
        items.put(j);
        // Recorded only after the item has been appended, so a rejected item never advances the
        // stream's timer.
        lastTimestamps.put((String) item.params.get("stream_id"), item.timestamp);
        Logging.n(TAG, "new item: " + j.toString());
        return true;
    }

    public synchronized void reset() {
        Logging.n(TAG, "reset data");
        session = new JSONObject();
        // Items become null, so `itemCount` reports 0 until the next accepted item.
        items = null;
    }

    public int itemCount() {
        return items != null ? items.length() : 0;
    }
}
