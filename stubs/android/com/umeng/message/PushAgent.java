// Stand-in for Umeng push 6.x (com.umeng.message.PushAgent): a device stand-in for the push
// channel. It keeps the aliases bound to this device (type -> aliases) and answers the alias
// callbacks on the main thread, as the SDK does after its round trip.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class PushAgent {

    private static PushAgent instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Set<String>> aliases = new HashMap<>();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** The SDK counts app launches for its statistics; the stand-in has no channel to report to. */
    public void onAppStart() {
    }

    public void addAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        boolean ok;
        synchronized (aliases) {
            ok = !TextUtils.isEmpty(alias) && !TextUtils.isEmpty(aliasType);
            if (ok) {
                Set<String> set = aliases.get(aliasType);
                if (set == null) {
                    set = new LinkedHashSet<>();
                    aliases.put(aliasType, set);
                }
                set.add(alias);
            }
        }
        reply(callBack, ok, "alias:" + alias + (ok ? " added" : " add failed"));
    }

    public void deleteAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        boolean ok;
        synchronized (aliases) {
            Set<String> set = aliases.get(aliasType);
            ok = set != null && set.remove(alias);
        }
        reply(callBack, ok, "alias:" + alias + (ok ? " deleted" : " not bound"));
    }

    private void reply(final UTrack.ICallBack callBack, final boolean ok, final String message) {
        if (callBack == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onMessage(ok, message);
            }
        });
    }
}
