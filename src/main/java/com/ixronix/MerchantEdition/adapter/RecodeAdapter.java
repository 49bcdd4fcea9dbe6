/*
 * Binds event records with a thumbnail, title, description, video name and time. Taps on the whole
 * row are reported as a child click on ll_item.
 */
package com.ixronix.MerchantEdition.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.EventListBean;

import app.helper.AppUtils;
import app.helper.ImageLoader2;

import java.util.List;

public class RecodeAdapter extends BaseQuickAdapter<EventListBean, BaseViewHolder> {
    public RecodeAdapter(int layoutResId, @Nullable List<EventListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, EventListBean bean) {
        // When an event video value exists it is loaded as the thumbnail. Otherwise the view is
        // still passed to ImageLoader2, so each bind sets the image view again.
        if (!TextUtils.isEmpty(bean.getEventVideo()))
            AppUtils.loadImage(holder.getView(R.id.iv_image), bean.getEventVideo(), mContext);
        else
            ImageLoader2.loadCenterCropImage(mContext,"",holder.getView(R.id.iv_image));
        holder.addOnClickListener(R.id.ll_item);
        holder.setText(R.id.tv_name,bean.getEventTitleName())
                .setText(R.id.tv_position,bean.getEventDesc())
                .setText(R.id.tv_address,bean.getVideoName())
                .setText(R.id.tv_time,bean.getEventTime());
    }
}
