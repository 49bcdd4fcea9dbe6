/*
 * Base for fragments that use a presenter without lazy loading. onCreate captures the host
 * activity. onCreateView inflates getLayoutId, binds ButterKnife views, creates and attaches the
 * presenter, calls initViews and registers on EventBus, and onDestroyView reverses those steps and
 * cancels OkGo requests tagged with the fragment. View helpers search rootView, so they work only
 * once the view is built. A LogoutEvent clears the stored user and restarts at LoginActivity
 * unless the top activity is LoginActivity or cannot be determined.
 */
package com.ixronix.MerchantEdition.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.ixronix.MerchantEdition.MyApp;
import com.ixronix.MerchantEdition.activity.LoginActivity;
import com.ixronix.MerchantEdition.entry.OrgListBean;
import com.ixronix.MerchantEdition.utils.PrefNormalUtils;

import app.base.BasePresenter;
import lib.common.core.base.LogoutEvent;
import lib.common.core.helper.AliasHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 所有的Fragment的基类
 */

public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment {

    /**
     * Set in onCreate from getActivity, so it is null before then; getMyApp and the Glide call in
     * loadImageById use it.
     */
    public FragmentActivity hostActivity;
    /**
     * Created by createPresenter in onCreateView; it may be null, and attach and detach both check
     * for that.
     */
    public T presenter;
    public Unbinder unbinder;
    /**
     * Inflated layout kept for findView; assigned in onCreateView and not cleared in
     * onDestroyView.
     */
    public View rootView;

    public MyApp getMyApp() {
        return (MyApp) hostActivity.getApplication();
    }

    /**
     * 获取预存的OrgInfo
     *
     * @return org
     */
    public OrgListBean getOrgInfo() {
        // Same lookup as the activity base: org_info from preferences, or a new empty OrgListBean
        // when absent.
        OrgListBean orgListBean = PrefNormalUtils.getInstance(getActivity()).getObject("org_info", OrgListBean.class);
        return orgListBean == null ? new OrgListBean() : orgListBean;
    }

    /**
     * 系统自带findViewById的封装
     */
    @SuppressWarnings({"unchecked", "UnusedReturnValue"})
    public <T extends View> T findView(int id) {
        // Searches only rootView, so viewId must belong to this fragment's layout, and rootView
        // must already be inflated.
        return (T) rootView.findViewById(id);
    }


    /**
     * 设置Bitmap
     */
    public void setImageBitmapById(int viewId, Bitmap bitmap) {
        ImageView imageView = this.findView(viewId);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * 设置imageview图片
     */
    public void loadImageById(int viewId, String url) {
        // Returns silently when the fragment is detached or url is null or empty, so Glide is
        // never given a blank address.
        if (getActivity() == null) return;
        if (TextUtils.isEmpty(url)) return;
        ImageView imageView = this.findView(viewId);
        Glide.with(hostActivity).load(url).into(imageView);
    }

    /**
     * 设置图片
     */
    public void setImageResourceById(int viewId, int resId) {
        ImageView imageView = this.findView(viewId);
        imageView.setImageResource(resId);
    }

    /**
     * 设置TextView资源
     *
     * @param viewId 资源id
     * @param resId  字符串资源
     */
    public void setTextViewRes(int viewId, int resId) {
        TextView view = this.findView(viewId);
        view.setText(resId);
    }

    /**
     * 设置TextView值
     *
     * @param viewId  资源id
     * @param content 设置的内容
     */
    public void setTextViewString(int viewId, String content) {
        TextView view = this.findView(viewId);
        view.setText(content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The presenter is attached before initViews, so subclass setup can already call it and
        // use ButterKnife-bound fields.
        presenter = createPresenter();
        if (null != presenter) {
            // Unchecked cast: the subclass must implement V for the presenter's view callbacks to
            // reach it.
            presenter.attachView((V) this);
        }
        initViews(rootView);
        //注册EventBus
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Undoes onCreateView: unbinds views, detaches the presenter, cancels tagged requests and
        // unregisters, matching the registration made per view rather than per fragment.
        super.onDestroyView();
        if (null != unbinder) {
            unbinder.unbind();
        }
        if (null != presenter) {
            presenter.detachView();
        }
        OkGo.getInstance().cancelTag(this);
        //解除注册EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static String getTopActivityName(Context context) {
        // Same task lookup as BaseActivity, but any exception, such as a null context while
        // detached, is turned into null.
        try {
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
            String topActivityName = null;
            if (runningTasks != null) {
                topActivityName = (runningTasks.get(0).topActivity).toString();
            }
            return topActivityName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Subscribe
    public void onEvent(LogoutEvent event) {
        if (event.type == 99) {//登出
            // A null name ends handling without any logout.
            String topActivityName = getTopActivityName(getActivity());
            if (topActivityName == null) {
                return;
            }
            if (topActivityName.contains("LoginActivity")) {
                Log.e("不退出", "不退出");
            } else {
                Log.e("退出", "退出");
                // Clears the preference key user plus the in-memory user and alias state. There is
                // no duplicate guard, so each registered fragment that passes the top-activity
                // check runs this branch.
                PrefNormalUtils.getInstance(MyApp.appContext).putObject("user", null);
                MyApp.getInstance().setUserInfo(null);
                AliasHelper.clear();
                // The application context with NEW_TASK and CLEAR_TASK starts LoginActivity as a
                // fresh task, whatever the fragment's own state.
                Intent i = new Intent(MyApp.appContext, LoginActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                MyApp.appContext.startActivity(i);
            }
        }
    }

    /**
     * 初始化View
     *
     * @param rootView 根视图
     */
    public abstract void initViews(View rootView);

    /**
     * 获取布局文件ID
     *
     * @return 布局文件ID
     */
    public abstract int getLayoutId();

    /**
     * May return null; attachView and detachView are then skipped.
     */
    public abstract T createPresenter();
}
