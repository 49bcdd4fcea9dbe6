/*
 * Binds each shop staff member to a row with their health-certificate picture, name, roles, a
 * labelled phone number and the certificate validity range.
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

public class HealthyAdapter extends BaseQuickAdapter<ShopUserListBean, BaseViewHolder> {

    public HealthyAdapter(int layoutId, @Nullable List<ShopUserListBean> datas) {
        super(layoutId, datas);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ShopUserListBean item) {
        ImageLoader2.loadCenterCropImage(mContext, item.getHealthPic(),
                helper.getView(R.id.iv_image));

        helper.setText(R.id.tv_title, item.getUserName())
                .setText(R.id.tv_work, item.getRoleNames())
                .setText(R.id.tv_mobile, AppUtils.getColoredText("联系方式：",
                        item.getMobile(), "#999999"));

        // A missing start or end time is replaced by ----, so an empty end time shows as the start
        // followed by 至----, and both empty gives ----至----.
        String healthText = (TextUtils.isEmpty(item.getHealthStartTime()) ? "----" :
                item.getHealthStartTime()) + "至" +
                (!TextUtils.isEmpty(item.getHealthEndTime()) ? item.getHealthEndTime()
                        : "----");
        helper.setText(R.id.tv_time, healthText);
    }
}
