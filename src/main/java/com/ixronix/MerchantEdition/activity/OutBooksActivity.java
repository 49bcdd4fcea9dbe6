/*
 * Builds or edits one outgoing ledger entry made up of a trade number, a trade date, a buyer and a
 * list of products with sales quantities. The activity runs in add mode when the "date" intent
 * extra is empty, and in edit mode when it carries an existing trade number, which initData reads
 * into editTradeNo. The date picker, the buyer picker and the product screen each fill the shared
 * fields tradeDate, supplier and the adapter's list. submit checks those fields and hands them to
 * SalesOrderPresenter. The presenter reports back through fillFromBooks, showSupplierPicker and
 * onSubmitSuccess.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.OutBooksAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.BooksBean;
import com.ixronix.MerchantEdition.entry.ChildEvent;
import com.ixronix.MerchantEdition.entry.ProductBean;
import com.ixronix.MerchantEdition.entry.SelectBean;

import com.blankj.utilcode.util.TimeUtils;
import app.presenter2.SalesOrderPresenter;
import app.helper.AppUtils;
import app.helper.ToastUtils2;
import app.ui.dialog.ChooseMenuDialog;
import app.ui.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OutBooksActivity extends BasePActivity<OutBooksActivity, SalesOrderPresenter> {

    @BindView(R.id.et_no)
    public EditText etNo;
    @BindView(R.id.tv_trade_time)
    public TextView tvTradeTime;
    @BindView(R.id.tv_supply)
    public TextView tvSupply;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_count)
    public TextView tvCount;

    /**
     * Holds the product rows that submit sends. It is created in initData, so no method that uses
     * it may run before initData.
     */
    private OutBooksAdapter adapter;
    /**
     * The chosen buyer. It is set by the picker callback or built in fillFromBooks, and submit
     * refuses to send while it is null.
     */
    private SelectBean supplier;
    private String tradeDate;
    /**
     * Empty selects add mode and non-empty selects edit mode; submit and initData both branch on
     * this same test.
     */
    private String editTradeNo;

    /**
     * Removes the tapped row and then reads the remaining size from the listener's adapter for the
     * count label, so deleting one of three rows shows a count of 2.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        this.adapter.remove(position);
        this.adapter.notifyDataSetChanged();
        tvCount.setText("产品数量：" + adapter.getData().size());
    }

    private void onDateSelected(Date date, View v) {
        // Keeps the date as a string of a four-digit year, two-digit month and two-digit day
        // joined by hyphens, and submits that same string.
        tradeDate = TimeUtils.date2String(date, "yyyy-MM-dd");
        tvTradeTime.setText(tradeDate);
    }

    private void onSupplierSelected(Object bean) {
        // The cast assumes the chooser hands back the SelectBean items it was given in
        // showSupplierPicker.
        supplier = (SelectBean) bean;
        tvSupply.setText(supplier.getOrgName());
    }

    /**
     * 提交
     */
    private void submit() {
        // The checks run in a fixed order and stop at the first failure, so only one toast is
        // shown even when several fields are missing.
        String trimNo = etNo.getText().toString().trim();
        if (TextUtils.isEmpty(trimNo)) {
            ToastUtils2.show("请输入交易单号");
            return;
        }
        if (TextUtils.isEmpty(tradeDate)) {
            ToastUtils2.show("请选择交易日期");
            return;
        }
        if (supplier == null) {
            ToastUtils2.show("请选择购货方");
            return;
        }
        List<ProductBean> mData = adapter.getData();
        if (mData.size() == 0) {
            ToastUtils2.show("请选择产品");
            return;
        }
        // Every row needs a non-empty sales number, so one blank row among ten blocks the whole
        // submission.
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.isEmpty(mData.get(i).getSalesNumber())) {
                ToastUtils2.show("请输入销售数量");
                return;
            }
        }
        // The trade number typed in the field is sent in both branches; the update branch also
        // sends editTradeNo to identify the existing record.
        if (TextUtils.isEmpty(editTradeNo)) {
            presenter.addSalesOrder(this, supplier.getOrgId(), tradeDate, mData, trimNo);
        } else {
            presenter.updateSalesOrder(this, supplier.getOrgId(), tradeDate, mData, trimNo, editTradeNo);
        }
    }

    public void fillFromBooks(BooksBean bean) {
        etNo.setText(AppUtils.emptyIfBlank(bean.getTradeNo()));
        tvSupply.setText(AppUtils.emptyIfBlank(bean.getBuyerName()));
        // Builds a SelectBean from the loaded record's org id and buyer name, so submit's null
        // check passes and the picker gets a current id without the user choosing a buyer again.
        supplier = new SelectBean();
        supplier.setOrgId(bean.getOrgId());
        supplier.setOrgName(bean.getBuyerName());
        tvTradeTime.setText(AppUtils.emptyIfBlank(bean.getDealDate()));
        // The raw deal date is stored while the label shows a blank-safe copy, so a record with no
        // date still fails the date check in submit.
        tradeDate = bean.getDealDate();
        adapter.setNewData(bean.getProducts());
    }

    public void showSupplierPicker(List<SelectBean> list) {
        // Passes the current buyer's org id, or an empty string when none has been chosen yet.
        ChooseMenuDialog dialog = new ChooseMenuDialog(OutBooksActivity.this, list, supplier == null ? "" : supplier.getOrgId(), "选择购货方", false, false);
        dialog.setItemListener(o -> onSupplierSelected((o)));
        dialog.showDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty return carries no intent, and this check skips it before the extra
        // is read.
        if (data == null) {
            return;
        }
        // Only result code 9 carries a product selection. Any other code leaves the list as it is.
        if (resultCode == 9) {
            HashMap<String, ProductBean> dateMap = (HashMap) data.getSerializableExtra("date");

            List<ProductBean> list = new ArrayList<>();
            // The list is rebuilt in the HashMap's iteration order, so rows may come back in a
            // different order than they had before.
            for (Map.Entry<String, ProductBean> item : dateMap.entrySet()) {
                list.add(item.getValue());
            }

            adapter.setNewData(list);
            tvCount.setText("产品数量：" + list.size());
        }
    }

    @OnClick({R.id.tv_add, R.id.tv_choose, R.id.tv_trade_time, R.id.tv_supply})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                submit();
                break;
            case R.id.tv_choose: {
                Intent intent = new Intent(this, SelectGoodsActivity.class);
                // Sends the current rows keyed by purchase product id, so the product screen
                // starts from what is already chosen. Two rows with the same id collapse into one
                // entry.
                HashMap<String, ProductBean> maps = new HashMap<>();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    ProductBean bean = adapter.getData().get(i);
                    maps.put(bean.getPurchaseProductId(), bean);
                }
                intent.putExtra("date", maps);
                startActivityForResult(intent, 0);
                break;
            }
            case R.id.tv_trade_time:
                DialogUtils.createTimePickerWithRange(this, true, false, (date, v1) -> {
                    onDateSelected(date, v1);
                }).show();
                break;
            case R.id.tv_supply: {
                // The presenter loads the shop list. The picker is opened later, through
                // showSupplierPicker.
                presenter.loadCompanyShops(this);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Binding must come first, because the lines below use mRecyclerView and the other bound
        // views.
        ButterKnife.bind(this);

        editTradeNo = getIntent().getStringExtra("date");

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The last argument tells the adapter whether the screen is in edit mode.
        adapter = new OutBooksAdapter(R.layout.item_out_books, null, !TextUtils.isEmpty(editTradeNo));
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(AppUtils.createEmptyView(this, "暂无数据", R.mipmap.pic_zwnr));
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });

        if (TextUtils.isEmpty(editTradeNo)) {
            initTitleBar("新增");
        } else {
            initTitleBar("编辑");
            // In edit mode the existing order is loaded right away, and fillFromBooks then fills
            // the form.
            initEvents();
        }
    }

    @Override
    public void initEvents() {
        presenter.loadSalesOrder(this, editTradeNo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_out_books;
    }

    @Override
    public SalesOrderPresenter createPresenter() {
        return new SalesOrderPresenter();
    }

    public void onSubmitSuccess(String msg) {
        ToastUtils2.show(msg);
        // Posts a refresh event so that listening screens reload, and then closes this screen.
        EventBus.getDefault().post(new ChildEvent(ChildEvent.JUMP_REFRESH, 0, null));
        finish();
    }
}
