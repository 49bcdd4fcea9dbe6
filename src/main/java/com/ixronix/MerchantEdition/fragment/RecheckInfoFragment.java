/*
 * Lists the task handling records for one date and opens a detail screen for a chosen record.
 * lazyLoad shows the loading state and asks the presenter for the records. The result comes back
 * through showHandleInfo, which keeps the whole response and gives its record list to the pager
 * view. A child click opens the notification screen for a record whose handle id is 0, or the
 * check result screen for a record of handle type 207. In both cases the kept response is passed
 * as the "class_bean" extra.
 */
package com.ixronix.MerchantEdition.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.activity.CheckResultActivity;
import com.ixronix.MerchantEdition.activity.NotificationActivity;
import com.ixronix.MerchantEdition.adapter.RecheckInfoAdapter;
import com.ixronix.MerchantEdition.base.BaseLazyFragment;
import com.ixronix.MerchantEdition.entry.SaveHandleBean;
import com.ixronix.MerchantEdition.entry.TaskHandleBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

import app.presenter2.RecheckInfoPresenter;

public class RecheckInfoFragment extends BaseLazyFragment<RecheckInfoFragment, RecheckInfoPresenter> implements PagerRefreshView.PagerRefreshListener {
    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;
    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;
    private String date;
    private RecheckInfoAdapter adapter;


    /**
     * Holds the last response from showHandleInfo. handleItemClick both reads it and overwrites
     * its lists and counts.
     */
    private SaveHandleBean saveHandleBean;

    public static RecheckInfoFragment newInstance(String date) {
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        RecheckInfoFragment fragment = new RecheckInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Both refresh and load-more ignore page and reload the whole list for the date.
     */
    @Override
    public void onRefresh(int page) {
        presenter.loadTaskHandles(getActivity(), date);
    }

    @Override
    public void onLoadMore(int page) {
        presenter.loadTaskHandles(getActivity(), date);
    }

    @Override
    public void initViews(View rootView) {
        date = getArguments().getString("date");
        adapter = new RecheckInfoAdapter(R.layout.item_recheck_info, null);
        // This fragment is passed as the refresh listener, which is how onRefresh and onLoadMore
        // come to be called.
        mPagerRefreshView.init(getActivity(), adapter, 1, "暂无动态轨迹", R.mipmap.pic_zwnr, this);
        // No item click listener is set, so only child-view clicks reach handleItemClick.
        adapter.setOnItemChildClickListener((adapter, view, position) -> handleItemClick(adapter, view, position));
    }

    @Override
    public void lazyLoad() {
        mLoadingLayout.showLoading();
        presenter.loadTaskHandles(getActivity(), date);
    }

    @Override
    public RecheckInfoPresenter createPresenter() {
        return new RecheckInfoPresenter();
    }

    public void hideLoading() {
        mLoadingLayout.showContent();
    }

    public void showHandleInfo(SaveHandleBean bean) {
        saveHandleBean = bean;
        mLoadingLayout.showContent();
        mPagerRefreshView.setData(bean.getTaskHandleList(), false);
    }


    private void handleItemClick(BaseQuickAdapter adapter, View view, int pos) {
        TaskHandleBean bean = (TaskHandleBean) adapter.getData().get(pos);
        // A handle id of 0 opens NotificationActivity with the kept response unchanged.
        if (bean.getTaskHandleId() == 0) {
            Intent intent = new Intent(getActivity(), NotificationActivity.class);
            intent.putExtra("class_bean", saveHandleBean);
            startActivity(intent);
        } else {
            // For type 207, the clicked record's key and normal pass and no-pass lists and counts
            // are copied into the shared response before it is sent, so the result screen shows
            // that record's figures. The copy changes saveHandleBean itself, and other handle
            // types do nothing.
            if (bean.getHandleType() == 207) {
                Intent intent = new Intent(getActivity(), CheckResultActivity.class);
                saveHandleBean.setKeyNopassTypeList(bean.getKeyNopassTypeList());
                saveHandleBean.setKeyPassTypeList(bean.getKeyPassTypeList());

                saveHandleBean.setNormalNopassTypeList(bean.getNormalNopassTypeList());
                saveHandleBean.setNormalPassTypeList(bean.getNormalPassTypeList());

                saveHandleBean.setKeyNopassTypeNum(bean.getKeyNopassTypeNum());
                saveHandleBean.setKeyPassTypeNum(bean.getKeyPassTypeNum());

                saveHandleBean.setNormalNopassTypeNum(bean.getNormalNopassTypeNum());
                saveHandleBean.setNormalPassTypeNum(bean.getNormalPassTypeNum());

                intent.putExtra("class_bean", saveHandleBean);
                intent.putExtra("state", false);
                startActivity(intent);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_recheck_info;
    }


}
