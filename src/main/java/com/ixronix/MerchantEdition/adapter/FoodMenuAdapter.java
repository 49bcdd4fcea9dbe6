/*
 * Binds a recipe list grouped by meal. Each row shows the food name, tips and picture, plus a
 * section header when its time slot differs from the row above. Headers appear at each change of
 * slot, so the data must already be ordered by slot to get one header per meal. Taps on the delete
 * icon go to the child-click listener.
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
 * 餐谱
 */
public class FoodMenuAdapter extends BaseQuickAdapter<FoodBean, BaseViewHolder> {


    public FoodMenuAdapter(int layoutResId, @Nullable List<FoodBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FoodBean item) {
        helper.setText(R.id.tv_name, item.getFoodName())
                .setText(R.id.food_info, item.getFoodTips());
        ImageLoader2.loadCenterCropImage(mContext, item.getFoodPic(), helper.getView(R.id.iv_image));
        String foodTitle;
        // Slot 1 is breakfast and 2 is lunch; any other value, including 0, falls through to
        // dinner.
        if (item.getTimeSlot() == 1) {
            foodTitle = "早餐食谱";
        } else if (item.getTimeSlot() == 2) {
            foodTitle = "午餐食谱";
        } else {
            foodTitle = "晚餐食谱";
        }
        // The first row always shows its header.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.ll_head, true)
                    .setText(R.id.tv_food, foodTitle);
        } else {
            // For example, with slots [1,1,2], row 1 matches row 0 and hides its header, while row
            // 2 differs and shows "午餐食谱".
            int previousPosition = helper.getLayoutPosition() - 1;
            FoodBean foodBean = getData().get(previousPosition);
            if (item.getTimeSlot() == foodBean.getTimeSlot()) {
                helper.setGone(R.id.ll_head, false);
            } else {
                helper.setGone(R.id.ll_head, true)
                        .setText(R.id.tv_food, foodTitle);
            }
        }
        // Forwards taps on the delete icon to the OnItemChildClickListener.
        helper.addOnClickListener(R.id.iv_delete);
    }

}
