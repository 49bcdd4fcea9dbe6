/*
 * Searches goods by keyword and lets the user change each result's goods state and recommended
 * flag, while keeping a tappable list of past search keywords. initData wires the result adapter
 * into PagerRefreshView and the history adapter into a wrapping Flexbox list. A search from
 * SearchView trims the text into searchKeyword, records it through SearchHistory and calls
 * initEvents, which asks FoodSearchPresenter for goods. showGoodsList, updateGoodsState and
 * updateRecommendState are the public entry points that take results back in. The last two patch
 * the bean at the given adapter position and redraw the list.
 */
package com.ixronix.MerchantEdition.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.FoodRightAdapter;
import com.ixronix.MerchantEdition.adapter.SearchRecodeAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.GoodsBean;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;
import com.ixronix.MerchantEdition.widget.SearchView;

import app.ui.dialog.DialogUtils;
import app.helper.SearchHistory;
import app.presenter2.FoodSearchPresenter;

import java.util.List;

/**
 * 菜品搜索
 */
public class FoodSearchActivity extends BasePActivity<FoodSearchActivity, FoodSearchPresenter> implements PagerRefreshView.PagerRefreshListener {
    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;

    @BindView(R.id.recycler_history)
    public RecyclerView recyclerHistory;

    @BindView(R.id.iv_delete)
    public ImageView ivDelete;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;
    @BindView(R.id.search_view)
    public SearchView mSearchView;

    private FoodRightAdapter foodAdapter;
    private SearchRecodeAdapter historyAdapter;
    /**
     * The last non-empty keyword, trimmed. Refresh and load-more repeat the search with it, and it
     * stays null until onSearch first receives non-empty text.
     */
    private String searchKeyword;

    @Override
    public FoodSearchPresenter createPresenter() {
        return new FoodSearchPresenter();
    }

    /**
     * Clears the stored history, then reloads it so the list and the delete icon match the cleared
     * store.
     */
    @OnClick({R.id.iv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                SearchHistory.clearSearchHistory(this);
                refreshHistory();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_food_search;
    }

    @Override
    public void initData() {
        // Binding must run first, because every @BindView field used below is null until
        // ButterKnife assigns it.
        ButterKnife.bind(this);
        initTitleBar("\u83dc\u54c1\u641c\u7d22");

        // 列表
        foodAdapter = new FoodRightAdapter(R.layout.item_food_right, null);
        // The adapter starts with no data. PagerRefreshView gets the adapter, the value 1, an
        // empty-state text and image, and this activity as its PagerRefreshListener, so it can
        // call back onRefresh and onLoadMore.
        mPagerRefreshView.init(this, foodAdapter, 1, "\u6682\u65e0\u83dc\u54c1",
                R.mipmap.pic_zwss, this);
        foodAdapter.setOnItemChildClickListener((adapter, view, position) -> onFoodItemChildClick(adapter, view, position));


        // 搜索历史
        recyclerHistory.setHasFixedSize(true);
        // Keywords differ in length, so a row-direction Flexbox that wraps lets them sit side by
        // side and spill onto new lines instead of taking one row each.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        //方向 主轴为水平方向，起点在左端。
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //是否换行 按正常方向换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        recyclerHistory.setLayoutManager(flexboxLayoutManager);
        historyAdapter = new SearchRecodeAdapter(R.layout.item_history, null);
        recyclerHistory.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener((adapter, view, position) -> onHistoryItemClick(adapter, view, position));

        // Fills the history list at start, so earlier keywords are visible before anything is
        // typed.
        refreshHistory();

        mSearchView.setEditHint("\u8f93\u5165\u83dc\u54c1\u540d\u79f0/\u5546\u5bb6");
        mSearchView.setOnEditResult(new SearchView.OnEditResultListener() {
            @Override
            public void onSearch(String text) {
                // Empty text hides the result list, shows llEmpty and reloads history. Nothing is
                // saved and no request is sent.
                if (TextUtils.isEmpty(text)) {
                    mPagerRefreshView.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                    refreshHistory();
                    return;
                }
                // The text is trimmed before it is stored and sent, so " soup " and "soup" are
                // saved and searched alike. Text made only of spaces passes the isEmpty check and
                // becomes an empty keyword.
                searchKeyword = text.trim();
                saveSearchHistory(searchKeyword);
                // The keyword is recorded before the request is made, so it enters history
                // whatever the search returns.
                initEvents();
            }

            @Override
            public void onTextChanged(String text) {
            }
        });
    }

    @Override
    public void initEvents() {
        // onRefresh and onLoadMore also come here, so every path repeats the search for the
        // current searchKeyword.
        presenter.searchGoods(this, searchKeyword);
    }

    public void saveSearchHistory(String keyword) {
        SearchHistory.addSearchHistory(this, keyword);
    }


    /**
     * Shows the result list and hides llEmpty. How the list is laid out or paged is left to
     * PagerRefreshView.setData.
     */
    public void showGoodsList(List<GoodsBean> list) {
        mPagerRefreshView.setVisibility(View.VISIBLE);
        mPagerRefreshView.setData(list);
        llEmpty.setVisibility(View.GONE);
    }

    /**
     * Reloads the saved keywords into the history adapter. The delete icon shows only when at
     * least one keyword exists, and a null result counts as empty.
     */
    private void refreshHistory() {
        List<String> searchHistory = SearchHistory.getSearchHistory(this);
        historyAdapter.setNewData(searchHistory);
        if (searchHistory == null || searchHistory.size() == 0) {
            ivDelete.setVisibility(View.GONE);
        } else {
            ivDelete.setVisibility(View.VISIBLE);
        }
    }


    //--------------- adapter listener--------------

    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap only puts the keyword into the search box. This method does not call searchGoods
        // itself.
        String keyword = (String) adapter.getData().get(position);
        mSearchView.setEditText(keyword);
    }

