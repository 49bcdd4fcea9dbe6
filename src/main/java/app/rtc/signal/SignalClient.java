/*
 * Operations of a signalling connection: connect with an access token, send requests that expect a
 * reply (optionally with a timeout) or one-way notifications, subscribe to message types, and
 * close or disconnect.
 */
package app.rtc.signal;

import java.util.Set;

import org.json.JSONObject;

public interface SignalClient {

    void close();

    void removeListener(RpcMessageListener rpcMessageListener);

    void connect(String accessToken);

    void sendMessageWithTimeout(SignalMessageType type, JSONObject payload, RpcCallback callback, long timeoutTime);

    void sendMessage(SignalMessageType type, JSONObject payload, RpcCallback callback);

    void disconnect(boolean useCallback);

    void addListener(Set<SignalMessageType> msgTypes, RpcMessageListener listener);

    void sendNotify(SignalMessageType type, JSONObject payload);

    boolean isAuthorized();
}
