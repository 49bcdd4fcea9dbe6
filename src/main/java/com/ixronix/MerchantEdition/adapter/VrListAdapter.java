/*
 * Lists VR pictures by name with a single highlighted entry, which starts at the first row. The
 * selected row shows dark text on a solid white shape, while every other row shows white text on a
 * white outline.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.VrListBean;

import java.util.List;

public class VrListAdapter extends BaseQuickAdapter<VrListBean, BaseViewHolder> {
    private int selectedPosition = 0;
    public VrListAdapter(int layoutResId, @Nullable List<VrListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VrListBean item) {
        helper.setText(R.id.tv_title,item.getPicName());
        // The highlight depends only on layout position, so it stays on a position rather than on
        // an item if the data changes.
        if (selectedPosition == helper.getLayoutPosition()){
            helper.setTextColor(R.id.tv_title,  mContext.getResources().getColor(R.color.text_color_33)).setBackgroundRes(R.id.tv_title,R.drawable.shape_white_solid);
        }else
        {
            helper.setTextColor(R.id.tv_title,  mContext.getResources().getColor(R.color.white)).setBackgroundRes(R.id.tv_title,R.drawable.shape_white_stroke_6);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Stores the new position and redraws all rows, so the old highlight is cleared and the new
     * one is applied.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
