/*
 * Binds an InventoryBean to a stock row of product name, quantity received, quantity in stock,
 * supplier, batch number, production or receipt date and specs, each with its Chinese label, and
 * makes tv_detail a clickable child.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.InventoryBean;

import app.helper.AppUtils;

import java.util.List;

public class InventoryCountAdapter extends BaseQuickAdapter<InventoryBean, BaseViewHolder> {

    public InventoryCountAdapter(int layoutId, @Nullable List<InventoryBean> data) {
        super(layoutId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, InventoryBean item) {
        // The two counts are appended to their labels as they are, while the text fields pass
        // through emptyIfBlank first.
        helper.setText(R.id.tv_name, AppUtils.emptyIfBlank(item.getProductName()))
                .setText(R.id.tv_in_count, "进货数量：" + item.getTradingNumber())
                .setText(R.id.tv_save_count, "存货数量：" + item.getStock())
                .setText(R.id.tv_support, "供货方：" + AppUtils.emptyIfBlank(item.getSupplierName()))
                .setText(R.id.tv_no, "批次号：" + AppUtils.emptyIfBlank(item.getLotNumber()))
                .setText(R.id.tv_date, "生产/收货日期：" + AppUtils.emptyIfBlank(item.getProductTime()))
                .setText(R.id.tv_size, "规格：" + AppUtils.emptyIfBlank(item.getSpecs()));

        // Taps on tv_detail reach the host's item-child-click listener together with this view id.
        helper.addOnClickListener(R.id.tv_detail);

    }
}
