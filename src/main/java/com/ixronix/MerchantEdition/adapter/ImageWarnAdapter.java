/*
 * Shows each UploadBean's URL as a center-cropped picture in fiv, after sizing the view through
 * the grid helper with the adapter's radius.
 */
package com.ixronix.MerchantEdition.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.UploadBean;

import app.helper.AppUtils;
import app.helper.ImageLoader2;

import java.util.List;

public class ImageWarnAdapter extends BaseQuickAdapter<UploadBean, BaseViewHolder> {

    private int radius;

    public ImageWarnAdapter(int layoutId, @Nullable List<UploadBean> data, int radius) {
        super(layoutId, data);
        this.radius = radius;
    }

    @Override
    public void convert(BaseViewHolder helper, UploadBean item) {
        ImageView view = helper.getView(R.id.fiv);
        // The stroke width is fixed at 3 here, whereas ImageAdapter takes it from its constructor,
        // so only the radius varies between instances.
        AppUtils.setGridItemSize(view, radius, 3);
        ImageLoader2.loadCenterCropImage(mContext, item.getUrl(), view);

    }


}
