/*
 * Renders a product record as a card of name, category, batch number, barcode, production date and
 * warranty end, plus one line with specs, unit and a quantity. Two flags fixed at construction
 * decide which quantity that line reads and how it is labelled. tv_source is exposed as a
 * clickable child.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.ProductBean;

import app.helper.AppUtils;

import java.util.List;

public class InBooksAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
/**
 * When true, the quantity line reads the sales number; when false, the trading number.
 */
private boolean salesMode;
/**
 * Only matters in sales mode, where it swaps the label 销售数量 for the shorter 数量.
 */
private boolean shortLabel;
    public InBooksAdapter(int layoutId, @Nullable List<ProductBean> data,boolean salesMode,boolean shortLabel) {
        super(layoutId, data);
        this.salesMode=salesMode;
        this.shortLabel=shortLabel;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ProductBean item) {
        helper.setText(R.id.tv_name, AppUtils.emptyIfBlank(item.getProductName()))
                .setText(R.id.tv_category, AppUtils.emptyIfBlank(item.getCategoryName()))
                .setText(R.id.tv_no, "批次号：" + AppUtils.emptyIfBlank(item.getLotNumber()))
                .setText(R.id.tv_code, "产品条码：" + AppUtils.emptyIfBlank(item.getProductCode()))
                .setText(R.id.tv_date, "生产日期：" + AppUtils.emptyIfBlank(item.getProductTime()))
                .setText(R.id.tv_product_date, "质保到期时间：" + AppUtils.emptyIfBlank(item.getWarrantyExpireDate()));

        if (salesMode) {
            if (shortLabel) {
                helper.setText(R.id.tv_count, "规格:" + item.getSpecs() + "      单位:" + item.getUnit() + "      数量:" + item.getSalesNumber());
            } else {
                helper.setText(R.id.tv_count, "规格:" + item.getSpecs() + "      单位:" + item.getUnit() + "      销售数量:" + item.getSalesNumber());
            }

        } else {
            // Outside sales mode the label is always 数量, and shortLabel has no effect.
            helper.setText(R.id.tv_count, "规格:" + item.getSpecs() + "      单位:" + item.getUnit() + "      数量:" + item.getTradingNumber());

        }

        // The host tells a tap on tv_source apart from a tap on the row by this view id in its
        // item-child-click listener.
        helper.addOnClickListener(R.id.tv_source);

    }


}
