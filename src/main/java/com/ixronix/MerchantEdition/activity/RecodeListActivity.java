/*
 * Shows a paged list of event records for the current organisation; tapping a record plays its
 * video. PagerRefreshView tracks the page and calls onRefresh and onLoadMore, and both reload
 * through initEvents using the view's current position. Results come back through onDataLoaded,
 * which hands the list and the page count to the view. resetLoading only stops the loading
 * indicators.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.RecodeAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.EventListBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

import app.presenter2.RecordListPresenter;

public class RecodeListActivity extends BasePActivity<RecodeListActivity,
        RecordListPresenter>
        implements PagerRefreshView.PagerRefreshListener {

    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;
    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;

    private RecodeAdapter adapter;


    @Override
    public RecordListPresenter createPresenter() {
        return new RecordListPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_recode_list;
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("事件列表");

        // Created with no data; the list is filled only through PagerRefreshView.setData.
        adapter = new RecodeAdapter(R.layout.item_recode_list, null);
        mPagerRefreshView.init(this,
                adapter, 1, "暂无事件记录", R.mipmap.pic_zwnr, this);

        // Clicks go to onItemClick, which opens the record's video.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onItemClick(baseQuickAdapter, view, position));

        // Loads the first page as soon as the views and the adapter are set up.
        initEvents();
    }

    private void onItemClick(
            BaseQuickAdapter baseQuickAdapter,
            View view, int position) {
        // Adapter data is assumed to hold EventListBean items; the position indexes the adapter's
        // current data.
        EventListBean item = (EventListBean) baseQuickAdapter.getData().get(position);
        Intent orgIntent = new Intent(this, VideoPlayActivity.class);
        orgIntent.putExtra("date", item.getEventVideo());
        startActivity(orgIntent);
    }

    @Override
    public void initEvents() {
        // The page comes from the view's own position, not from the page argument of the refresh
        // callbacks.
        presenter.loadEvents(this,mPagerRefreshView.getCurrentPos(), getOrgInfo().getOrgId());
    }

    public void onDataLoaded(PagerBean<EventListBean> eventListBean) {
        // The total page count lets the view decide whether more pages can be loaded.
        mPagerRefreshView.setData(eventListBean.getList(), eventListBean.getPages());

        mLoadingLayout.showContent();
    }

    /**
     * Ends the refresh state and shows content without changing the list.
     */
    public void resetLoading() {
        mLoadingLayout.showContent();
        mPagerRefreshView.finishRefresh();
    }

    @Override
    public void onRefresh(int page) {
        // The page argument is ignored; the view has already moved its own position.
        initEvents();
    }

    @Override
    public void onLoadMore(int page) {
        initEvents();
    }
}
