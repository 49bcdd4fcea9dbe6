/*
 * Binds each staff member to a row like HealthyAdapter, adding the shop name and putting the
 * certificate validity range after its own label. Rows without a health picture clear the image
 * view instead of loading one.
 */
package com.ixronix.MerchantEdition.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.ShopUserListBean;

import app.helper.AppUtils;
import app.helper.ImageLoader2;

import java.util.List;

public class HealthyListAdapter extends BaseQuickAdapter<ShopUserListBean, BaseViewHolder> {

    public HealthyListAdapter(int layoutId, @Nullable List<ShopUserListBean> datas) {
        super(layoutId, datas);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ShopUserListBean item) {
        // With no picture, resource 0 clears whatever a recycled row showed before, and
        // tv_image_title gets the opposite setGone flag from the picture case.
        if (TextUtils.isEmpty(item.getHealthPic())) {
            helper.setGone(R.id.tv_image_title, true);
            helper.setImageResource(R.id.iv_image, 0);
        } else {
            ImageLoader2.loadCenterCropImage(mContext, item.getHealthPic(),
                    helper.getView(R.id.iv_image));
            helper.setGone(R.id.tv_image_title, false);
        }
        helper.setText(R.id.tv_title, item.getUserName())
                .setText(R.id.tv_work, item.getRoleNames())
                .setText(R.id.tv_mobile, AppUtils.getColoredText("联系方式：",
                        item.getMobile(), "#999999"))
                .setText(R.id.tv_org_name, AppUtils.getColoredText("归属店铺：",
                        item.getOrgName(), "#999999"));

        // Same fallback as HealthyAdapter but with three dashes: both times empty gives ---至---,
        // which is then placed after the validity label.
        String healthText = (TextUtils.isEmpty(item.getHealthStartTime()) ? "---" :
                item.getHealthStartTime()) + "至" +
                (!TextUtils.isEmpty(item.getHealthEndTime()) ? item.getHealthEndTime()
                        : "---");
        helper.setText(R.id.tv_time,
                AppUtils.getColoredText(
                        "健康证有效期:",
                        healthText,
                        "#999999"));
    }
}
