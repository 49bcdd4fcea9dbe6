/*
 * A generic single-choice list that shows a category, organization or supplier name per row. The
 * row at selectedPosition gets a check image. Selection is by layout position and defaults to the
 * first row.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.CategoryBean;
import com.ixronix.MerchantEdition.entry.SelectBean;
import com.ixronix.MerchantEdition.entry.SupplyUnitBean;

import java.util.List;

/**
 * 过滤筛选条件使用
 */
public class FilterSelectAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is marked before any choice. A value outside the list marks no
     * row.
     */
    private int selectedPosition = 0;

    public FilterSelectAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * A full refresh rebinds both the previously selected row and the newly selected one.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, T bean) {
        if (bean instanceof CategoryBean) {
            helper.setText(R.id.tv_title, ((CategoryBean) bean).getCategoryName());
        } else if (bean instanceof SelectBean) {
            helper.setText(R.id.tv_title, ((SelectBean) bean).getOrgName());
        } else if (bean instanceof SupplyUnitBean) {
            helper.setText(R.id.tv_title, ((SupplyUnitBean) bean).getSupplierName());
        }
        // The check follows the holder's layout position, not the item. After inserts or removals,
        // the same index stays marked.
        if (helper.getLayoutPosition() == selectedPosition) {
            helper.setGone(R.id.iv_image, true);
        } else {
            helper.setGone(R.id.iv_image, false);
        }
    }

}
