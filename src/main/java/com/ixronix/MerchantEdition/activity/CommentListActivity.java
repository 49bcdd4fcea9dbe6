/*
 * Shows a paged list of comments for the enterprise whose id arrives in the "date" extra.
 * onResume, onRefresh and onLoadMore each ask the presenter for the page that
 * mPagerRefreshView.getCurrentPos() returns. maxId is never read, so the page loaded depends only
 * on the view's position. Results come back through showCommentPage, and finishLoading ends the
 * refresh without new data.
 */
package com.ixronix.MerchantEdition.activity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.CommentAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.CommentBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

import app.presenter2.CommentListPresenter;

public class CommentListActivity extends BasePActivity<CommentListActivity, CommentListPresenter> implements PagerRefreshView.PagerRefreshListener {

    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;
    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;
    private String enterpriseId;
    private CommentAdapter commentAdapter;

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("评论");

        enterpriseId = getIntent().getStringExtra("date");

        commentAdapter = new CommentAdapter(R.layout.item_comment, null);
        mPagerRefreshView.init(this, commentAdapter, 1, "暂无评论",
                R.mipmap.pic_zwnr, this);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadOrgComments(this, enterpriseId, mPagerRefreshView.getCurrentPos());
    }

    public void showCommentPage(PagerBean<CommentBean> pagerBean) {
        mLoadingLayout.showContent();
        mPagerRefreshView.setData(pagerBean.getList(), pagerBean.getPages());
    }

    @Override
    public CommentListPresenter createPresenter() {
        return new CommentListPresenter();
    }

    public void finishLoading() {
        mLoadingLayout.showContent();
        mPagerRefreshView.finishRefresh();
    }

    @Override
    public void onRefresh(int maxId) {
        presenter.loadOrgComments(this, enterpriseId, mPagerRefreshView.getCurrentPos());
    }

    @Override
    public void onLoadMore(int maxId) {
        presenter.loadOrgComments(this, enterpriseId, mPagerRefreshView.getCurrentPos());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list;
    }
}
