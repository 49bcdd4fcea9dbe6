/*
 * Binds each recommended news item to a row with a center-cropped cover picture, its title, a
 * study-duration label and a read count.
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

/*
 * 精彩推荐
 */
public class GoodLiveAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {


    public GoodLiveAdapter(int layoutId, @Nullable List<NewsBean> datas) {
        super(layoutId, datas);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NewsBean item) {
        ImageLoader2.loadCenterCropImage(mContext, item.getInformationPicture(),
                helper.getView(R.id.iv_image));

        // The read count is appended as-is before the suffix, so a value of 12 shows as 12人想学.
        helper.setText(R.id.tv_title, item.getInformationTitle())
                .setText(R.id.tv_time, "学习时长:" + item.getPlayingTimeName())
                .setText(R.id.tv_count, item.getInformationRead() + "人想学");
    }
}
