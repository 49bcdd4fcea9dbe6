/*
 * Lists the organisations returned by loadJoinOrgs and lets the user withdraw or amend an entry.
 * The list loads on every onResume through the presenter, which answers with onDataLoaded or
 * onLoadFailed. Refresh and a successful withdrawal reload it the same way. Row child clicks
 * branch on the clicked view id: tv_cancel asks for confirmation before deleteOrg, and tv_change
 * opens JoinShopActivity for that org when settleIn is 4.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.MyJoinListAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.OrgListBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

import app.presenter2.MyJoinPresenter;
import app.ui.dialog.DialogUtils;

import java.util.List;

public class MyJoinActivity extends BasePActivity<MyJoinActivity, MyJoinPresenter> implements PagerRefreshView.PagerRefreshListener {

    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;
    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;

    private MyJoinListAdapter joinAdapter;

    private void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
        final OrgListBean orgListBean = (OrgListBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_cancel:
                // deleteOrg runs only from onOk. Choosing cancel leaves the list untouched.
                DialogUtils.showOkCancelDialog(this, "撤销申请", "是否确定撤销申请", "确定", "取消", new DialogUtils.OkCancelListener() {
                    @Override
                    public void onOk() {
                        presenter.deleteOrg(MyJoinActivity.this,orgListBean.getOrgId());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.tv_change:
                // Only a settleIn of 4 opens the edit screen. For any other value, the click does
                // nothing.
                if(orgListBean.getSettleIn()==4){
                    Intent intent = new Intent(this,JoinShopActivity.class);
                    // The org id is sent under the date key.
                    intent.putExtra("date",orgListBean.getOrgId());
                    startActivity(intent);
                }
                break;
        }

    }

    private void onApplyClick(View view) {
        // Opens JoinShopActivity without a date extra, unlike the change path, which passes an org
        // id.
        Intent intent = new Intent(this,JoinShopActivity.class);
        startActivity(intent);
    }

    /**
     * After a successful cancel, the list is fetched again from the presenter.
     */
    public void onCancelSuccess() {
        ToastUtils.showShort("撤销入驻成功");
        presenter.loadJoinOrgs(this);
    }

    public void onLoadFailed() {
        mLoadingLayout.showContent();
        mPagerRefreshView.loadFailed();
    }

    public void onDataLoaded(List<OrgListBean> result) {
        // Content is shown after the data is set, replacing the loading state from initData.
        mPagerRefreshView.setData(result, false);
        mLoadingLayout.showContent();
    }

    /**
     * Left empty because loadJoinOrgs takes no page argument, so load-more has nothing to request.
     */
    @Override
    public void onLoadMore(int currentPage) {
    }

    @Override
    public void onRefresh(int currentPage) {
        presenter.loadJoinOrgs(this);
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("我的入驻");
        joinAdapter = new MyJoinListAdapter(R.layout.item_my_join, null);
        joinAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        setTitleRightText("申请入驻", view -> onApplyClick(view));
        mPagerRefreshView.init(this, joinAdapter, 1, "暂无餐厅信息", R.mipmap.pic_zwnr, this);
        // The loading state stays until the request made in onResume answers. initData itself
        // loads nothing.
        mLoadingLayout.showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, so changes made in
        // JoinShopActivity show up when the user comes back.
        presenter.loadJoinOrgs(this);
    }

    @Override
    public MyJoinPresenter createPresenter() {
        return new MyJoinPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_join;
    }

    @Override
    public void initEvents() {
    }

}
