/*
 * Shows the stock history of one product, whose id and name arrive as the "date" and "name" intent
 * extras set by InventoryCountActivity. Every load goes through initEvents, which passes the
 * chosen start and end dates and the product id to InventoryDetailPresenter.loadInventoryDetail.
 * The first load runs with both dates null. The date pickers fill the start and end fields, and
 * submit reloads only once both dates are set. showDetail turns the returned groups into
 * expandable pager items and fills the purchase and stock counts.
 */
package com.ixronix.MerchantEdition.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.InventoryDetailAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.InventoryDetailBean;
import com.ixronix.MerchantEdition.entry.SalesDetailListBean;
import com.ixronix.MerchantEdition.entry.SalesDetailListsBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

import com.blankj.utilcode.util.TimeUtils;
import app.presenter2.InventoryDetailPresenter;
import app.helper.ToastUtils2;
import app.ui.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InventoryDetailActivity extends BasePActivity<InventoryDetailActivity, InventoryDetailPresenter>
        implements PagerRefreshView.PagerRefreshListener {
    private InventoryDetailAdapter adapter;

    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;

    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;

    @BindView(R.id.tv_start)
    public TextView tvStart;

    @BindView(R.id.tv_end_time)
    public TextView tvEndTime;

    @BindView(R.id.tv_in_count)
    public TextView tvInCount;

    @BindView(R.id.tv_save_count)
    public TextView tvSaveCount;

    /**
     * Both dates stay null until picked and are kept as yyyy-MM-dd strings, the same text shown in
     * their labels.
     */
    private String startDate;
    private String endDate;
    private String productId;

    @Override
    public void initData() {
        ButterKnife.bind(this);
        String name = getIntent().getStringExtra("name");
        // The product id is read from the "date" extra, matching the key used by
        // InventoryCountActivity.
        productId = getIntent().getStringExtra("date");
        initTitleBar(name);

        // The adapter starts with null data; items are supplied only through showDetail.
        adapter = new InventoryDetailAdapter(null);

        mPagerRefreshView.init(this, adapter, 1, "暂无明细", R.mipmap.pic_zwnr, this);

        initEvents();
    }

    @Override
    public void initEvents() {
        presenter.loadInventoryDetail(this, startDate, endDate, productId);
    }

    @Override
    public InventoryDetailPresenter createPresenter() {
        return new InventoryDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inventory_detail;
    }

    private void onStartDateSet(Date date, View view) {
        // Storing the formatted string rather than the Date means the request and the label always
        // carry the same value, for example 2024-03-05 stored and shown for the fifth of March.
        startDate = TimeUtils.date2String(date, "yyyy-MM-dd");
        tvStart.setText(startDate);
    }

    private void onEndDateSet(Date date, View view) {
        endDate = TimeUtils.date2String(date, "yyyy-MM-dd");
        tvEndTime.setText(endDate);
    }

    // Attaches each group's sales details as its expandable sub items
    private List<MultiItemEntity> buildItems(List<SalesDetailListsBean> items) {
        List<MultiItemEntity> multiItems = new ArrayList<>();
        // Sub items are appended to each bean itself, so the returned list shares and changes the
        // beans passed in; a group with an empty sales list is still added, with no sub items.
        for (int i = 0; i < items.size(); i++) {
            SalesDetailListsBean bean = items.get(i);
            for (int j = 0; j < bean.getSalesDetailList().size(); j++) {
                // The cast assumes every entry of getSalesDetailList is a SalesDetailListBean.
                bean.addSubItem((SalesDetailListBean) bean.getSalesDetailList().get(j));
            }
            multiItems.add(bean);
        }
        return multiItems;
    }

    public void showDetail(InventoryDetailBean detail) {
        mLoadingLayout.showContent();
        // Uses the one-argument setData, so no page count is given; the whole detail arrives in
        // one response.
        mPagerRefreshView.setData(buildItems(detail.getSalesDetailLists()));

        tvInCount.setText("进货数量：" + detail.getTradingNumber());
        tvSaveCount.setText("存货数量：" + detail.getStock());
    }

    @OnClick({R.id.tv_start, R.id.tv_end_time, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start:
                // Both pickers are built with the same flags; only the callback differs, storing
                // the picked date into startDate or endDate.
                DialogUtils.createTimePickerWithRange(this, true, false, (date, textView) -> onStartDateSet(date, textView)).show();
                break;

            case R.id.tv_end_time:
                DialogUtils.createTimePickerWithRange(this, true, false, (date, textView) -> onEndDateSet(date, textView)).show();
                break;

            case R.id.tv_submit:
                // Submit needs both dates. Until both are picked, only the initial load in
                // initData has run, with null dates.
                if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
                    ToastUtils2.showToastMessage("请选择开始时间和结束时间");
                    return;
                }

                // onRefresh ignores its argument, so the 1 has no effect on the request.
                onRefresh(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(int refresh) {
        initEvents();
    }

    /**
     * Load-more also repeats the same date-range query for productId; no page is requested.
     */
    @Override
    public void onLoadMore(int more) {
        initEvents();
    }
}
