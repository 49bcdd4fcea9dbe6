/*
 * Runs one signalling session over a WebSocketChannel, doing all of its work on a private handler
 * thread. connect stores the token and posts connectInternal, which reads the signalling URL from
 * the token and opens the channel. Incoming frames are text of the form "type=json";
 * processMessage answers pings, tracks authorization and server-side disconnects, and passes every
 * other message to RpcDispatcher. An unexpected socket close leads to a reconnect one second
 * later. After a deliberate close, closed is already true, so the close is reported to the
 * listener instead.
 */
package app.rtc.signal;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import i.q.b.b.engine.ErrorResult;
import app.rtc.peer.SignalCallback;
import app.rtc.peer.WebSocketChannel;
import app.rtc.qos.ErrorReporter;
import rtc.util.JsonUtils;
import rtc.util.SdkUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Logging;

/**
 * signal client
 */
public class WebSocketSignalClient implements SignalCallback, SignalClient {
    /**
     * All three flags are fixed to false in the static block, which turns off ping/pong logging
     * and payload logging.
     */
    private static final Boolean verboseLogging;
    private static final Boolean logIncomingPayload;
    private static final Boolean logOutgoingPayload;

    /**
     * When this is true, connect does not open a socket, and messages can still be scheduled while
     * no channel exists.
     */
    @VisibleForTesting
    private boolean mockTest;

    /**
     * The same set instance goes to the RpcDispatcher, so a type in it is dropped both when
     * sending and when dispatching.
     */
    @NonNull
    @VisibleForTesting
    private Set<SignalMessageType> mockSkipTypes;

    private final SignalClientListener listener;
    /**
     * Every state change on the channel and dispatcher is posted here, so those steps run in order
     * on a single thread.
     */
    private final Handler handler;
    private final RpcDispatcher rpcDispatcher;

    private WebSocketChannel webSocket;

    private String signalingUrl;
    private String accessToken;

    /**
     * Volatile because the public send methods read it on callers' threads. closeConnection and
     * handleServerClose set it, and connect clears it.
     */
    private volatile boolean closed;
    /**
     * Decides whether listener.onClosed runs after a deliberate close; disconnect sets it from its
     * argument.
     */
    private volatile boolean notifyOnClose;

    static {
        logOutgoingPayload = false;
        logIncomingPayload = false;
        verboseLogging = false;
    }

    public WebSocketSignalClient(SignalClientListener listener) {
        this(false, listener);
    }

    public WebSocketSignalClient(boolean mockTest, SignalClientListener listener) {
        mockSkipTypes = new HashSet<>();
        this.mockTest = false;
        this.mockTest = mockTest;
        this.listener = listener;
        // 启动handlerThread
        HandlerThread handlerThread = new HandlerThread("RTCSignalClient");
        handlerThread.start();
        // 设置looper
        handler = new Handler(handlerThread.getLooper());
        // The dispatcher runs its timeout tasks on its own thread, separate from this handler.
        rpcDispatcher = new RpcDispatcher(listener, mockSkipTypes);
        closed = false;
        notifyOnClose = true;
    }

    @WorkerThread
    private ErrorResult parseAccessToken() {
        if (accessToken == null) {
            String errMsg = "parseAccessToken error: accessToken is null!";
            Logging.d("RTCSignalClient", errMsg);
            return new ErrorResult(20110, errMsg);
        } else {
            // split drops trailing empty strings, so "x.y." gives two parts and is rejected.
            String[] split = accessToken.split("\\.");
            if (split.length != 3) {
                String errMsg = "parseAccessToken error: accessToken does not match the rules that have been agreed!";
                Logging.d("RTCSignalClient", errMsg);
                return new ErrorResult(20110, errMsg);
            } else {
                String bodyParam = split[1];
                // 解析
                String body = SdkUtils.decodeBase64(bodyParam);
                if (body == null) {
                    String errMsg = "parseAccessToken error: accessToken contain illegal characters!";
                    Logging.d("RTCSignalClient", errMsg);
                    return new ErrorResult(20110, errMsg);
                }
                try {
                    // optString gives "" for a missing key, so a body without "signalingurl2"
                    // still succeeds, with an empty URL.
                    signalingUrl = new JSONObject(body).optString("signalingurl2");
                    return new ErrorResult(0, null);
                } catch (JSONException e) {
                    String errorMessage = "parseAccessToken error: " + e.getMessage();
                    Logging.d("RTCSignalClient", errorMessage);
                    return new ErrorResult(20110, errorMessage);
                }
            }
        }
    }

