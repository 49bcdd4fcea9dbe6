/*
 * Shows video entries as rows with a cover image and a title, and marks one row as selected by
 * colouring its title with the main colour. The selected index lives in this adapter.
 * setSelectedPosition stores a new index and rebinds every row, so the old highlight is cleared
 * and the new one is drawn in one pass.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.VideoBean;

import app.helper.ImageLoader2;

import java.util.List;

public class LiveAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    /**
     * Layout position of the highlighted row; it starts at 0, so the first video is highlighted
     * before any selection is made.
     */
    private int selectedPosition = 0;

    public LiveAdapter(int layoutResId, @Nullable List<VideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, VideoBean item) {
        ImageLoader2.loadCenterCropImage(mContext, item.getVideoPic(), holder.getView(R.id.iv_image));
        holder.setText(R.id.tv_title, item.getVideoName());

        if (holder.getLayoutPosition() == selectedPosition) {
            holder.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.main_color));
        } else {
            holder.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.text_color_33));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
