/*
 * Lets the user pick products from a paged, searchable list and returns the picked set to the
 * caller. The starting selection arrives in the intent as a HashMap under "date", and from then on
 * SelectGoodsAdapter holds it. Item clicks toggle entries in that map and refresh the selected
 * count. Each load goes through initEvents with the page stored in mPagerRefreshView. onDataLoaded
 * copies sales fields from selected products onto matching rows before they are shown. Submitting
 * sends the map back with result code 9 and finishes, or shows a toast and stays if nothing is
 * selected.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.SelectGoodsAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.ProductBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;
import com.ixronix.MerchantEdition.widget.SearchView;

import app.presenter2.SelectGoodsPresenter;
import app.helper.ToastUtils2;

import java.util.HashMap;
import java.util.Map;

public class SelectGoodsActivity extends BasePActivity<SelectGoodsActivity, SelectGoodsPresenter> implements PagerRefreshView.PagerRefreshListener {

    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;
    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;
    @BindView(R.id.tv_check)
    public TextView tvCheck;
    @BindView(R.id.tv_all)
    public TextView tvAll;
    @BindView(R.id.search_view)
    public SearchView mSearchView;
    @BindView(R.id.iv_close)
    public ImageView ivClose;

    private String keyword;
    private SelectGoodsAdapter adapter;

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("选择产品");
        // The extra must be present because its size is read two lines later, so a caller has to
        // pass a map, even an empty one.
        HashMap<String, ProductBean> selected = (HashMap<String, ProductBean>) getIntent().getSerializableExtra("date");
        adapter = new SelectGoodsAdapter(R.layout.item_select_goods, null);
        adapter.setSelectedProducts(selected);
        tvCheck.setText("已选：" + selected.size());
        // Passing this as the listener routes pager refresh and load-more events to onRefresh and
        // onLoadMore.
        mPagerRefreshView.init(this, adapter, 1, "暂无选择产品", R.mipmap.pic_zwnr, this);
        adapter.setOnItemClickListener(this::onItemClick);

        mSearchView.setEditHint("输入产品名称搜索");
        mSearchView.setOnEditResult(new SearchView.OnEditResultListener() {
            @Override
            public void onSearch(String searchContent) {
                // The text is trimmed before searching.
                keyword = searchContent.trim();
                // The search restarts at page 1. Unlike SampleManagerActivity, no loading overlay
                // is shown first.
                onLoadMore(1);
            }

            @Override
            public void onTextChanged(String target) {

            }
        });
        initEvents();
    }

    @Override
    public void initEvents() {
        // Unlike the sample list, no organisation id is sent, only the keyword and the page.
        presenter.loadProducts(this, keyword, mPagerRefreshView.getCurrentPos());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_goods;
    }

    @Override
    public SelectGoodsPresenter createPresenter() {
        return new SelectGoodsPresenter();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ProductBean result = (ProductBean) adapter.getData().get(position);
        // The parameter named adapter shadows the field, so this.adapter is needed to reach the
        // adapter that owns the selection map.
        this.adapter.toggleSelection(result);
        // The count follows the map, so picks made on earlier pages or under earlier searches stay
        // counted.
        tvCheck.setText("已选：" + this.adapter.getSelectedProducts().size());
    }

    @Override
    public void onRefresh(int pageNum) {
        initEvents();
    }

    @Override
    public void onLoadMore(int pageNum) {
        mPagerRefreshView.setCurrentPos(pageNum);
        initEvents();
    }

    public void onDataLoaded(PagerBean<ProductBean> date) {

        // carry over the sales data of products already selected
        for (Map.Entry<String, ProductBean> entry : adapter.getSelectedProducts().entrySet()) {
            for (int i = 0; i < date.getList().size(); i++) {
                ProductBean productBean = date.getList().get(i);
                if (entry.getValue().getPurchaseProductId().equals(productBean.getPurchaseProductId())) {
                    productBean.setSalesProductId(entry.getValue().getSalesProductId());
                    productBean.setSalesNumber(entry.getValue().getSalesNumber());
                }
            }
        }

        mLoadingLayout.showContent();
        mPagerRefreshView.setData(date.getList(), date.getPages());
        // This counts the adapter's rows after setData, not the selected products.
        tvAll.setText("总计：" + adapter.getData().size());
    }

    public void onDataError() {
        // Both paths hide the loading overlay; only this one tells the pager that the load failed.
        mPagerRefreshView.loadFailed();
        mLoadingLayout.showContent();
    }

    @OnClick(R.id.tv_submit)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_submit) {
            HashMap<String, ProductBean> selectedProducts = adapter.getSelectedProducts();
            // An empty map keeps the screen open and shows a toast instead of returning.
            if (selectedProducts.size() == 0) {
                ToastUtils2.show("请选择货品");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("date", selectedProducts);
            // The caller reads back result code 9 with the map under the "date" key.
            setResult(9, intent);
            finish();
        }
    }
}
