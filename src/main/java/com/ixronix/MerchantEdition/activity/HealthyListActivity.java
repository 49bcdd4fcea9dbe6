/*
 * Shows the organization's health-certificate list in a PagerRefreshView backed by
 * HealthyListAdapter. The list is requested from ShopUserPresenter on every resume, refresh and
 * load-more, each time with the current user's org id. showList and showEmpty switch the loading
 * layout to content before updating the pager. Tapping a row opens AddFunctionaryActivity for that
 * ShopUserListBean.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.HealthyListAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.ShopUserListBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

import app.presenter2.ShopUserPresenter;

import java.util.List;

public class HealthyListActivity extends BasePActivity<HealthyListActivity, ShopUserPresenter>
        implements PagerRefreshView.PagerRefreshListener {

    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;

    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;

    private HealthyListAdapter adapter;

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("健康证");
        adapter = new HealthyListAdapter(R.layout.item_healthy_list, null);

        // This activity is passed twice, as the context and as the PagerRefreshListener that
        // receives onRefresh and onLoadMore.
        mPagerRefreshView.init(this, adapter, 1, "暂无健康证", R.mipmap.pic_zwnr
                , this);
        adapter.setOnItemClickListener((adapter, view, pos) -> onItemClick(adapter, view, pos));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
        // pos indexes the adapter's data directly, so the cast holds only while the list contains
        // ShopUserListBean items.
        ShopUserListBean data= (ShopUserListBean) adapter.getData().get(pos);
        Intent intent=new Intent(this,AddFunctionaryActivity.class);
        // The bean goes in under the key "date" and a boolean true under "type"; the receiving
        // activity must read these same keys.
        intent.putExtra("date", data);
        intent.putExtra("type",true);
        startActivity(intent);
    }

    public void showList(List<ShopUserListBean> mUserLists) {
        mLoadingLayout.showContent();
        mPagerRefreshView.setData(mUserLists);

    }

    public void showEmpty() {
        mLoadingLayout.showContent();
        mPagerRefreshView.showEmpty();

    }

    @Override
    public ShopUserPresenter createPresenter() {
        return new ShopUserPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_healthy_list;
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onRefresh(int refresh) {
        presenter.loadShopUsers(this, getMyApp().getUserInfo().getOrgId());
    }

    /**
     * Load-more ignores its page argument and repeats the same org-wide request as refresh, with
     * no page number.
     */
    @Override
    public void onLoadMore(int more) {
        presenter.loadShopUsers(this, getMyApp().getUserInfo().getOrgId());
    }

    /**
     * Reloading on every resume means the list is fetched again after returning from
     * AddFunctionaryActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadShopUsers(this, getMyApp().getUserInfo().getOrgId());
    }
}
