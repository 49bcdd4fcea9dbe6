/*
 * Shows a chip for each chosen person or organisation, using the user name and falling back to the
 * org name when the user name is empty or null.
 */
package com.ixronix.MerchantEdition.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.SelectBean;

import java.util.List;

public class TagFlowerAdapter extends BaseQuickAdapter<SelectBean, BaseViewHolder> {
    private boolean showDelete = false;

    public TagFlowerAdapter(int layoutResId, @Nullable List<SelectBean> data, boolean showDelete) {
        super(layoutResId, data);
        this.showDelete = showDelete;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SelectBean item) {
        holder.setText(R.id.tv_title, TextUtils.isEmpty(item.getUserName()) ? item.getOrgName() : item.getUserName());
        // showDelete is set once in the constructor, so the delete icon is shown on every row or
        // hidden on every row; taps on it reach the host through the child-click listener.
        if (showDelete) {
            holder.setGone(R.id.iv_delete, true);
        } else {
            holder.setGone(R.id.iv_delete, false);
        }
        holder.addOnClickListener(R.id.iv_delete);
    }
}