    @Override
    public void disconnect(boolean immediate) {
        if (closed) {
            return;
        }
        notifyOnClose = immediate;
        Logging.b("RTCSignalClient", "disconnect()");
        CountDownLatch countDownLatch = new CountDownLatch(1);
        handler.removeCallbacksAndMessages(null);
        // On the handler thread itself, waiting on the latch would deadlock, because the posted
        // task could never run; so it closes directly.
        if (Thread.currentThread() == handler.getLooper().getThread()) {
            closeConnection();
            return;
        }
        // 在handler线程执行closeConnection()，并等待其完成
        handler.post(() -> {
            closeConnection();
            countDownLatch.countDown();
        });
        try {
            // 这个线程会在countDownLatch变为0后才执行
            countDownLatch.await();
        } catch (InterruptedException e) {
            // If interrupted, the caller stops waiting, while the close may still be running.
            e.printStackTrace();
        }
    }

    @Override
    public boolean isAuthorized() {
        return !closed && webSocket != null && webSocket.getState() == WebSocketChannel.ConnectionState.AUTHORIZED;
    }

    /**
     * close must come before quitting the looper: close posts to this handler and waits, so a
     * looper that had already quit would never run the task.
     */
    public void destroy() {
        Logging.b("RTCSignalClient", "destroy()");
        close();
        handler.getLooper().quit();
        rpcDispatcher.destroy();
    }

    @Override
    public void sendNotify(SignalMessageType type, JSONObject payload) {
        // doSendNotify checks closed again on the handler thread, since a close may happen between
        // posting and running.
        if (closed) {
            Logging.b("RTCSignalClient", "websocket closed, skip send message " + type.getValue());
        } else {
            handler.post(() -> this.runSendNotify(type, payload));
        }
    }

    private void runSendNotify(SignalMessageType type, JSONObject payload) {
        doSendNotify(type, payload);
    }

    private void sendPong() {
        sendNotify(SignalMessageType.PONG, new JSONObject());
    }

    /**
     * Skips the reconnect if the client was closed meanwhile, or if the socket is already in the
     * CONNECTED state.
     */
    private void autoReconnect(int code, String reason) {
        if (closed) {
            return;
        }
        // 已经是连接状态了，不需要重连
        if (isSocketConnected()) {
            return;
        }
        // 重连
        if (webSocket != null) {
            // Code 8 is passed to connect as its flag, and it also stops onError from being
            // reported below.
            webSocket.connect(signalingUrl, code == 8);
        } else {
            Logging.o("RTCSignalClient", "auto reconnect error. expect happened in MockTest, if not, please check!!!");
        }
        if (listener != null && code != 8) {
            listener.onError(code, reason);
        }
    }

    private void scheduleReconnect(int code, String reason) {
        // The delayed task is among the queued work that disconnect removes, so a disconnect
        // during this one-second wait cancels the reconnect.
        Logging.b("RTCSignalClient", "scheduleAutoReConnecting(), verification " + (code == 8));
        // 1秒后重连
        handler.postDelayed(() -> WebSocketSignalClient.this.autoReconnect(code, reason), 1000L);
    }

    @Override
    public void onConnected() {
        Logging.b("RTCSignalClient", "WebSocket open");
        // Channel callbacks are moved onto the handler thread before they reach the listener.
        handler.post(() -> WebSocketSignalClient.this.onSocketOpen());
    }

    private void onSocketOpen() {
        if (listener != null) {
            listener.onConnected();
        }
    }

    @Override
    public void onMessage(String text) {
        handler.post(() -> WebSocketSignalClient.this.runProcessMessage(text));
    }

    private void runProcessMessage(String text) {
        processMessage(text);
    }

