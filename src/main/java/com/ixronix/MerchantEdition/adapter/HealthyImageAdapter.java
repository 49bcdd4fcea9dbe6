/*
 * Binds each string both as the image to load into iv_image and as the text of tv_name, so the
 * name label shows the same image address string that was loaded.
 */
package com.ixronix.MerchantEdition.adapter;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;

import app.helper.ImageLoader2;

import java.util.List;

public class HealthyImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HealthyImageAdapter(int layoutId, @Nullable List<String> datas) {
        super(layoutId, datas);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        ImageLoader2.loadCenterCropImage(mContext, item, helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_name, item);
    }

}