    /**
     * Child clicks are told apart by view id. tv_up_down changes the goods state and tv_recommend
     * changes the recommended flag, both for the goods at position.
     */
    private void onFoodItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        GoodsBean goods = (GoodsBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_up_down:

                // Going from state 1 to 0 needs confirmation in an OK/Cancel dialog, and Cancel
                // does nothing. Any other state is sent as 1 at once, with no dialog.
                if (goods.getGoodsState() == 1) {
                    DialogUtils.showOkCancelDialog(this, "\u4e0b\u67b6", "\u662f\u5426\u786e\u8ba4\u4e0b\u67b6\u8be5\u5546\u54c1",
                            "\u786e\u5b9a", "\u53d6\u6d88", new DialogUtils.OkCancelListener() {
                                @Override
                                public void onOk() {
                                    // FoodSearchActivity.this is needed because a bare this here
                                    // is the anonymous listener. position is passed so it can
                                    // match the position parameter of updateGoodsState.
                                    presenter.updateGoodsStatus(FoodSearchActivity.this, goods.getGoodsId(), 0, position);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                } else {
                    presenter.updateGoodsStatus(this, goods.getGoodsId(), 1, position);
                }

                break;
            case R.id.tv_recommend:
                // The recommended flag follows the same pattern: going from 1 to 0 is confirmed in
                // a dialog, and any other value is sent as 1 directly.
                if (goods.getIsRecommended() == 1) {
                    DialogUtils.showOkCancelDialog(this, "\u53d6\u6d88\u63a8\u8350", "\u662f\u5426\u786e\u8ba4\u53d6\u6d88\u8be5\u5546\u54c1\u7684\u63a8\u8350",
                            "\u786e\u5b9a", "\u53d6\u6d88", new DialogUtils.OkCancelListener() {
                                @Override
                                public void onOk() {
                                    presenter.updateRecommended(FoodSearchActivity.this, goods.getGoodsId(), 0, position);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                } else {
                    presenter.updateRecommended(FoodSearchActivity.this, goods.getGoodsId(), 1, position);
                }
                break;
        }
    }

    /**
     * Changes the bean in place and redraws the whole list. position must still index the
     * adapter's data, or get throws.
     */
    public void updateRecommendState(int position, int isRecommend) {
        GoodsBean foodBean = (GoodsBean) foodAdapter.getData().get(position);
        foodBean.setIsRecommended(isRecommend);
        foodAdapter.notifyDataSetChanged();
    }


    /**
     * Works like updateRecommendState, but for goodsState.
     */
    public void updateGoodsState(int position, int goodsState) {
        GoodsBean foodBean = (GoodsBean) foodAdapter.getData().get(position);
        foodBean.setGoodsState(goodsState);
        foodAdapter.notifyDataSetChanged();
    }

    /**
     * Both callbacks rerun the keyword search through initEvents.
     */
    @Override
    public void onRefresh(int page) {
        initEvents();
    }

    @Override
    public void onLoadMore(int page) {
        initEvents();
    }
}
