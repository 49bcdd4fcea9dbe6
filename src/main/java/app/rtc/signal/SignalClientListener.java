/*
 * Receives connection lifecycle events: connected, errors with a code and message, and closes with
 * a code and reason.
 */
package app.rtc.signal;

import i.q.b.b.engine.ErrorCallback;

public interface SignalClientListener extends ErrorCallback {
    void onConnected();

    void onError(int i, String str);

    void onClosed(int code, String reason);
}
