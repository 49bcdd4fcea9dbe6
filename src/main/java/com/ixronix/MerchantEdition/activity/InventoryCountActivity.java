/*
 * Keeps the current filter values and search keyword in fields and funnels every load through
 * initEvents. initEvents passes them, with the pager's current page, to
 * InventoryPresenter.loadInventoryPage. Filter changes and searches go through onRefresh(1), which
 * resets the page to 1, while onLoadMore requests whatever page the pager currently reports.
 * Results arrive through showList or showEmpty, which also switch the loading layout to content.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.InventoryCountAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.InventoryBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.widget.FilterLayout;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;
import com.ixronix.MerchantEdition.widget.SearchView;

import app.presenter2.InventoryPresenter;

/**
 * Paged stock list filtered by category, supplier, start date, end date and a search keyword. Tapping an
 * item child opens InventoryDetailActivity for that product.
 */
public class InventoryCountActivity extends BasePActivity<InventoryCountActivity, InventoryPresenter>
        implements PagerRefreshView.PagerRefreshListener {
    private InventoryCountAdapter adapter;

    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;

    @BindView(R.id.filter_layout)
    public FilterLayout mFilterLayout;

    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;

    @BindView(R.id.search_view)
    public SearchView mSearchView;

    /**
     * All filters start null, so the first load in initData runs unfiltered; each value stays set
     * until the next filter result or search replaces it.
     */
    private String filterCategoryId;
    private String filterSupplierId;
    private String keyword;
    private String filterStartDate;
    private String filterEndDate;

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("存货统计");

        adapter = new InventoryCountAdapter(R.layout.item_inventory_count, null);

        mPagerRefreshView.init(this, adapter, 1, "暂无存货", R.mipmap.pic_zwnr
                , this);

        // FilterLayout's third and fourth values become the start and end date filters; see
        // onFilterChanged.
        mFilterLayout.setOnFilterResult((categoryId, supplierId, startDate, endDate) -> onFilterChanged(categoryId, supplierId, startDate, endDate));
        adapter.setOnItemChildClickListener((adapter, view, pos) -> onItemChildClick(adapter, view, pos));

        mSearchView.setEditHint("输入货品名称搜索");
        mSearchView.setOnEditResult(new SearchView.OnEditResultListener() {
            @Override
            public void onSearch(String textValue) {
                // The keyword persists in its field, so later filter changes and load-more pages
                // keep searching with it.
                keyword = textValue;

                // Shows the loading overlay before reloading; showList or showEmpty switch back to
                // content.
                mLoadingLayout.showLoading();
                onRefresh(1);
            }

            @Override
            public void onTextChanged(String text) {

            }
        });

        // Makes the first request directly, before any refresh gesture or filter choice.
        initEvents();
    }

    @Override
    public void initEvents() {
        // Argument order differs from the filter callback: supplier id comes before category id
        // here.
        presenter.loadInventoryPage(this, filterSupplierId, filterCategoryId, keyword, filterStartDate, filterEndDate, mPagerRefreshView.getCurrentPos());
    }

    @Override
    public InventoryPresenter createPresenter() {
        return new InventoryPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inventory_count;
    }

    private void onFilterChanged(String categoryId, String supplierId, String startDate, String endDate) {
        filterCategoryId = categoryId;
        filterSupplierId = supplierId;
        filterStartDate = startDate;
        filterEndDate = endDate;

        // Any filter change restarts from page 1 with all four values replaced together, including
        // nulls.
        onRefresh(1);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
        // The cast relies on the adapter holding only InventoryBean items at pos.
        InventoryBean data = (InventoryBean) adapter.getData().get(pos);
        Intent intent=new Intent(this,InventoryDetailActivity.class);
        // The product id is sent under the key "date" and the name under "name";
        // InventoryDetailActivity reads these same two keys.
        intent.putExtra("date",data.getPurchaseProductId());
        intent.putExtra("name",data.getProductName());
        startActivity(intent);
    }

    public void showList(PagerBean<InventoryBean> pageData) {
        // Unlike the one-argument setData used elsewhere, this passes the total page count with
        // the page's list.
        mPagerRefreshView.setData(pageData.getList(), pageData.getPages());
        mLoadingLayout.showContent();
    }

    public void showEmpty() {
        mPagerRefreshView.showEmpty();
        mLoadingLayout.showContent();
    }

    @Override
    public void onRefresh(int refresh) {
        // Setting the position before initEvents makes the request use that page. For example,
        // onRefresh(1) asks for page 1 whatever page was loaded before.
        mPagerRefreshView.setCurrentPos(refresh);
        initEvents();
    }

    @Override
    public void onLoadMore(int more) {
        initEvents();
    }
}
