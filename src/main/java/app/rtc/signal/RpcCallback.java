/*
 * Receives the outcome of one request: its type, an error result, and the reply payload, which is
 * null when the request timed out.
 */
package app.rtc.signal;

import androidx.annotation.NonNull;

import i.q.b.b.engine.ErrorResult;

import org.json.JSONObject;

public interface RpcCallback {
    void onResult(@NonNull SignalMessageType type, @NonNull ErrorResult result, JSONObject msg);
}
