/*
 * Binds a news entry to a row inside a viewing-history group: a center-cropped cover picture, the
 * title, the description and a study-time line.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.NewsBean;

import app.helper.ImageLoader2;

import java.util.List;

public class LookHistoryChildrenAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {


    public LookHistoryChildrenAdapter(int layoutResId, @Nullable List<NewsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, NewsBean item) {
        ImageLoader2.loadCenterCropImage(mContext, item.getInformationPicture(), holder.getView(R.id.iv_image));
        // The read value is placed inside a fixed phrase, so a value of 2 displays as 学习时长2小时.
        holder.setText(R.id.tv_title, item.getInformationTitle())
                .setText(R.id.tv_read, "学习时长"+ item.getInformationRead() +"小时")
                .setText(R.id.tv_content, item.getInformationDescribe());
    }
}
