/*
 * Binds each NewsBean to a card showing its picture cropped to fill iv_image, its title and its
 * description, and reports taps on the card as child clicks on ll_item.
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

public class HomeWorkAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {
    public HomeWorkAdapter(int layoutId, @Nullable List<NewsBean> data) {
        super(layoutId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NewsBean item) {
        // Because this is a child-click registration, the host receives these taps and the view id
        // through its item-child-click listener, not through the plain item click listener.
        helper.addOnClickListener(R.id.ll_item);
        ImageLoader2.loadCenterCropImage(mContext,item.getInformationPicture(),helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_title, item.getInformationTitle())
                .setText(R.id.tv_content, item.getInformationDescribe());

    }


}
