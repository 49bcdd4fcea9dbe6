/*
 * A read-only version of the recipe row. It shows the food name, tips and picture, and hides the
 * section header and delete icon that the row layout also contains.
 */
package com.ixronix.MerchantEdition.adapter;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.FoodBean;

import app.helper.ImageLoader2;

import java.util.List;

/**
 * 菜单
 */
public class FoodMessageAdapter extends BaseQuickAdapter<FoodBean, BaseViewHolder> {


    public FoodMessageAdapter(int layoutResId, @Nullable List<FoodBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FoodBean item) {
        helper.setText(R.id.tv_name, item.getFoodName())
                .setText(R.id.food_info, item.getFoodTips());
        ImageLoader2.loadCenterCropImage(mContext, item.getFoodPic(), helper.getView(R.id.iv_image));

        // Both views are hidden on every bind, so no row shows them after recycling.
        helper.setGone(R.id.ll_head, false)
                .setGone(R.id.iv_delete, false);
    }

}
