/*
 * Shows the user's organisations in two lists and lets one be picked. Each onResume asks the
 * presenter for the organisations, and onDataLoaded splits the result by settleIn: 3 goes to the
 * waiting list, every other value to the selectable list. Clicking a child view in a selectable
 * row stores that OrgListBean in preferences under org_info, returns result code 4 and closes the
 * screen.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.CompaniesListAdapter;
import com.ixronix.MerchantEdition.adapter.WaitCheckAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.MenuBean;
import com.ixronix.MerchantEdition.entry.OrgListBean;
import com.ixronix.MerchantEdition.utils.PrefNormalUtils;
import com.ixronix.MerchantEdition.widget.LoadingLayout;

import app.presenter2.MyShopPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyShopActivity extends BasePActivity<MyShopActivity, MyShopPresenter> {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.recycler_check)
    public RecyclerView mRecyclerCheck;
    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;

    private CompaniesListAdapter companiesAdapter;
    private WaitCheckAdapter waitCheckAdapter;
    private List<MenuBean> menuList = new ArrayList<>();

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OrgListBean bean = (OrgListBean) adapter.getData().get(position);
        Intent intent = new Intent();
        // The chosen org is written to preferences before finishing. The result intent carries no
        // extras, so the caller reads the org from preferences once it sees result code 4.
        PrefNormalUtils.getInstance(this).putObject("org_info", bean);
        setResult(4, intent);
        finish();
    }

    public void onDataLoaded(List<OrgListBean> result) {
        List<OrgListBean> okList = new ArrayList<>();
        List<OrgListBean> noCheckList = new ArrayList<>();
        // For example, settleIn values 1, 3, 2 give okList 1, 2 and noCheckList 3. Each list keeps
        // the order of the result.
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).getSettleIn() == 3) {
                noCheckList.add(result.get(i));
            } else {
                okList.add(result.get(i));
            }
        }
        // setNewData replaces each adapter's contents on every load instead of appending.
        companiesAdapter.setNewData(okList);
        waitCheckAdapter.setNewData(noCheckList);
        // The content is shown only here, so the loading state set in initData lasts until data
        // arrives.
        mLoadingLayout.showContent();
    }

    @Override
    public void initData() {
        initTitleBar("我的餐厅");
        ButterKnife.bind(this);
        mLoadingLayout.showLoading();
        // Both lists declare a fixed size, so their item changes are not expected to resize the
        // RecyclerView itself.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        companiesAdapter = new CompaniesListAdapter(R.layout.item_companies, null, menuList);
        mRecyclerView.setAdapter(companiesAdapter);
        companiesAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        mRecyclerCheck.setHasFixedSize(true);
        mRecyclerCheck.setLayoutManager(new LinearLayoutManager(this));
        // This adapter has no click listener, so organisations in the waiting list cannot be
        // picked.
        waitCheckAdapter = new WaitCheckAdapter(R.layout.item_wait_check, null);
        mRecyclerCheck.setAdapter(waitCheckAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on every resume, so the lists are refreshed each time the user returns to this
        // screen.
        presenter.loadUserOrgs(this);
    }

    @Override
    public void initEvents() {

    }


    @Override
    public MyShopPresenter createPresenter() {
        return new MyShopPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_shop;
    }


}
