/*
 * Binds environment photo cards: each item's picture URL is loaded center-cropped into the image
 * view, and its name is set beside it.
 */
package com.ixronix.MerchantEdition.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.OrgPicListBean;

import app.helper.ImageLoader2;

import java.util.List;

/**
 * 环境图片
 */
public class EnvironmentAdapter extends BaseQuickAdapter<OrgPicListBean, BaseViewHolder> {


    public EnvironmentAdapter(int layoutResId, @Nullable List<OrgPicListBean> data) {
        super(layoutResId, data);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OrgPicListBean item) {
        ImageView view = helper.getView(R.id.iv_image);
        // This runs on every bind, so a recycled holder is reloaded with the current item's URL.
        ImageLoader2.loadCenterCropImage(mContext, item.getPicUrl(), view);
        helper.setText(R.id.tv_name, item.getPicName());
    }

}
