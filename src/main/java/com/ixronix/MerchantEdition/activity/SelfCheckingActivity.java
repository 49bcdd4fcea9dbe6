/*
 * Lists self-check executions page by page, with a search box. PagerRefreshView drives paging and
 * calls back onRefresh or onLoadMore. Both call initEvents, which asks SelfCheckingPresenter for
 * the page at the view's current position, and results come back through showList or
 * showLoadFailure. The search keyword and the user's company id decide which arguments the request
 * carries. Tapping a row opens SelfReportActivity with that row's bean.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.SelfCheckingAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.ChildEvent;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.SelfCheckingBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;
import com.ixronix.MerchantEdition.widget.SearchView;

import app.presenter2.SelfCheckingPresenter;

import org.greenrobot.eventbus.Subscribe;

public class SelfCheckingActivity extends BasePActivity<SelfCheckingActivity,
        SelfCheckingPresenter> implements PagerRefreshView.PagerRefreshListener {

    @BindView(R.id.search_view)
    public SearchView mSearchView;
    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;
    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;

    /**
     * Null until the first search, and passed to the presenter as it is.
     */
    private String keyword;

    private SelfCheckingAdapter adapter;

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SelfCheckingBean checkingBean = (SelfCheckingBean) adapter.getData().get(position);
        Intent intent = new Intent(SelfCheckingActivity.this, SelfReportActivity.class);
        // The whole row bean is sent under the "date" key, not a date string.
        intent.putExtra("date", checkingBean);
        startActivity(intent);
    }

    public void showList(PagerBean<SelfCheckingBean> bean) {
        mPagerRefreshView.setData(bean.getList(),
                bean.getPages());
        mLoadingLayout.showContent();
    }

    /**
     * Hides the loading state first so the pager view's failure state is visible.
     */
    public void showLoadFailure() {
        mLoadingLayout.showContent();
        mPagerRefreshView.loadFailed();
    }

    @Override
    public void onRefresh(int page) {
        // The request reads getCurrentPos() from the pager view.
        mPagerRefreshView.setCurrentPos(page);
        initEvents();
    }

    /**
     * Unlike onRefresh, this does not set the position, so it requests whatever page the pager
     * view currently holds.
     */
    @Override
    public void onLoadMore(int page) {
        initEvents();
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("自检自查");

        adapter = new SelfCheckingAdapter(R.layout.item_self_check, null);
        mPagerRefreshView.init(this, adapter,
                1, "暂无自检自查",
                R.mipmap.pic_zwnr, this);
        adapter.setOnItemClickListener((adapter, view, i) -> onItemClick(adapter, view, i));

        // The hint follows the same company-id test that initEvents uses to decide where the
        // keyword goes in the request.
        if (TextUtils.isEmpty(getMyApp().getUserInfo().getOrgCompanyId())) {
            mSearchView.setEditHint("请输入自查名称搜索");
        } else {
            mSearchView.setEditHint("输入企业/档口名称搜索");
        }
        mSearchView.setOnEditResult(new SearchView.OnEditResultListener() {
            @Override
            public void onTextChanged(String s) {
            }

            @Override
            public void onSearch(String s) {
                // Trimmed so that surrounding spaces do not change the query; a new search always
                // restarts at page 1.
                keyword = s.trim();
                mLoadingLayout.showLoading();
                onRefresh(1);
            }
        });
        initEvents();
    }

    @Subscribe
    public void onEvent(ChildEvent event) {
        // Only the check-refresh event type reloads; any other ChildEvent is ignored.
        if (event.type == ChildEvent.TYPE_CHECK_REFRESH) {
            onRefresh(1);
        }
    }

    @Override
    public void initEvents() {
        // Without a company id, the keyword is sent as the third argument along with the
        // organisation id and an empty first argument. With one, the keyword goes first and the
        // other two are empty.
        if (TextUtils.isEmpty(getMyApp().getUserInfo().getOrgCompanyId())) {
            presenter.loadCheckingExecutes(this, "", getOrgInfo().getOrgId(),
                    keyword, mPagerRefreshView.getCurrentPos());
        } else {
            presenter.loadCheckingExecutes(this, keyword, "",
                    "", mPagerRefreshView.getCurrentPos());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_checking;
    }

    @Override
    public SelfCheckingPresenter createPresenter() {
        return new SelfCheckingPresenter();
    }
}