    @WorkerThread
    private void processMessage(String text) {
        // Splits at the first '='. For example, "auth-res={"code":0}" gives the key "auth-res" and
        // the value {"code":0}, so any '=' inside the JSON has no effect. A result of -1 (no '=')
        // or 0 (empty key) is rejected.
        int firstEqSign = text.indexOf("=");
        if (firstEqSign <= 0) {
            String errMsg = "vdn msg is error!";
            Logging.d("RTCSignalClient", errMsg);
        } else {
            // substring()包括start但是不包括end
            String key = text.substring(0, firstEqSign);
            String value = text.substring(firstEqSign + 1);
            SignalMessageType type = SignalMessageType.fromValue(key);
            if (type == null) {
                Logging.k("RTCSignalClient", "unknown msg type: " + key);
            } else {
                // Pings are only logged when verbose logging is on.
                if (verboseLogging || type != SignalMessageType.PING) {
                    String msg = "WSS->C: msg type = " + key + (logIncomingPayload ? ", value = " + value : "");
                    Logging.b("RTCSignalClient", msg);
                }

                if (type == SignalMessageType.PING) {
                    sendPong();
                } else {
                    try {
                        JSONObject msgObject = new JSONObject(value);
                        int code = msgObject.optInt("code");
                        // A reply without "code" counts as 0 here as well, so it marks the channel
                        // authorized.
                        if (type == SignalMessageType.AUTH_RES) {
                            if (code == 0 && webSocket != null) {
                                webSocket.onAuthorized();
                            }
                        } else if (type == SignalMessageType.DISCONNECT && code != 0) {
                            handleServerClose();
                        }
                        rpcDispatcher.dispatchMessage(type, msgObject);
                    } catch (JSONException e) {
                        String errMsg = "processMessage error: " + e.getMessage();
                        Logging.d("RTCSignalClient", errMsg);
                    }
                }
            }
        }
    }

    @Override
    public void onClosed(int code, String reason) {
        String errorMsg = "WebSocket closed, code: " + code + " ,reason: " + reason;
        Logging.o("RTCSignalClient", errorMsg);
        handler.post(() -> WebSocketSignalClient.this.onSocketClosed(code, reason));
    }

    private void onSocketClosed(int code, String reason) {
        // Pending requests are dropped without callbacks both before a reconnect and on a final
        // close.
        rpcDispatcher.clearTimeouts();
        if (!closed) {
            scheduleReconnect(code, reason);
        } else if (notifyOnClose && listener != null) {
            listener.onClosed(code, reason);
        }
    }

    @Override
    public void close() {
        // Passing true means the listener is told about the close through onClosed.
        disconnect(true);
    }

    @Override
    public void removeListener(RpcMessageListener l) {
        handler.post(() -> WebSocketSignalClient.this.runRemoveListener(l));
    }

    private void runRemoveListener(RpcMessageListener l) {
        rpcDispatcher.removeListener(l);
    }

    @Override
    public void sendMessage(SignalMessageType type, JSONObject payload, RpcCallback callback) {
        // The default request timeout is 5000 ms.
        sendMessageWithTimeout(type, payload, callback, 5000L);
    }

    @Override
    public void sendMessageWithTimeout(SignalMessageType type, JSONObject payload, RpcCallback callback, long timeoutMillis) {
        if (closed) {
            Logging.b("RTCSignalClient", "websocket closed, skip send message " + type.getValue());
        } else {
            handler.post(() -> WebSocketSignalClient.this.runSendMessage(type, payload, callback, timeoutMillis));
        }
    }

    private void runSendMessage(SignalMessageType messageType, JSONObject payload, RpcCallback callback, long timeoutMillis) {
        doSendMessage(messageType, payload, callback, timeoutMillis);
    }

    @Override
    public void addListener(Set<SignalMessageType> msgTypes, RpcMessageListener listener) {
        handler.post(() -> WebSocketSignalClient.this.runAddListener(msgTypes, listener));
    }

    private void runAddListener(Set<SignalMessageType> msgTypes, RpcMessageListener listener) {
        rpcDispatcher.addListener(msgTypes, listener);
    }

    @WorkerThread
    private void doSendMessage(SignalMessageType messageType, JSONObject payload, RpcCallback callback, long timeoutMillis) {
        if (closed) {
            Logging.d("RTCSignalClient", "sendMessage, Error: Closed!");
        } else if (!mockTest && webSocket == null) {
            Logging.d("RTCSignalClient", "sendMessage, Error: WebSocket is null!");
        } else {
            rpcDispatcher.scheduleRpc(messageType, payload, callback, timeoutMillis);
            // In mock mode with no channel, the request is scheduled and will time out, because
            // sendRaw only logs it.
            sendRaw(messageType, formatMessage(messageType.getValue(), payload));
        }
    }

