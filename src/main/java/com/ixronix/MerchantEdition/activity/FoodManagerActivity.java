/*
 * Shows a merchant's goods as a category list on the left and a paged goods list on the right, and
 * lets the merchant switch each item's recommended and on-sale flags. Categories load on each
 * initEvents call, which onResume repeats. showCategories prepends a 推荐 entry with id "-1" and
 * then requests goods for currentCategoryId. Category taps, pull-to-refresh and load-more all call
 * presenter.loadCategoryGoods with currentCategoryId and the page held by mPagerRefreshView. Flag
 * changes carry the row position, and the presenter reports back through updateRecommendState or
 * updateGoodsState, which patch that row in place.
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
import com.ixronix.MerchantEdition.adapter.FoodLeftAdapter;
import com.ixronix.MerchantEdition.adapter.FoodRightAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.GoodsBean;
import com.ixronix.MerchantEdition.entry.GoodsListBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

import app.ui.dialog.DialogUtils;
import app.presenter2.FoodManagerPresenter;

import java.util.List;

public class FoodManagerActivity extends BasePActivity<FoodManagerActivity, FoodManagerPresenter>
        implements PagerRefreshView.PagerRefreshListener {
    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;
    @BindView(R.id.recycler_left)
    public RecyclerView mRecyclerLeft;
    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;

    private FoodLeftAdapter leftAdapter;
    private FoodRightAdapter rightAdapter;
    /**
     * Starts at "-1", the id of the 推荐 entry, and is kept across onResume, so returning to the
     * screen reloads the category chosen last.
     */
    private String currentCategoryId = "-1";

    @Override
    public FoodManagerPresenter createPresenter() {
        return new FoodManagerPresenter();
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);

        initTitleBar("菜品管理");
        setTitleRightText("搜索", this::openSearch);

        mRecyclerLeft.setHasFixedSize(true);
        mRecyclerLeft.setLayoutManager(new LinearLayoutManager(this));
        leftAdapter = new FoodLeftAdapter(R.layout.item_food_left, null);
        mRecyclerLeft.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener((adapter, view, position) -> onCategoryClick(adapter, view, position));

        rightAdapter = new FoodRightAdapter(R.layout.item_food_right, null);
        // This activity is the refresh listener, so pull-to-refresh and load-more both end up in
        // loadCategoryGoods for currentCategoryId.
        mPagerRefreshView.init(this, rightAdapter, 1, "暂无菜品", R.mipmap.pic_zwnr, this);

        // Only child-view taps are handled on the right list; onGoodsChildClick routes them by
        // view id.
        rightAdapter.setOnItemChildClickListener((adapter, view, position) -> onGoodsChildClick(adapter, view, position));
    }

    @Override
    public void initEvents() {
        presenter.loadShopCategories(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_food_manager;
    }

    @Override
    public void onResume() {
        super.onResume();

        // 回到页面时重新加载分类
        initEvents();
    }

    /**
     * Mutates the list it receives by inserting the 推荐 entry at index 0, so row 0 of leftAdapter
     * maps to id "-1".
     */
    public void showCategories(List<GoodsListBean> list) {
        GoodsListBean temp = new GoodsListBean();
        temp.setCategoryName("推荐");
        temp.setCategoryId("-1");
        list.add(0, temp);

        mLoadingLayout.showContent();
        leftAdapter.setNewData(list);

        // After the insert the list has at least one entry, so goods for currentCategoryId are
        // requested after every category load, for the page mPagerRefreshView currently holds.
        if (list.size() > 0) {
            presenter.loadCategoryGoods(this, currentCategoryId, mPagerRefreshView.getCurrentPos());
        }
    }

    public void showCategoriesError() {
        mLoadingLayout.showError();
    }

    private void openSearch(View view) {
        startActivity(new Intent(this, FoodSearchActivity.class));
    }

    private void onCategoryClick(BaseQuickAdapter adapter, View view, int position) {
        GoodsListBean goodsListBean = (GoodsListBean) adapter.getData().get(position);
        // Choosing a category restarts paging: the page is reset to 1 before the request, so
        // load-more starts again from the first page of the new category.
        leftAdapter.setSelectedPosition(position);

        mLoadingLayout.showLoading();
        currentCategoryId = goodsListBean.getCategoryId();
        mPagerRefreshView.setCurrentPos(1);
        presenter.loadCategoryGoods(this, currentCategoryId, mPagerRefreshView.getCurrentPos());
    }

    /**
     * position is the row index captured when the button was tapped; the bean is patched locally
     * and the list redrawn instead of being reloaded from the server.
     */
    public void updateRecommendState(int position, int isRecommended) {
        GoodsBean goodsBean = (GoodsBean) rightAdapter.getData().get(position);
        goodsBean.setIsRecommended(isRecommended);
        rightAdapter.notifyDataSetChanged();
    }

    public void showGoodsPage(PagerBean<GoodsBean> data) {
        mLoadingLayout.showContent();
        // The total page count is passed along with the rows of this page.
        mPagerRefreshView.setData(data.getList(), data.getPages());
    }

    public void showGoodsError() {
        mLoadingLayout.showError();
    }

    public void updateGoodsState(int position, int goodsState) {
        GoodsBean goodsBean = (GoodsBean) rightAdapter.getData().get(position);
        goodsBean.setGoodsState(goodsState);
        rightAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(int currentPos) {
        // The currentPos argument is ignored; both refresh callbacks send whatever page
        // mPagerRefreshView holds at that moment.
        presenter.loadCategoryGoods(this, currentCategoryId, mPagerRefreshView.getCurrentPos());
    }

    @Override
    public void onLoadMore(int currentPos) {
        presenter.loadCategoryGoods(this, currentCategoryId, mPagerRefreshView.getCurrentPos());
    }

    // 右侧列表的点击事件
    private void onGoodsChildClick(BaseQuickAdapter adapter, View view, int position) {
        GoodsBean goodsBean = (GoodsBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_recommend:
                // Only removing a recommendation asks for confirmation. An item with flag 1 is
                // sent 0 after OK; any other value is sent 1 at once.
                if (goodsBean.getIsRecommended() == 1) {
                    DialogUtils.showOkCancelDialog(this, "取消推荐", "是否确认取消该商品的推荐",
                            "确定", "取消", new DialogUtils.OkCancelListener() {
                                @Override
                                public void onOk() {
                                    // FoodManagerActivity.this is needed here because plain this
                                    // refers to the dialog listener.
                                    presenter.setGoodsRecommended(FoodManagerActivity.this,
                                            goodsBean.getGoodsId(), 0, position);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                } else {
                    presenter.setGoodsRecommended(this, goodsBean.getGoodsId(), 1, position);
                }
                break;

            case R.id.tv_up_down:
                // Same pattern for the on-sale state: state 1 shows the 下架 confirmation and sends
                // 0 on OK, and any other state sends 1 immediately.
                if (goodsBean.getGoodsState() == 1) {
                    DialogUtils.showOkCancelDialog(this, "下架", "是否确认下架该商品",
                            "确定", "取消", new DialogUtils.OkCancelListener() {
                                @Override
                                public void onOk() {
                                    presenter.setGoodsStatus(FoodManagerActivity.this,
                                            goodsBean.getGoodsId(), 0, position);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                } else {
                    presenter.setGoodsStatus(this, goodsBean.getGoodsId(), 1, position);
                }
                break;
        }
    }

}
