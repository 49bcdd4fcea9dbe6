/*
 * Shows one image per item: each string in the data list is handed to ImageLoader2 as the source
 * and loaded center-cropped into the row's iv_image view.
 */
package com.ixronix.MerchantEdition.adapter;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;

import app.helper.ImageLoader2;

import java.util.List;

public class DeviceImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DeviceImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String item) {

        ImageLoader2.loadCenterCropImage(mContext,item,holder.getView(R.id.iv_image));
    }
}
