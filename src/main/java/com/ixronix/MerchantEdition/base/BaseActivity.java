/*
 * Base for the app's activities. onCreate sets up NFC foreground dispatch, alias handling and an
 * EventBus subscription. onDestroy releases the alias helper, cancels OkGo requests tagged with
 * the activity and unregisters from EventBus. Card reading is armed only between onResume and
 * onPause, so a tag goes to the activity in front. A LogoutEvent reaches every registered
 * instance, and the static lastLogoutEvent lets only the first receiver of that event object clear
 * the stored user and org and restart the task at LoginActivity.
 */
package com.ixronix.MerchantEdition.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.lzy.okgo.OkGo;
import com.ixronix.MerchantEdition.MyApp;
import com.ixronix.MerchantEdition.activity.LoginActivity;
import com.ixronix.MerchantEdition.entry.OrgListBean;
import com.ixronix.MerchantEdition.entry.UserInfo;
import com.ixronix.MerchantEdition.utils.PrefNormalUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import lib.common.core.base.LogoutEvent;
import lib.common.core.helper.AliasHelper;
import app.helper.NfcHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 所有的Activity的基类
 */

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Built in onCreate; supplies the pending intent, intent filters and tech lists that onResume
     * passes to foreground dispatch.
     */
    private NfcHelper nfcHelper;
    /**
     * Null when the helper reports no adapter; onPause and onResume then skip foreground dispatch
     * entirely.
     */
    private NfcAdapter nfcAdapter;
    public boolean nfcEnabled;
    // 已处理过的登出事件，同一事件只由一个页面处理
    private static LogoutEvent lastLogoutEvent;


    /**
     * Asks ActivityManager for at most one running task and returns its top activity component as
     * a string, or null when the list is null; onEvent checks that string for LoginActivity.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static String getTopActivityName(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
        String topActivityName = null;
        if (runningTasks != null) {
            topActivityName = (runningTasks.get(0).topActivity).toString();
        }

        return topActivityName;
    }

    public MyApp getMyApp() {
        return (MyApp) getApplication();
    }

    /**
     * 获取预存的OrgInfo
     *
     * @return org
     */
    public OrgListBean getOrgInfo() {
        // Reads the org stored under org_info; a missing entry yields a new empty OrgListBean, so
        // the result is never null.
        OrgListBean orgListBean = PrefNormalUtils.getInstance(this).getObject("org_info", OrgListBean.class);
        return orgListBean == null ? new OrgListBean() : orgListBean;
    }

    //不允许更改字体大小
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A fresh Configuration reset to defaults replaces the current one on every call, so the
        // system font scale is overridden, along with the other configuration fields, each time
        // resources are fetched.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * 系统自带findViewById的封装
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // Unchecked cast: the caller's target type decides T, so an id whose view has another type
        // fails with ClassCastException at the assignment.
        return (T) findViewById(id);
    }

    /**
     * 设置文本
     */
    public void setTextViewRes(int viewId, int resId) {
        // viewId must exist in the content view; otherwise findView returns null and setText
        // throws.
        TextView v = this.findView(viewId);
        v.setText(resId);
    }

    /**
     * 设置文本
     */
    public void setTextViewString(int viewId, String content) {
        TextView v = this.findView(viewId);
        v.setText(content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nfcHelper = new NfcHelper();
        nfcAdapter = nfcHelper.getAdapter(this);
        nfcHelper.init(this);
        // Alias init and the EventBus registration below are paired with release and unregister in
        // onDestroy; the registration is what lets onEvent receive LogoutEvent.
        AliasHelper.init(this);
        //注册EventBus
        EventBus.getDefault().register(this);
        // Reports app start to the push agent on every activity creation, not just the first.
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void onDestroy() {
        // Releases what onCreate set up; unregistering stops a destroyed activity from running the
        // logout branch.
        super.onDestroy();
        AliasHelper.release(this);
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }


    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Subscribe
    public void onEvent(LogoutEvent event) {
        // Only type 99 is handled; when the top activity is already LoginActivity, nothing is
        // cleared and the login screen is not restarted.
        if (event.type == 99) {//登出
            if (getTopActivityName(this).contains("LoginActivity")) {
                Log.e("不退出", "不退出");
            } else {
                Log.e("退出", "退出");
                // Every registered activity gets the same event object, so the first one does the
                // logout and the rest return here. The check is by identity, so a newly posted
                // event with equal fields runs the logout again.
                if (event == lastLogoutEvent) {
                    return;
                }
                lastLogoutEvent = event;
                // The user is read before it is cleared because its id builds the push alias to
                // delete; with no stored user the alias step is skipped.
                UserInfo userInfo = PrefNormalUtils.getInstance(MyApp.appContext).getObject("user_info", UserInfo.class);
                if (userInfo != null) {
                    MyApp.pushAgent.deleteAlias("shdTest_" + userInfo.getUserId(), "shdTest_", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean b, String s) {
                            logAliasResult(b, s);
                        }
                    });
                }
                PrefNormalUtils.getInstance(MyApp.appContext).putObject("user_info", null);
                PrefNormalUtils.getInstance(this).putObject("org_info", null);
                MyApp.getInstance().setUserInfo(null);
                AliasHelper.clear();
                Intent i = new Intent(this, LoginActivity.class);
                // NEW_TASK is required when starting from the application context; CLEAR_TASK with
                // it removes the existing activities so back cannot return to logged-in screens.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                MyApp.appContext.startActivity(i);
            }
        }
    }


    /**
     * Callback target for alias operations; it only logs the success flag and message.
     */
    public static void logAliasResult(boolean b, String s) {
        Log.e("add_alise", b + "-------" + s);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (this.getClass().getName().contains("TaskDetailActivity")) {
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        //当前页面暂停，则不允许读取IC卡
        if (nfcAdapter != null)
            nfcAdapter.disableForegroundDispatch(this);
    }

    /**
     * Enabling here and disabling in onPause keeps foreground dispatch tied to the resumed state,
     * so card reads go to the visible activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        //当前页面获取焦点，则允许读取IC卡
        if (nfcAdapter != null)
            nfcAdapter.enableForegroundDispatch(this, nfcHelper.getPendingIntent(), nfcHelper.getIntentFilters(), nfcHelper.getTechLists());
    }
}
