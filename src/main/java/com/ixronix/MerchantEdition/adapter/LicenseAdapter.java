/*
 * Binds each licence picture record to a row: the picture URL is loaded into iv_image and its name
 * goes into tv_name.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.OrgPicListBean;

import app.helper.ImageLoader2;

import java.util.List;

/**
 * 电子证照
 */
public class LicenseAdapter extends BaseQuickAdapter<OrgPicListBean, BaseViewHolder> {

    public LicenseAdapter(int layoutResId, @Nullable List<OrgPicListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, OrgPicListBean item) {
        // Loaded center-cropped, so pictures of any aspect ratio fill the image view.
        ImageLoader2.loadCenterCropImage(mContext, item.getPicUrl(), holder.getView(R.id.iv_image));
        holder.setText(R.id.tv_name, item.getPicName());
    }
}
