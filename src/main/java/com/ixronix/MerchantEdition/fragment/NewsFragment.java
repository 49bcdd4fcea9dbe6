/*
 * Shows a paged list of news items for the current organization and opens NewsInfoActivity with
 * the tapped item. initViews starts the first load. Refresh and load-more set mPage and call
 * loadData, which asks NewsPresenter for that page with the org id and the date argument. The
 * presenter answers through showList or showEmpty, and both clear the loading state.
 */
package com.ixronix.MerchantEdition.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.activity.NewsInfoActivity;
import com.ixronix.MerchantEdition.adapter.NewsAdapter;
import com.ixronix.MerchantEdition.base.BaseFragment;
import com.ixronix.MerchantEdition.entry.NewsBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

import app.presenter2.NewsPresenter;

public class NewsFragment extends BaseFragment<NewsFragment, NewsPresenter> implements PagerRefreshView.PagerRefreshListener {

    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;
    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;
    private String mDate;
    private NewsAdapter mAdapter;
    /**
     * 1-based page number. Refresh resets it to 1, and load-more sets it to the page the view asks for.
     */
    private int mPage = 1;

    public static NewsFragment newInstance(String date) {
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        NewsFragment f = new NewsFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onRefresh(int page) {
        mPage = 1;
        loadData();
    }

    @Override
    public void onLoadMore(int nextPage) {
        mPage = nextPage;
        loadData();
    }

    @Override
    public void initViews(View view) {
        mDate = getArguments().getString("date");
        mLoadingLayout.showContent();
        mAdapter = new NewsAdapter(R.layout.item_news, null);
        // The refresh view starts at page 1, which matches mPage's initial value, and reports
        // refresh and load-more back to this fragment.
        mPagerRefreshView.init(getActivity(), mAdapter, 1, "暂无资讯内容", R.mipmap.pic_zwnr, this);
        mLoadingLayout.showLoading();
        loadData();
        mAdapter.setOnItemClickListener((adapter, adapterView, i) -> {
            NewsBean bean = (NewsBean) adapter.getData().get(i);
            Intent intent = new Intent(getActivity(), NewsInfoActivity.class);
            // The whole NewsBean goes to NewsInfoActivity under "date", which requires the bean to
            // be Serializable or Parcelable.
            intent.putExtra("date", bean);
            startActivity(intent);
        });
    }


    @Override
    public NewsPresenter createPresenter() {
        return new NewsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }


    public void loadData() {
        // The org id is read from getOrgInfo() on each call, while mDate stays fixed from the
        // arguments.
        presenter.listNews(getActivity(), getOrgInfo().getOrgId(), mPage, mDate);
    }

    public void showEmpty() {
        mLoadingLayout.showContent();
        mPagerRefreshView.loadFailed();
    }

    public void showList(PagerBean<NewsBean> bean) {
        mLoadingLayout.showContent();
        // The rows of this page and the total page count go to the refresh view together.
        mPagerRefreshView.setData(bean.getList(), bean.getPages());
    }

}
