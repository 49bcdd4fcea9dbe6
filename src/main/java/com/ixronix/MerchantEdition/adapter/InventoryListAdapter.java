/*
 * Fills every row with the same fixed stall name, trade count, in and out prices and percentage,
 * whatever string item it is given.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;

import java.util.List;

public class InventoryListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public InventoryListAdapter(int layoutId, @Nullable List<String> data) {
        super(layoutId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        // Each text is set on every bind, so a recycled row never keeps anything from an earlier
        // item.
        helper.setText(R.id.tv_name,"档口名称档口名称")
                .setText(R.id.tv_trade_count,"213")
                .setText(R.id.tv_in,"213")
                .setText(R.id.tv_out,"25")
                .setText(R.id.tv_percent,"29.90");

    }
}
