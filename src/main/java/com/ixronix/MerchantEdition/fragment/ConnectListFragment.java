/*
 * Shows a paged, refreshable list of connected devices for the current organisation, with the
 * arguments choosing the state filter and the query type. Refresh, load-more and every onResume
 * all go through loadList, which picks the presenter call from the query type. showPageData and
 * finishLoading pass results, or the end of a refresh, back to the refresh view and switch the
 * loading layout to its content. Only query types "7" and "18" make rows clickable, opening
 * DeviceInfoActivity for the device.
 */
package com.ixronix.MerchantEdition.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.activity.DeviceInfoActivity;
import com.ixronix.MerchantEdition.adapter.ConnectListAdapter;
import com.ixronix.MerchantEdition.base.BaseLazyFragment;
import com.ixronix.MerchantEdition.entry.ConnectListBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

import app.presenter2.ConnectListPresenter;

/**
 * desc   : 物联设备列表
 */
public class ConnectListFragment extends BaseLazyFragment<ConnectListFragment, ConnectListPresenter> implements PagerRefreshView.PagerRefreshListener {
    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;
    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;
    /**
     * Created in initViews and handed to the refresh view, which fills it page by page.
     */
    private ConnectListAdapter adapter;
    private boolean initialLoad = true;
    private String stateFilter;
    private String queryType;


    // 自定义处理每个列表项点击事件的方法
    @SuppressWarnings("all")
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ConnectListBean itemData = (ConnectListBean) adapter.getData().get(position);
        // Clicks are ignored for other query types. The device's equiId is passed under the "date"
        // extra.
        if("7".equals(queryType) || "18".equals(queryType)){
            Intent intent = new Intent(getActivity(), DeviceInfoActivity.class);
            intent.putExtra("date", itemData.getEquiId());
            startActivity(intent);
        }
    }

    /**
     * type is stored under "date" and entetype under "type", so stateFilter holds type and queryType
     * holds entetype.
     */
    public static ConnectListFragment newInstance(String type, String entetype) {
        ConnectListFragment fragment = new ConnectListFragment();
        Bundle args = new Bundle();
        args.putString("date", type);
        args.putString("type", entetype);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Types "7" and "18" load equipment. For them, a stateFilter of "2" is sent as the third
     * argument with an empty second, and any other value is sent as the second. All other types
     * load the connect list. The page comes from the refresh view, not from the callback argument.
     */
    private void loadList() {
        if ("7".equals(queryType)||"18".equals(queryType)) {
            if ("2".equals(stateFilter)){
                presenter.loadEquipmentList(getActivity(), "", queryType,"2", mPagerRefreshView.getCurrentPos(), getOrgInfo().getOrgId());
            }else {
                presenter.loadEquipmentList(getActivity(), stateFilter, queryType,"", mPagerRefreshView.getCurrentPos(), getOrgInfo().getOrgId());
            }
        } else {
            presenter.loadConnectList(getActivity(), stateFilter, mPagerRefreshView.getCurrentPos(), getOrgInfo().getOrgId());
        }
    }

    @Override
    public void onRefresh(int currentPage) {
        loadList();
    }

    @Override
    public void onLoadMore(int currentPage) {
        loadList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_list;
    }

    @Override
    public void initViews(View view) {
        // The argument keys are crossed on purpose to match newInstance, so they must change
        // together.
        stateFilter = getArguments().getString("date");
        queryType = getArguments().getString("type");
        // #1 创建适配器
        adapter = new ConnectListAdapter(R.layout.item_connect_info, null);
        // #2 绑定PagerRefreshView与适配器
        mPagerRefreshView.init(getActivity(), adapter, 1, "暂无物联设备", R.mipmap.pic_zwnr, this);
        // #3 为每个列表项设置点击事件监听器
        adapter.setOnItemClickListener((adapter, view1, position)->{
            onItemClick(adapter, view1, position);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading happens on every resume, including the first, since lazyLoad below is empty.
        // Returning from DeviceInfoActivity therefore reloads the current page.
        loadList();
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public ConnectListPresenter createPresenter() {
        return new ConnectListPresenter();
    }

    /**
     * 停止刷新动作
     */
    public void finishLoading() {
        // Ends a refresh without new data by stopping the refresh view and leaving the loading
        // state.
        mPagerRefreshView.finishRefresh();
        mLoadingLayout.showContent();
    }

    /**
     * 显示物联设备分页数据
     */
    public void showPageData(PagerBean<ConnectListBean> baseModel) {
        // Passes the page's list and the total page count to the refresh view, then shows the
        // content area.
        mPagerRefreshView.setData(baseModel.getList(),
                baseModel.getPages());
        mLoadingLayout.showContent();
    }
}
