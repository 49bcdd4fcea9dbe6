/*
 * Matches incoming signal messages to pending requests by their "rpcid" and passes all other
 * messages to listeners registered by type. scheduleRpc stores a timeout task under its id and
 * posts it on a private handler thread. If a reply with that id arrives first, dispatchMessage
 * removes the task, cancels its timer and reports the reply's code and error. If the timer fires
 * first, the task removes itself and reports error 20102 with no payload. The completed flag, read
 * and set under the pendingRpcs lock, makes sure only one of these two paths runs the callback.
 */
package app.rtc.signal;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import i.q.b.b.engine.ErrorResult;
import rtc.util.JsonUtils;
import rtc.util.SdkUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.webrtc.Logging;

/**
 * rpc消息分发
 */
public class RpcDispatcher {

    /**
     * Pending requests keyed by rpc id; every access is synchronized on this map, because timeout
     * tasks run on the dispatcher's own thread.
     */
    private Map<String, RpcTimeoutTask> pendingRpcs = new HashMap();
    private Map<SignalMessageType, ListenerSet> listeners = new HashMap();

    private Handler handler;
    private final SignalClientListener clientListener;

    /**
     * Messages of these types are dropped before matching. The owning WebSocketSignalClient passes
     * in its own set, so the same types are also never sent.
     */
    @NonNull
    @VisibleForTesting
    private Set<SignalMessageType> skipTypes;

    public RpcDispatcher(SignalClientListener clientListener, @NonNull Set<SignalMessageType> skipTypes) {
        // This thread only runs timeout tasks; destroy quits its looper.
        HandlerThread handlerThread = new HandlerThread("RTCSignalClient-MP");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        this.clientListener = clientListener;
        this.skipTypes = skipTypes;
    }

    @WorkerThread
    public void clearTimeouts() {
        Logging.b("RTCSignalClient-MP", "clearTimeoutChecker()");
        synchronized (pendingRpcs) {
            Iterator iter = pendingRpcs.values().iterator();
            while (iter.hasNext()) {
                handler.removeCallbacks((RpcTimeoutTask) iter.next());
            }
            pendingRpcs.clear();
        }
    }

    @WorkerThread
    public void dispatchMessage(@NonNull SignalMessageType messageType, @NonNull JSONObject msgObject) {
        // optString gives "" when the field is absent, so a message without an rpcid can never
        // match a pending request.
        String rpcid = msgObject.optString("rpcid");
        if (skipTypes.contains(messageType)) {
            Logging.o("RTCSignalClient-MP", "skip for timeOutMock test. only happen in unit test. " + messageType.getValue());
            return;
        }
        RpcTimeoutTask rpcTimeoutTask = null;
        synchronized (pendingRpcs) {
            if (!TextUtils.isEmpty(rpcid) && pendingRpcs.containsKey(rpcid)) {
                rpcTimeoutTask = pendingRpcs.remove(rpcid);
                rpcTimeoutTask.completed = true;
            }
        }
        if (rpcTimeoutTask != null) {
            handler.removeCallbacks(rpcTimeoutTask);
            // A reply without "code" gets 0 from optInt and is reported as success.
            int code = msgObject.optInt("code");
            String error = msgObject.optString("error");
            ErrorResult errorResult = new ErrorResult(code, error);
            rpcTimeoutTask.callback.onResult(rpcTimeoutTask.getType(), errorResult, msgObject);
        } else if (listeners.containsKey(messageType)) {
            Iterator iter = listeners.get(messageType).iterator();
            while (iter.hasNext()) {
                RpcMessageListener l = (RpcMessageListener) iter.next();
                l.onMessage(messageType, msgObject);
            }
        } else
            Logging.o("RTCSignalClient-MP", "no message handler.");
    }

    public void destroy(){
        // 退出HandlerThread的looper
        handler.getLooper().quit();
    }

    /**
     * A private constructor, so only the dispatcher creates these sets.
     */
    public static class ListenerSet extends HashSet<RpcMessageListener> {
        private ListenerSet() {
        }
    }

    @WorkerThread
    public void scheduleRpc(SignalMessageType type, JSONObject payload, RpcCallback callback, long timeoutTime) {
        RpcTimeoutTask rpcTimeoutTask = new RpcTimeoutTask(type, payload, callback);
        handler.postDelayed(rpcTimeoutTask, timeoutTime);
        synchronized (pendingRpcs) {
            pendingRpcs.put(rpcTimeoutTask.getRpcId(), rpcTimeoutTask);
        }
    }

    public class RpcTimeoutTask implements Runnable {

        private SignalMessageType type;
        private JSONObject payload;
        private RpcCallback callback;
        private String rpcId;
        // Guarded by pendingRpcs.
        private boolean completed;

        public RpcTimeoutTask(SignalMessageType type, JSONObject payload, RpcCallback callback) {
            // Reuses the caller's rpcid if there is one. Otherwise it generates "android-" plus a
            // random id and writes it into the payload, so that a reply carrying the same id can
            // be matched.
            rpcId = payload.optString("rpcid");
            this.type = type;
            this.payload = payload;
            this.callback = callback;
            if (TextUtils.isEmpty(rpcId)) {
                rpcId = "android-" + SdkUtils.randomId();
                JsonUtils.putJsonSafely(payload, "rpcid", rpcId);
            }
        }

        public SignalMessageType getType() {
            return type;
        }

        public String getRpcId() {
            return rpcId;
        }

        @Override
        public void run() {
            // Checking and setting completed under the same lock as dispatchMessage stops a late
            // timeout from firing after a reply has already been handled.
            synchronized (pendingRpcs) {
                if (completed) {
                    return;
                }
                completed = true;
                pendingRpcs.remove(rpcId);
            }
            String timeoutMessage = "signal " + type.getValue() + " timeout";
            Logging.b("RTCSignalClient-MP", timeoutMessage);
            ErrorResult errorResult = new ErrorResult(20102, timeoutMessage);
            if (callback != null) {
                callback.onResult(type, errorResult, null);
            }
        }
    }

    /**
     * Removes the listener from the set of every type; emptied sets stay in the map.
     */
    @WorkerThread
    public void removeListener(RpcMessageListener listener) {
        Iterator iter = listeners.values().iterator();
        while (iter.hasNext()) {
            ((ListenerSet) iter.next()).remove(listener);
        }
    }


    @WorkerThread
    public void addListener(Set<SignalMessageType> msgTypes, RpcMessageListener listener) {
        // The same listener joins the set of each given type; because these are sets, adding it
        // twice for one type has no effect.
        for (SignalMessageType type : msgTypes) {
            ListenerSet listenerSet = listeners.get(type);
            if (listenerSet == null) {
                listenerSet = new ListenerSet();
                listeners.put(type, listenerSet);
            }
            listenerSet.add(listener);
        }
    }
}
