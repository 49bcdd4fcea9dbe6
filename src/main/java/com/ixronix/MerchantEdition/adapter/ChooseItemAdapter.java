/*
 * Wraps a list of plain objects in a BaseQuickAdapter that inflates the given layout for each row
 * and binds no data in convert.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChooseItemAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {

    }

    public ChooseItemAdapter(int layoutResId, @Nullable List<Object> data) {
        super(layoutResId, data);
    }
}
