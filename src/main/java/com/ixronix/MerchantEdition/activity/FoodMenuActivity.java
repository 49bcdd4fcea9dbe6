/*
 * Shows the organisation's recipes for one weekday at a time, chosen from seven tabs, and lets the
 * user open a recipe for editing, delete it, or add a new one. dayOfWeek holds the current day.
 * Every load (tab change, onResume, refresh, load-more and after a delete) calls
 * presenter.loadRecipeOrgRelates with that day and the org id. The presenter answers through
 * showMenus, showEmptyMenus or onDeleteSuccess, and onDeleteSuccess starts another load.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.FoodMenuAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.FoodBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

import app.ui.dialog.DialogUtils;
import app.helper.ToastUtils2;
import app.presenter2.FoodMenuPresenter;

import java.util.ArrayList;
import java.util.List;

// 食谱管理
public class FoodMenuActivity extends BasePActivity<FoodMenuActivity, FoodMenuPresenter>
        implements PagerRefreshView.PagerRefreshListener {
    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;
    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;
    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;

    private FoodMenuAdapter menuAdapter;
    /**
     * Ranges 1 to 7 as tab position + 1, with 周一 first; kept across onResume so the same day
     * reloads.
     */
    private int dayOfWeek = 1;

    @Override
    public FoodMenuPresenter createPresenter() {
        return new FoodMenuPresenter();
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);

        initTitleBar("食谱");
        setTitleRightText("新增", this::openAddFood);

        menuAdapter = new FoodMenuAdapter(R.layout.item_food_menu, null);
        mPagerRefreshView.init(this, menuAdapter, 1, "暂无食谱", R.mipmap.pic_zwnr, this);

        mTabLayout.addTab(mTabLayout.newTab().setText("周一"));
        mTabLayout.addTab(mTabLayout.newTab().setText("周二"));
        mTabLayout.addTab(mTabLayout.newTab().setText("周三"));
        mTabLayout.addTab(mTabLayout.newTab().setText("周四"));
        mTabLayout.addTab(mTabLayout.newTab().setText("周五"));
        mTabLayout.addTab(mTabLayout.newTab().setText("周六"));
        mTabLayout.addTab(mTabLayout.newTab().setText("周日"));
        // Registered after all seven tabs are added, so adding them does not fire it, and the
        // first load comes from onResume. Selecting 周三, at position 2, sets dayOfWeek to 3.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                dayOfWeek = tab.getPosition() + 1;
                mLoadingLayout.showLoading();
                presenter.loadRecipeOrgRelates(FoodMenuActivity.this, dayOfWeek, getOrgInfo().getOrgId());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        menuAdapter.setOnItemChildClickListener((adapter, view, position) -> onMenuChildClick(adapter, view, position));
    }

    @Override
    public void initEvents() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_food_menu;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs each time the screen comes back, so recipes added or edited in AddFoodActivity
        // appear without a manual refresh.
        mLoadingLayout.showLoading();
        presenter.loadRecipeOrgRelates(this, dayOfWeek, getOrgInfo().getOrgId());
    }

    private void openAddFood(View view) {
        startActivity(new Intent(this, AddFoodActivity.class));
    }

    public void onDeleteSuccess() {
        ToastUtils2.show("删除成功");
        mLoadingLayout.showLoading();
        presenter.loadRecipeOrgRelates(this, dayOfWeek, getOrgInfo().getOrgId());
    }

    public void showEmptyMenus() {
        mLoadingLayout.showContent();
        mPagerRefreshView.showEmpty();
    }

    public void showMenus(List<FoodBean> data) {
        mLoadingLayout.showContent();
        // No page count is passed here; the whole day's list arrives in one response.
        mPagerRefreshView.setData(data);
    }

    @Override
    public void onRefresh(int currentPos) {
        // Refresh and load-more both reload the whole day's list; currentPos is not sent to the
        // presenter.
        presenter.loadRecipeOrgRelates(this, dayOfWeek, getOrgInfo().getOrgId());
    }

    @Override
    public void onLoadMore(int currentPos) {
        presenter.loadRecipeOrgRelates(this, dayOfWeek, getOrgInfo().getOrgId());
    }

    private void onMenuChildClick(BaseQuickAdapter adapter, View view, int position) {
        FoodBean item = (FoodBean) adapter.getData().get(position);
        switch (view.getId()) {
            // ll_item is the row body and opens AddFoodActivity with this recipe under "date" for
            // editing; every other child id falls through to the delete branch.
            case R.id.ll_item:
                Intent intent = new Intent(FoodMenuActivity.this, AddFoodActivity.class);
                intent.putExtra("date", item);
                startActivity(intent);
                break;

            default:
                DialogUtils.showOkCancelDialog(FoodMenuActivity.this, "删除菜谱", "是否确认删除菜谱", "删除", "取消",
                        new DialogUtils.OkCancelListener() {
                            @Override
                            public void onOk() {
                                // deleteRecipes takes a list of ids, here holding only this
                                // recipe's id; on success onDeleteSuccess reloads the current day.
                                List<String> recipeIds = new ArrayList<>();
                                recipeIds.add(item.getRecipeId());
                                presenter.deleteRecipes(FoodMenuActivity.this, recipeIds);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                break;
        }
    }

}
