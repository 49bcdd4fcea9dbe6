/*
 * Presenter-backed fragment base that defers the subclass's lazyLoad until the view exists and the
 * fragment is on screen. Two paths feed it: setUserVisibleHint drives tryLazyLoad, and
 * onHiddenChanged drives tryLoadWhenShown. After loading, each path pushes the check down to
 * nested BaseLazyFragment children, so children load only after their parent. The four flags are
 * the shared state, and isDataLoaded limits loading to once unless shouldLazyLoadAgain is
 * overridden. View setup, EventBus and logout follow the BaseFragment pattern.
 */
package com.ixronix.MerchantEdition.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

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
public abstract class BaseLazyFragment<V, T extends BasePresenter<V>> extends Fragment {

    public FragmentActivity hostActivity;
    public T presenter;
    public Unbinder unbinder;
    public View rootView;

    /**
     * Set in onActivityCreated and cleared in onDestroyView and onDestroy; tryLazyLoad waits for
     * it.
     */
    private boolean isViewCreated;
    /**
     * Last value passed to setUserVisibleHint; children read it through isParentVisible.
     */
    private boolean isVisibleToUser;
    /**
     * Set after every lazyLoad; blocks later loads unless shouldLazyLoadAgain returns true.
     */
    private boolean isDataLoaded;
    /**
     * Starts true, so the fragment counts as hidden until onHiddenChanged(false); children read it
     * through isParentHidden.
     */
    private boolean isHiddenFlag = true;

    /**
     * 让子Fragment的懒加载在父Fragment显示后启动
     */
    private void lazyLoadChildren() {
        // Called after this fragment loads on the show/hide path; each child BaseLazyFragment not
        // flagged hidden gets tryLoadWhenShown, which recurses to its own children.
        List<Fragment> children = getChildFragmentManager().getFragments();
        if (children.isEmpty()) return;
        for (Fragment child : children) {
            if (child instanceof BaseLazyFragment) {
                BaseLazyFragment childLazy = (BaseLazyFragment) child;
                if (!childLazy.isHiddenFlag) {
                    childLazy.tryLoadWhenShown();
                }
            }
        }
    }

    /**
     * 进行递归操作，往下派发setUserVisibleHint操作
     */
    private void dispatchVisibleToChildren() {
        // Pager-path counterpart: children whose own hint is visible get tryLazyLoad, which now
        // passes isParentVisible because this fragment's flag is true.
        List<Fragment> children = getChildFragmentManager().getFragments();
        if (children.isEmpty()) return;
        for (Fragment child : children) {
            if (child instanceof BaseLazyFragment) {
                BaseLazyFragment childLazy = (BaseLazyFragment) child;
                if (childLazy.isVisibleToUser) {
                    childLazy.tryLazyLoad();
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static String getTopActivityName(Context context) {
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


    /**
     * For the show/hide path: no parent counts as shown, a BaseLazyFragment parent reports its
     * isHiddenFlag, and any other parent type counts as hidden, which blocks tryLoadWhenShown.
     */
    private boolean isParentHidden() {
        Fragment parent = getParentFragment();
        if (parent == null) return false;
        if (parent instanceof BaseLazyFragment) {
            BaseLazyFragment parentLazy = (BaseLazyFragment) parent;
            return parentLazy.isHiddenFlag;
        }
        return true;
    }

    /**
     * For the pager path: no parent counts as visible, a BaseLazyFragment parent gives its
     * isVisibleToUser, and any other parent type counts as not visible.
     */
    private boolean isParentVisible() {
        Fragment parent = getParentFragment();
        if (parent == null) return true;
        if (parent instanceof BaseLazyFragment) {
            BaseLazyFragment parentLazy = (BaseLazyFragment) parent;
            return parentLazy.isVisibleToUser;
        }
        return false;
    }

    public MyApp getMyApp() {
        return (MyApp) hostActivity.getApplication();
    }

    /**
     * 获取预存的OrgInfo
     *
     * @return org
     */
    public OrgListBean getOrgInfo() {
        OrgListBean orgListBean = PrefNormalUtils.getInstance(getActivity()).getObject("org_info", OrgListBean.class);
        return orgListBean == null ? new OrgListBean() : orgListBean;
    }

    /**
     * Example: the hint becomes true before the view exists, so this returns at the first check.
     * onActivityCreated later sets isViewCreated and calls again; the load runs, isDataLoaded
     * becomes true and children are dispatched. A later call returns at the load check.
     */
    public void tryLazyLoad() {
        if (!isViewCreated) return;
        if (!isVisibleToUser) return;
        if (!isParentVisible()) return;
        if (!shouldLazyLoadAgain() && isDataLoaded) return;
        lazyLoad();
        isDataLoaded = true;
        dispatchVisibleToChildren();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view exists now, so a visibility hint that arrived earlier is acted on here.
        isViewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        presenter = createPresenter();
        if (null != presenter) {
            presenter.attachView((V) this);
        }
        // initViews runs after view binding and presenter attachment, as in BaseFragment.
        initViews(rootView);
        //注册EventBus
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // isViewCreated is also reset in onDestroyView; the other flags are reset only here. A view rebuilt from the back stack
        // keeps isDataLoaded and does not reload unless shouldLazyLoadAgain returns true.
        isViewCreated = false;
        isVisibleToUser = false;
        isDataLoaded = false;
        isHiddenFlag = true;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared first so no load attempt runs against a torn-down view; the remaining flags
        // survive until onDestroy.
        isViewCreated = false;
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


    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Subscribe
    public void onEvent(LogoutEvent event) {
        if (event.type == 99) {//登出
            // Same handling as BaseFragment: a null top name or LoginActivity on top skips the
            // logout.
            String topActivityName = getTopActivityName(getActivity());
            if (topActivityName == null) {
                return;
            }
            if (topActivityName.contains("LoginActivity")) {
                Log.e("不退出", "不退出");
            } else {
                Log.e("退出", "退出");
                PrefNormalUtils.getInstance(MyApp.appContext).putObject("user", null);
                MyApp.getInstance().setUserInfo(null);
                AliasHelper.clear();
                Intent i = new Intent(MyApp.appContext, LoginActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                MyApp.appContext.startActivity(i);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored before loading so children calling isParentHidden see the new state; hiding never
        // triggers a load.
        this.isHiddenFlag = hidden;
        if (!hidden) {
            tryLoadWhenShown();
        }
    }

    public void tryLoadWhenShown() {
        // This path checks neither isViewCreated nor isVisibleToUser, only the parent and the load
        // rule. Example: a child shown while its parent's flag is still true returns here, then
        // loads when the parent's lazyLoadChildren calls it.
        if (isParentHidden()) return;
        if (!shouldLazyLoadAgain() && isDataLoaded) return;
        lazyLoad();
        isDataLoaded = true;
        lazyLoadChildren();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Can arrive before the view exists; tryLazyLoad then returns early, and onActivityCreated
        // retries.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        tryLazyLoad();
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

    public abstract T createPresenter();

    /**
     * Subclass data load, called from both visibility paths once their checks pass.
     */
    public abstract void lazyLoad();

    /**
     * The default false means a single load until onDestroy resets isDataLoaded; returning true
     * reloads each time a visibility check passes.
     */
    public boolean shouldLazyLoadAgain() {
        return false;
    }
}
