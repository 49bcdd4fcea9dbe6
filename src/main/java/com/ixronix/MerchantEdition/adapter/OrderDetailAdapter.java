/*
 * Binds one goods line within an order with a center-cropped picture, goods name, specification,
 * quantity and formatted discount price.
 */
package com.ixronix.MerchantEdition.adapter;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.ChildListBean;

import app.helper.AppUtils;
import app.helper.ImageLoader2;

import java.util.List;

public class OrderDetailAdapter extends BaseQuickAdapter<ChildListBean, BaseViewHolder> {

    public OrderDetailAdapter(int layoutResId, @Nullable List<ChildListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ChildListBean item) {
        ImageLoader2.loadCenterCropImage(mContext, item.getPrimaryPicUrl(),
                helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_name, item.getGoodsName())
                .setText(R.id.tv_intro, item.getSpecName())
                .setText(R.id.tv_count, "x" + item.getGoodsNum())
                .setText(R.id.tv_price, AppUtils.formatNumber(item.getGoodsDiscountPrice()));
    }

}
