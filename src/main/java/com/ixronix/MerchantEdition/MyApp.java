/*
 * Application class that publishes static handles (its instance, two context fields holding the
 * same object, the push agent) in onCreate and sets up the HTTP client so every request goes to
 * the configured server. It also caches the logged-in user, loading it lazily from preferences and
 * writing it back on save.
 */
package com.ixronix.MerchantEdition;

import android.app.Application;
import android.content.Context;

import com.ixronix.MerchantEdition.entry.UserInfo;
import com.ixronix.MerchantEdition.utils.PrefNormalUtils;
import com.lzy.okgo.OkGo;
import com.umeng.message.PushAgent;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * 应用入口：全局Context、推送、当前登录用户、网络配置
 */
public class MyApp extends Application {

    /**
     * The setting that names the server. The code's own addresses stay as written; the interceptor
     * below swaps their scheme, host and port for this one.
     */
    public static final String SERVER_SETTING = "merchant.server";

    public static Context appContext;
    public static Context sAppContext;
    public static PushAgent pushAgent;
    private static MyApp instance;

    /**
     * In-memory copy of the user; null until loaded or set.
     */
    private UserInfo userInfo;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = this;
        sAppContext = this;
        pushAgent = PushAgent.getInstance(this);
        // The interceptor rebuilds each request's URL through toServer, so paths and query strings
        // written in code are kept and only the destination changes.
        OkGo.getInstance().init(this).setOkHttpClient(new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(toServer(chain.request().url())).build()))
                .build());
    }

    /**
     * The one place the server setting is read (by the interceptor, and for the news page's WebView): a
     * system property, the stub server's address by default.
     */
    public static HttpUrl toServer(HttpUrl url) {
        // The property is read on every call, so a change affects later requests; a malformed
        // value makes HttpUrl.get throw.
        HttpUrl server = HttpUrl.get(System.getProperty(SERVER_SETTING, "http://127.0.0.1:8901"));
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    public UserInfo getUserInfo() {
        if (userInfo == null) {
            // If preferences hold nothing, userInfo stays null and the next call reads preferences
            // again.
            userInfo = PrefNormalUtils.getInstance(this).getObject("user_info", UserInfo.class);
        }
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        // Memory only; saveUserInfo also persists the user under "user_info".
        this.userInfo = userInfo;
    }

    public void saveUserInfo(UserInfo userInfo) {
        setUserInfo(userInfo);
        PrefNormalUtils.getInstance(this).putObject("user_info", userInfo);
    }

    public boolean hasUserInfo() {
        return getUserInfo() != null;
    }

    public UserInfo getLoginInfo() {
        return getUserInfo();
    }
}
