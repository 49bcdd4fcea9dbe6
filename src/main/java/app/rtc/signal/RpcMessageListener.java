/*
 * Receives signal messages of a subscribed type that are not replies to pending requests.
 */
package app.rtc.signal;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public interface RpcMessageListener {
    void onMessage(@NonNull SignalMessageType messageType, JSONObject msgObject);
}