    @WorkerThread
    private void doSendNotify(SignalMessageType type, JSONObject payload) {
        if (closed) {
            Logging.d("RTCSignalClient", "sendNotify, Error: Closed!");
        } else if (!mockTest && webSocket == null) {
            Logging.d("RTCSignalClient", "sendNotify, Error: WebSocket is null!");
        } else {
            sendRaw(type, formatMessage(type.getValue(), payload));
        }
    }

    private void notifyError(ErrorResult errorResult) {
        if (listener != null) {
            listener.onError(errorResult);
        }
    }

    @WorkerThread
    private void handleServerClose() {
        Logging.b("RTCSignalClient", "onRemoveCloseInternal()");
        if (closed) {
            return;
        }
        closed = true;
        if (webSocket == null) {
            return;
        }
        webSocket.disconnectImmediately();
    }

    /**
     * Errors are reported as code 20100 to the listener and also to the error reporter.
     */
    private void onSocketError(String desc) {
        notifyError(new ErrorResult(20100, "WebSocket error: " + desc));
        ErrorReporter.getInstance().onSignalError(desc);
    }

    @Override
    public void onError(String description) {
        Logging.d("RTCSignalClient", "WebSocket error： " + description);
        handler.post(() -> WebSocketSignalClient.this.onSocketError(description));
    }

    private boolean isSocketConnected() {
        // Only the CONNECTED state counts here.
        return !closed && webSocket != null && webSocket.getState() == WebSocketChannel.ConnectionState.CONNECTED;
    }

    @WorkerThread
    private void closeConnection() {
        Logging.b("RTCSignalClient", "closeConnectionInternal()");
        if (closed) {
            return;
        }
        closed = true;
        if (webSocket == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        JsonUtils.putJsonSafely(jsonObject, "code", 0);
        JsonUtils.putJsonSafely(jsonObject, "error", "0");
        String msg = formatMessage("disconnect", jsonObject);
        webSocket.disconnect(msg, false);
    }

    @WorkerThread
    private void establishConnection() {
        Logging.b("RTCSignalClient", "establishConnection()");
        if (webSocket == null) {
            webSocket = new WebSocketChannel(handler, this);
        }
        webSocket.connect(signalingUrl, false);
    }

    private void connectInternal() {
        // A bad token is reported through listener.onError, and nothing is opened.
        ErrorResult errorResult = parseAccessToken();
        if (errorResult.getCode() != 0) {
            notifyError(errorResult);
        } else {
            Logging.b("RTCSignalClient", "connect to vdn : " + signalingUrl);
            if (!mockTest) {
                establishConnection();
            } else {
                Logging.b("RTCSignalClient", "skip connection for mock test!");
            }
        }
    }

    @WorkerThread
    private void sendRaw(SignalMessageType type, String msg) {
        if (mockSkipTypes.contains(type)) {
            Logging.o("RTCSignalClient", "skip for timeOutMock test. only happen in unit test. " + type.getValue());
        } else {
            if (verboseLogging || type != SignalMessageType.PONG) {
                String logMsg = "C->WSS: " + type.getValue() + (logOutgoingPayload ? ", msg: " + msg : "");
                Logging.b("RTCSignalClient", logMsg);
            }
            if (webSocket != null) {
                if (type == SignalMessageType.AUTH) {
                    webSocket.sendNow(msg);
                } else {
                    webSocket.send(msg);
                }
            } else {
                Logging.d("RTCSignalClient", "send msg without webSocketChannel ready. only happen in unit test.");
            }
        }
    }


    /**
     * Example: "ping" with an empty object gives "ping={}", the same form that processMessage
     * splits apart.
     */
    private String formatMessage(String type, JSONObject content) {
        return type + "=" + content.toString();
    }

    @Override
    public void connect(String token) {
        Logging.b("RTCSignalClient", "connect()");
        accessToken = token;
        closed = false;
        notifyOnClose = true;
        handler.post(() -> WebSocketSignalClient.this.connectInternal());
    }
}
