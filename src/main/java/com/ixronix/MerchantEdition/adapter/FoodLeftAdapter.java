/*
 * The left-hand category column of a goods screen. Each row shows a category name, and the row at
 * selectedPosition is highlighted with a visible indicator line, a white background and dark text.
 * The other rows are grey with lighter text, and setSelectedPosition repaints all rows.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.GoodsListBean;

import java.util.List;

/**
 * 商品分类
 */
public class FoodLeftAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {

    /**
     * Defaults to 0, so the first category is highlighted before any tap.
     */
    private int selectedPosition = 0;

    public FoodLeftAdapter(int layoutResId, @Nullable List<GoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GoodsListBean item) {
        helper.setText(R.id.tv_title, item.getCategoryName());
        // Each branch sets the line, background and text color, so a recycled row never keeps the
        // selected look.
        if (helper.getLayoutPosition() == selectedPosition){
            helper.setGone(R.id.v_line ,true)
                    .setBackgroundColor(R.id.ll_item ,ContextCompat.getColor(mContext,R.color.white))
                    .setTextColor(R.id.tv_title ,ContextCompat.getColor(mContext,R.color.text_color_33));
        } else {
            helper.setGone(R.id.v_line ,false)
                    .setBackgroundColor(R.id.ll_item ,ContextCompat.getColor(mContext,R.color.item_food_bg))
                    .setTextColor(R.id.tv_title ,ContextCompat.getColor(mContext,R.color.text_color_999));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The caller passes the tapped position. The full refresh repaints both the old highlight and
     * the new one.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

}
