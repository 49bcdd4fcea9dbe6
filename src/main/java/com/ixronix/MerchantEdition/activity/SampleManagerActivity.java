/*
 * Shows a paged, searchable list of sample records for the current organisation and opens an edit
 * screen for a chosen or new record. Every load goes through initEvents, which asks the presenter
 * for the page stored in mPagerRefreshView using the last search keyword. Results come back
 * through onDataLoaded or onDataError. A search, or a resultCode of 10 from the edit screen,
 * restarts at page 1 by way of onLoadMore. initData must run first because it binds the views and
 * creates the adapter that the pager and click handlers use.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.SampleManagerAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.SampleManagerBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;
import com.ixronix.MerchantEdition.widget.SearchView;

import app.presenter2.SampleManagerPresenter;
import app.helper.AppUtils;

public class SampleManagerActivity extends BasePActivity<SampleManagerActivity, SampleManagerPresenter> implements PagerRefreshView.PagerRefreshListener {

    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;
    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;
    @BindView(R.id.search_view)
    public SearchView mSearchView;
    @BindView(R.id.ll_add)
    public LinearLayout llAdd;

    /**
     * Holds the last submitted search text. It is null until the first search and is sent as is
     * with every later page load.
     */
    private String keyword;
    private SampleManagerAdapter adapter;

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("留样管理");
        // The adapter starts with no data; rows arrive only through mPagerRefreshView.setData.
        adapter = new SampleManagerAdapter(R.layout.item_sample_manager, null);
        mPagerRefreshView.init(this, adapter, 1, "暂无留样记录", R.mipmap.pic_zwnr, this);
        adapter.setOnItemClickListener(this::onItemClick);
        // The add bar keeps its layout-defined visibility unless AppUtils reports this menu path.
        if (AppUtils.containsMenuUrl("/app/home/samplemanage/add")) {
            llAdd.setVisibility(View.VISIBLE);
        }

        mSearchView.setEditHint("输入货品名称搜索");
        mSearchView.setOnEditResult(new SearchView.OnEditResultListener() {
            @Override
            public void onSearch(String searchContent) {
                // The keyword is stored before loading so that later refreshes and page loads
                // reuse it.
                keyword = searchContent;
                mLoadingLayout.showLoading();
                onLoadMore(1);
            }

            @Override
            public void onTextChanged(String target) {

            }
        });
        initEvents();
    }

    @Override
    public void initEvents() {
        // The page comes from mPagerRefreshView, so callers must set the position first, as
        // onLoadMore does.
        presenter.loadSamples(this, keyword, getOrgInfo().getOrgId(), mPagerRefreshView.getCurrentPos());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sample_manager;
    }

    @Override
    public SampleManagerPresenter createPresenter() {
        return new SampleManagerPresenter();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean goes to the edit screen under the "date" key with request code 0, the same code
        // the add button uses.
        SampleManagerBean result = (SampleManagerBean) adapter.getData().get(position);
        Intent intent = new Intent(this, EditSampleActivity.class);
        intent.putExtra("date", result);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onRefresh(int pageNum) {
        // pageNum is ignored here; the position already stored in mPagerRefreshView is loaded
        // again.
        initEvents();
    }

    @Override
    public void onLoadMore(int pageNum) {
        mPagerRefreshView.setCurrentPos(pageNum);
        initEvents();
    }

    public void onDataLoaded(PagerBean<SampleManagerBean> date) {
        // Both outcomes first hide the loading overlay that a search shows, then update the pager.
        mLoadingLayout.showContent();
        mPagerRefreshView.setData(date.getList(), date.getPages());
    }

    public void onDataError() {
        mLoadingLayout.showContent();
        mPagerRefreshView.loadFailed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 10 matters and requestCode is not checked, so a return from either the
        // item path or the add path reloads. Trace: the edit screen returns 10, onLoadMore(1) sets
        // position 1, and initEvents fetches page 1 with the current keyword.
        if (resultCode == 10) {
            onLoadMore(1);
        }
    }

    @OnClick(R.id.tv_add)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_add) {
            // Unlike an item click, no bean is attached, so the edit screen gets no "date" extra.
            startActivityForResult(new Intent(this, EditSampleActivity.class), 0);
        }
    }
}
