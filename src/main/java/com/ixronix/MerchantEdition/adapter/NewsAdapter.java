/*
 * Binds news rows with a center-cropped cover picture, publish time, title, and read and comment
 * counters.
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

public class NewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    public NewsAdapter(int layoutResId, @Nullable List<NewsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NewsBean item) {
        ImageLoader2.loadCenterCropImage(mContext, item.getInformationPicture(),
                helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_title, item.getInformationTitle())
                .setText(R.id.tv_read, "阅读" + item.getInformationRead())
                .setText(R.id.tv_comment, "评论" + item.getInformationComment());
        if ("热点资讯".equals(item.getInformationTypeName())) {
            helper.setGone(R.id.ll_comment, false);
        } else {
            helper.setGone(R.id.ll_comment, false);
        }
    }

}
