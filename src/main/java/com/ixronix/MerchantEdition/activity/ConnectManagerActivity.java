/*
 * Lists the organization's connected devices in a paging refresh view and opens a detail screen
 * for a tapped entry. initData binds views, builds the adapter, wires the tap and select
 * callbacks, then calls initEvents, which asks the presenter to load devices for the current
 * organization id. Results come back through showDevices or showError. Pull-to-refresh and
 * load-more both rerun that same load.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.ConnectManagerAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.ConnectManagerBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

import app.presenter2.ConnectManagerPresenter;

import java.util.List;

public class ConnectManagerActivity extends BasePActivity<ConnectManagerActivity, ConnectManagerPresenter>
        implements PagerRefreshView.PagerRefreshListener {

    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;
    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;
    @BindView(R.id.tv_name)
    public TextView tvName;

    private ConnectManagerAdapter adapter;


    /**
     * Takes the tapped bean from the adapter's data by position, so position must index the list
     * the adapter currently holds.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ConnectManagerBean bean = (ConnectManagerBean) adapter.getData().get(position);
        openDetail(bean);
    }

    private void onBeanSelected(ConnectManagerBean bean) {
        openDetail(bean);
    }

    public void showDevices(List<ConnectManagerBean> list) {
        mLoadingLayout.showContent();
        mPagerRefreshView.setData(list);
    }

    public void showError() {
        mLoadingLayout.showContent();
        mPagerRefreshView.loadFailed();
    }

    /**
     * Routes by code: 1, 2 or 3 open ConnectListActivity, and 4 or 5 open OutFireListActivity,
     * each with the bean under the extra key "date". Any other code does nothing. For example, a
     * bean with code 5 goes to OutFireListActivity.
     */
    public void openDetail(ConnectManagerBean bean) {
        if (bean.getCode() == 1 || bean.getCode() == 2 || bean.getCode() == 3) {
            Intent intent = new Intent(this, ConnectListActivity.class);
            intent.putExtra("date", bean);
            startActivity(intent);
        } else if (bean.getCode() == 4 || bean.getCode() == 5) {
            Intent intent = new Intent(this, OutFireListActivity.class);
            intent.putExtra("date", bean);
            startActivity(intent);
        }
    }

    /**
     * pageIndex is not passed on, so both callbacks reload the whole list for the organization.
     */
    @Override
    public void onRefresh(int pageIndex) {
        initEvents();
    }

    @Override
    public void onLoadMore(int pageIndex) {
        initEvents();
    }

    @Override
    public void initData() {
        initTitleBar("物联管理");
        ButterKnife.bind(this);
        // The adapter starts with no data and must exist before init hands it to the paging view.
        // The last argument to init registers this activity as the refresh listener.
        adapter = new ConnectManagerAdapter(R.layout.item_connect_manager, null);
        mPagerRefreshView.init(this, adapter, 1, "暂无物联设备", R.mipmap.pic_zwnr, this);
        adapter.setOnItemClickListener((adapter1, view, position)
                -> onItemClick(adapter1, view, position));
        adapter.setSelectListener(bean
                -> onBeanSelected(bean));

        tvName.setText(getOrgInfo().getOrgName());

        initEvents();
    }

    @Override
    public void initEvents() {
        presenter.loadConnectManager(this, getOrgInfo().getOrgId());
    }

    @Override
    public ConnectManagerPresenter createPresenter() {
        return new ConnectManagerPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_connect_manager;
    }
}
