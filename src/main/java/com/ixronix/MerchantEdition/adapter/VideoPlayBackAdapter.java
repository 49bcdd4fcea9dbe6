/*
 * Lists playback hours as checkable rows with a single selection: the row whose layout position
 * equals selectedPosition is checked and every other row is cleared. The selection starts at the
 * first row.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.VideoPlayBackBean;

import java.util.List;

public class VideoPlayBackAdapter extends BaseQuickAdapter<VideoPlayBackBean, BaseViewHolder> {
    private int selectedPosition = 0;
    public VideoPlayBackAdapter(int layoutResId, @Nullable List<VideoPlayBackBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VideoPlayBackBean item) {
        // The hour value gets ":00" appended, so a time of 8 reads "8:00".
        helper.setText(R.id.cb_check, item.getTime() + ":00");
        if (helper.getLayoutPosition() == selectedPosition){
            helper.setChecked(R.id.cb_check, true);
        }else
        {
            helper.setChecked(R.id.cb_check, false);

        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Stores the new position and redraws every row, which clears the old check and sets the new
     * one.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
