/*
 * Shows the recent-browsing list. initData builds a LookHistoryAdapter, gives it to the
 * PagerRefreshView with the empty-state text and image, and starts a load through
 * LookHistoryPresenter. Pull-to-refresh and load-more both call initEvents, which sends the same
 * loadLookHistory request whatever the page. Results come back through showHistory.
 */
package com.ixronix.MerchantEdition.activity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.LookHistoryAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.LookHistoryBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

import app.presenter2.LookHistoryPresenter;

import java.util.List;

//最近浏览记录
public class LookHistoryActivity extends BasePActivity<LookHistoryActivity, LookHistoryPresenter> implements PagerRefreshView.PagerRefreshListener {

    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;

    //分页刷新控件
    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;
    private LookHistoryAdapter adapter;

    /**
     * page is not passed on, so refresh and load-more send the same request.
     */
    @Override
    public void onRefresh(int page) {
        initEvents();
    }

    @Override
    public void onLoadMore(int page) {
        initEvents();
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("最近浏览");
        // The adapter starts with no data; rows arrive through showHistory.
        adapter = new LookHistoryAdapter(R.layout.item_look_history, null);
        mPagerRefreshView.init(this, adapter, 1, "暂无浏览记录", R.mipmap.pic_zwnr, this);
        initEvents();
    }

    @Override
    public void initEvents() {
        presenter.loadLookHistory(this);
    }

    @Override
    public LookHistoryPresenter createPresenter() {
        return new LookHistoryPresenter();
    }

    //显示历史记录
    public void showHistory(List<LookHistoryBean> list) {
        // Switches the loading layout to its content state before handing the list to the pager
        // view.
        mLoadingLayout.showContent();
        mPagerRefreshView.setData(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_history;
    }
}
