/*
 * Lists playback segments as time ranges with one highlighted row, which starts at the first row.
 * convert colours a row by comparing its layout position with selectedPosition, and the setter
 * refreshes just the two rows whose colour changes.
 */
package com.ixronix.MerchantEdition.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.VideoListDTO;

import java.util.List;

public class VideoPlayBackDetailAdapter extends BaseQuickAdapter<VideoListDTO, BaseViewHolder> {
    private int selectedPosition = 0;
    public VideoPlayBackDetailAdapter(int layoutResId, @Nullable List<VideoListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VideoListDTO item) {
        // An empty or null end time shows only the start; otherwise start and end are joined with
        // a hyphen, as in "10:00-10:30".
        helper.setText(R.id.tv_time, TextUtils.isEmpty(item.getPlayendtime())? item.getPlaystarttime() : item.getPlaystarttime()+"-"+item.getPlayendtime());
        if (selectedPosition == helper.getLayoutPosition()){
            helper.setTextColor(R.id.tv_time,  ContextCompat.getColor(mContext, R.color.main_color));
        }else
        {
            helper.setTextColor(R.id.tv_time,  ContextCompat.getColor(mContext, R.color.text_color_666));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Redraws the previously highlighted row and the new row.
     */
    public void setSelectedPosition(int selectedPosition) {
        // The old position is read before it is overwritten so both rows rebind: moving from 0 to
        // 3 refreshes rows 0 and 3 only, and choosing the same row refreshes it twice.
        int oldPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
    }
}
