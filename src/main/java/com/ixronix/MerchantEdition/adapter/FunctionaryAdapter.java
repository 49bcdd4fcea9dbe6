/*
 * Binds staff cards with the name, roles, mobile and shop (with grey labels), a health certificate
 * picture and its validity period, and edit and delete buttons. The editable and deletable flags
 * are fixed at construction and decide which buttons appear; the button bar is hidden when both
 * are off. Button taps go to the child-click listener.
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

/**
 * 相关人员
 */
public class FunctionaryAdapter extends BaseQuickAdapter<ShopUserListBean, BaseViewHolder> {

    /**
     * Both flags apply to every row for the adapter's lifetime.
     */
    private boolean editable;
    private boolean deletable;

    public FunctionaryAdapter(int layoutResId, @Nullable List<ShopUserListBean> data,
                              boolean editable, boolean deletable) {
        super(layoutResId, data);
        this.editable = editable;
        this.deletable = deletable;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ShopUserListBean item) {
        helper.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_role, item.getRoleNames())
                .setText(R.id.tv_mobile, AppUtils.getColoredText("联系方式：", item.getMobile(), "#999999"))
                .setText(R.id.tv_org_name, AppUtils.getColoredText("归属店铺：", item.getOrgName(), "#999999"));
        // The whole bar is hidden only when both flags are false. Otherwise each button is shown
        // or hidden by its own flag.
        if (!editable && !deletable) {
            helper.setGone(R.id.ll_button, false);
        } else {
            helper.setGone(R.id.ll_button, true);
            if (editable) {
                helper.setGone(R.id.tv_edit, true);
            } else {
                helper.setGone(R.id.tv_edit, false);
            }
            if (deletable) {
                helper.setGone(R.id.tv_delete, true);
            } else {
                helper.setGone(R.id.tv_delete, false);
            }
        }
        // Without a picture, the image resource is set to 0, which clears any picture a recycled
        // row still shows, and the image title text is shown.
        if (TextUtils.isEmpty(item.getHealthPic())) {
            helper.setGone(R.id.tv_image_title, true);
            helper.setImageResource(R.id.iv_image, 0);
        } else {
            ImageLoader2.loadCenterCropImage(mContext, item.getHealthPic(), helper.getView(R.id.iv_image));
            helper.setGone(R.id.tv_image_title, false);
        }
        // A missing date becomes "---". For example, a start date with no end date reads
        // "<start>至---".
        String startTime = TextUtils.isEmpty(item.getHealthStartTime()) ?
                "---" : item.getHealthStartTime();
        String endTime = TextUtils.isEmpty(item.getHealthEndTime()) ?
                "---" : item.getHealthEndTime();
        CharSequence colorTime = AppUtils.getColoredText("健康证有效期:", startTime + "至" + endTime, "#999999");
        helper.setText(R.id.tv_time, colorTime);
        // The listeners are registered even when the buttons are hidden; a GONE view receives no
        // taps.
        helper.addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.tv_delete);
    }


}
