/*
 * A generic filter list that renders either dictionary entries or departments into one title view
 * and highlights the entry whose id equals selectedId. Selection is kept by id rather than by
 * position, and setSelectedId redraws every row. Items of any other type are bound with nothing
 * set.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.DepartBean;
import com.ixronix.MerchantEdition.entry.DistInfoBean;

import java.util.List;

/**
 * 过滤筛选条件使用
 */
public class FilterAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Null until set. While it is null no row matches, because each item's id is compared with
     * equals against it.
     */
    private String selectedId;

    public FilterAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public String getSelectedId() {
        return selectedId;
    }

    /**
     * notifyDataSetChanged rebinds every row, so the old highlight clears and the new one appears.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, T item) {
        if (item instanceof DistInfoBean) {
            DistInfoBean distInfoBean = (DistInfoBean) item;
            helper.setText(R.id.tv_title, distInfoBean.getValue());
            // The matching row gets main_color and every other row gets text_color_33. Both
            // branches set a color, so a recycled view never keeps a stale highlight.
            if (distInfoBean.getDictId().equals(selectedId)) {
                helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext,R.color.main_color));
            } else {
                helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext,R.color.text_color_33));
            }
        } else if (item instanceof DepartBean) {
            DepartBean departBean = (DepartBean) item;
            helper.setText(R.id.tv_title, departBean.getDeptName());
            if (departBean.getDeptId().equals(selectedId)) {
                helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext,R.color.main_color));
            } else {
                helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext,R.color.text_color_33));
            }
        }
    }

}
