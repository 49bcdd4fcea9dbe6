/*
 * Binds goods cards with a name, discounted price, rounded picture and action buttons. A listed
 * item (state 1) shows a recommend toggle and a "下架" button. Any other state hides the toggle and
 * offers "上架". Taps on both buttons go to the child-click listener.
 */
package com.ixronix.MerchantEdition.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.GoodsBean;

import app.helper.AppUtils;
import app.helper.ImageLoader2;

import java.util.List;

/**
 * 商品信息
 */
public class FoodRightAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {


    public FoodRightAdapter(int layoutResId, @Nullable List<GoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GoodsBean item) {
        // getIsRecommended() == 1 shows the badge; any other value hides it.
        if (item.getIsRecommended() == 1) {
            helper.setGone(R.id.iv_recommend, true);
        } else {
            helper.setGone(R.id.iv_recommend, false);
        }
        helper.setText(R.id.tv_name, item.getGoodsName())
                .setText(R.id.tv_price, "￥" + AppUtils.formatNumber(item.getGoodsDiscountPrice()));
        if (item.getGoodsState() == 1) {
            helper.setGone(R.id.tv_recommend, true)
                    .setText(R.id.tv_up_down, "下架");
            // The toggle text reflects the current state: recommended items offer "取消推荐", and
            // others offer "推荐".
            if (item.getIsRecommended() == 1) {
                helper.setText(R.id.tv_recommend, "取消推荐");
            } else {
                helper.setText(R.id.tv_recommend, "推荐");
            }
        } else {
            helper.setGone(R.id.tv_recommend, false)
                    .setText(R.id.tv_up_down, "上架");
        }
        helper.addOnClickListener(R.id.tv_recommend, R.id.tv_up_down);
        ImageView imageView = helper.getView(R.id.iv_image);
        // The picture loads with a corner radius of 8.
        ImageLoader2.loadRoundedImage(mContext, item.getPrimaryPicUrl(), imageView, 8);
    }

}
