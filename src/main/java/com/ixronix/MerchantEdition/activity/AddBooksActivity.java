/*
 * Collects the header of a purchase record: a supplier chosen from a list loaded through the
 * presenter, a trade date from a date picker, and a typed trade number. Submit checks those three
 * and, once all are set, hands them to EnterBooksActivity in an AddBooksBean and closes this
 * screen.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.AddBooksBean;
import com.ixronix.MerchantEdition.entry.SupplyUnitBean;

import java.util.List;

import app.helper.ToastUtils2;
import app.presenter2.AddBooksPresenter;
import app.ui.dialog.ChooseMenuDialog;
import app.ui.dialog.DialogUtils;

/**
 * 名称：AddBooksActivity
 * 简述：新增进货台账（供货方、交易日期、交易单号），下一步录入货品
 */
public class AddBooksActivity extends BasePActivity<AddBooksActivity, AddBooksPresenter> implements View.OnClickListener {

    private TextView tvSupply;
    private TextView tvTradeTime;
    private EditText etNo;

    /**
     * Set only by the supplier picker; null means no supplier has been chosen yet.
     */
    private SupplyUnitBean supplyUnit;
    /**
     * yyyy-MM-dd text from the date picker; empty until a date is picked.
     */
    private String tradeDate;

    @Override
    public AddBooksPresenter createPresenter() {
        return new AddBooksPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_books;
    }

    @Override
    public void initData() {
        initTitleBar("新增");
        tvSupply = findViewById(R.id.tv_supply);
        tvTradeTime = findViewById(R.id.tv_trade_time);
        etNo = findViewById(R.id.et_no);
        tvSupply.setOnClickListener(this);
        tvTradeTime.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_supply:
                // Supplier choices are loaded through the presenter rather than held here.
                presenter.loadSupplyUnits(this);
                break;
            case R.id.tv_trade_time:
                DialogUtils.createTimePickerWithRange(this, true, false, (date, view) -> {
                    tradeDate = TimeUtils.date2String(date, "yyyy-MM-dd");
                    tvTradeTime.setText(tradeDate);
                }).show();
                break;
            case R.id.tv_submit:
                next();
                break;
        }
    }

    /**
     * Checks supplier, date and trade number in that order and stops at the first missing one with
     * a toast.
     */
    private void next() {
        String no = etNo.getText().toString().trim();
        if (supplyUnit == null) {
            ToastUtils2.show("请选择供货方");
            return;
        }
        if (TextUtils.isEmpty(tradeDate)) {
            ToastUtils2.show("请选择交易日期");
            return;
        }
        if (TextUtils.isEmpty(no)) {
            ToastUtils2.show("请输入交易单号");
            return;
        }
        AddBooksBean bean = new AddBooksBean();
        bean.setSupplierId(supplyUnit.getSupplierId());
        bean.setDealDate(tradeDate);
        bean.setTradeNo(no);
        Intent intent = new Intent(this, EnterBooksActivity.class);
        // Passed under the key "date", so the next screen must read it with that same key.
        intent.putExtra("date", bean);
        startActivity(intent);
        // Finishing here means going back from the next screen skips this form.
        finish();
    }

    public void showSupplyPicker(List<SupplyUnitBean> list) {
        // A null or empty list shows a toast instead of an empty dialog.
        if (list == null || list.size() == 0) {
            ToastUtils2.show("暂无可选供货方");
            return;
        }
        // The current supplier's id marks the selected row, or an empty string when none is
        // chosen.
        ChooseMenuDialog dialog = new ChooseMenuDialog(this, list,
                supplyUnit == null ? "" : supplyUnit.getSupplierId(), "选择供货方", false, false);
        dialog.setItemListener(row -> {
            // Rows are cast to SupplyUnitBean, so the dialog must be given rows of that type, as
            // it is here.
            supplyUnit = (SupplyUnitBean) row;
            tvSupply.setText(supplyUnit.getSupplierName());
        });
        dialog.showDialog();
    }
}
