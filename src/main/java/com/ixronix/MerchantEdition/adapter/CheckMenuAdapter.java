/*
 * Shows a single-choice list of option values: the row at selectedPosition is styled as chosen and
 * the others are shown in grey.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.DistInfoBean;

import java.util.List;

public class CheckMenuAdapter extends BaseQuickAdapter<DistInfoBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row looks chosen until setSelectedPosition is called.
     */
    private int selectedPosition;
    public CheckMenuAdapter(int layoutResId, @Nullable List<DistInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DistInfoBean item) {
        helper.setText(R.id.tv_state, item.getValue());
        // The comparison uses the layout position, so any header rows would shift which item
        // matches.
        if (helper.getLayoutPosition()==selectedPosition){
            helper.setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.main_color))
                    .setBackgroundRes(R.id.tv_state,R.drawable.shape_blue_solid);
        }else {
            helper.setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.text_color_999))
                    .setBackgroundRes(R.id.tv_state,R.drawable.shape_grey_solid);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh restyles both the old and the new selected rows, since the old index is
        // not kept.
        notifyDataSetChanged();
    }

}
