/*
 * Lets the user edit an existing purchase order that is identified by the "date" extra. The
 * presenter loads the order, and showBooks puts it into the product list, trade number, supplier
 * and trade date fields. Tapping a product opens EditGoodsActivity, and the edited product
 * returned from it replaces that row. The supplier and date pickers overwrite supplyUnit and
 * tradeDate. submitBooks sends the adapter's current products back through the presenter together
 * with the original key.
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
import com.ixronix.MerchantEdition.adapter.EditBooksAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.BooksBean;
import com.ixronix.MerchantEdition.entry.ProductBean;
import com.ixronix.MerchantEdition.entry.SupplyUnitBean;

import com.blankj.utilcode.util.TimeUtils;
import app.presenter2.PurchaseOrderPresenter;
import app.helper.AppUtils;
import app.helper.ToastUtils2;
import app.ui.dialog.ChooseMenuDialog;
import app.ui.dialog.DialogUtils;

import java.util.Date;
import java.util.List;

/**
 * 名称：EditBooksListActivity
 * 简述：编辑进货明细
 */
public class EditBooksListActivity extends BasePActivity<EditBooksListActivity, PurchaseOrderPresenter> {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.et_no)
    public EditText etNo;
    @BindView(R.id.tv_trade_time)
    public TextView tvTradeTime;
    @BindView(R.id.tv_supply)
    public TextView tvSupply;
    /**
     * intentDate is the key read from the "date" extra and is used both to load and to update the
     * order; tradeDate is the deal date that gets submitted, in yyyy-MM-dd form when picked here.
     */
    private String intentDate, tradeDate;

    private SupplyUnitBean supplyUnit;
    private EditBooksAdapter booksAdapter;
    /**
     * Row index of the product last opened for editing; onActivityResult writes the returned
     * product back at this index.
     */
    private int clickedPosition;

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("编辑");

        intentDate = getIntent().getStringExtra("date");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data, and showBooks fills it once the order has loaded.
        booksAdapter = new EditBooksAdapter(R.layout.item_in_books, null);
        mRecyclerView.setAdapter(booksAdapter);
        booksAdapter.setOnItemChildClickListener(this::onBookChildClick);
        initEvents();
    }

    @Override
    public void initEvents() {
        presenter.loadPurchaseOrder(this, intentDate);
    }

    @Override
    public PurchaseOrderPresenter createPresenter() {
        return new PurchaseOrderPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_books_list;
    }

    @OnClick({R.id.tv_trade_time, R.id.tv_supply, R.id.tv_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_supply:
                presenter.loadSuppliers(this);
                break;
            case R.id.tv_add:
                submitBooks();
                break;
            case R.id.tv_trade_time:
                // The picked date is formatted and stored by onTradeDateSelected.
                DialogUtils.createTimePickerWithRange(this, true, false
                        , (date, view) -> onTradeDateSelected(date, view)).show();
                break;
        }
    }

    public void onSaveSuccess() {
        ToastUtils2.show("编辑成功");
        finish();
    }

    /**
     * Checks run in this order: trade number, then trade date, then supplier. The first one that
     * fails shows a toast and stops the submit.
     */
    private void submitBooks() {
        String no = etNo.getText().toString().trim();
        if (TextUtils.isEmpty(no)) {
            ToastUtils2.show("请输入交易单号");
            return;
        }

        if (TextUtils.isEmpty(tradeDate)) {
            ToastUtils2.show("请选择交易日期");
            return;
        }

        if (supplyUnit == null) {
            ToastUtils2.show("请选择供货方");
            return;
        }

        // The products are read from the adapter, so edits already written back by
        // onActivityResult are included.
        List<ProductBean> products = booksAdapter.getData();

        presenter.updatePurchaseOrder(this, tradeDate, products, intentDate,
                supplyUnit.getSupplierId(), no);

    }

    /**
     * 打开所选商品的编辑页
     */
    private void onBookChildClick(BaseQuickAdapter adapter, View view, int position) {
        ProductBean bean = ((ProductBean) adapter.getData().get(position));
        clickedPosition = position;
        Intent intent = new Intent(this, EditGoodsActivity.class);
        // The product is passed under the "date" key, and the edit screen returns it under the
        // same key.
        intent.putExtra("date", bean);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 55 with data is applied; any other result leaves the row as it was.
        if (resultCode == 55 && data != null) { //编辑后明细
            ProductBean bean = (ProductBean) data.getSerializableExtra("date");

            // The row is replaced in place, and only that item is redrawn.
            booksAdapter.getData().set(clickedPosition, bean);
            booksAdapter.notifyItemChanged(clickedPosition);
        }
    }

    /**
     * Seeds tradeDate and supplyUnit from the loaded order, so submitting without opening either
     * picker keeps the original date and supplier.
     */
    public void showBooks(BooksBean bean) {
        booksAdapter.setNewData(bean.getProducts());
        booksAdapter.setEmptyView(AppUtils.createEmptyView(this, "暂无数据", R.mipmap.pic_zwnr));
        tvCount.setText("产品数量：" + bean.getProducts().size());
        etNo.setText(AppUtils.emptyIfBlank(bean.getTradeNo()));
        tvSupply.setText(AppUtils.emptyIfBlank(bean.getSupplierName()));
        tvTradeTime.setText(AppUtils.emptyIfBlank(bean.getDealDate()));
        tradeDate = bean.getDealDate();
        supplyUnit = new SupplyUnitBean();
        supplyUnit.setSupplierName(bean.getSupplierName());
        supplyUnit.setSupplierId(bean.getSupplierId());

    }

    public void showSupplierPicker(List<SupplyUnitBean> datas) {
        if (datas == null || datas.size() == 0) {
            ToastUtils2.show("暂无可选供货方");
            return;
        }


        // Passes the current supplier id, or an empty string when none is set, along with the
        // title.
        ChooseMenuDialog chooseMenuDialog = new ChooseMenuDialog(this, datas
                , supplyUnit == null ? "" : supplyUnit.getSupplierId()
                , "选择供货商", false, false);

        chooseMenuDialog.setItemListener((row) -> {
            onSupplierSelected(row);
        });
        chooseMenuDialog.showDialog();
    }

    private void onSupplierSelected(Object row) {
        // The selected row is cast to SupplyUnitBean and replaces the supplier that will be
        // submitted.
        supplyUnit = (SupplyUnitBean) row;
        tvSupply.setText(supplyUnit.getSupplierName());
    }

    private void onTradeDateSelected(Date date, View v) {
        // Formats the date as yyyy-MM-dd, for example 2 March of a year becomes "YYYY-03-02".
        String str = TimeUtils.date2String(date, "yyyy-MM-dd");
        tradeDate = str;
        tvTradeTime.setText(str);
    }
}
