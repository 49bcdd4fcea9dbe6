/*
 * Shows each ReturnsBean as one line in tv_total, built by joining its key and value with a colon.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.ReturnsBean;

import java.util.List;

public class ConnectItemAdapter extends BaseQuickAdapter<ReturnsBean, BaseViewHolder> {

    public ConnectItemAdapter(int layoutResId, @Nullable List<ReturnsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ReturnsBean item) {
        // String concatenation, so a key "A" with value 3 yields "A:3", and null parts appear as
        // "null".
        holder.setText(R.id.tv_total, item.getKey() + ":" + item.getValue());
    }
}
