/*
 * Shows a grid of image URLs, sizing each image view before loading it center-cropped. The radius
 * passed in picks the sizing rule once for the whole adapter.
 */
package com.ixronix.MerchantEdition.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;

import app.helper.AppUtils;
import app.helper.ImageLoader2;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
/**
 * Zero selects third-width sizing; any other value is handed to the grid sizing helper.
 */
private int radius;
private int strokeWidth;
    public ImageAdapter(int layoutId, @Nullable List<String> data,int radius, int strokeWidth) {
        super(layoutId, data);
        this.radius=radius;
        this.strokeWidth=strokeWidth;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView view = helper.getView(R.id.iv_image);
        // A radius of 0 switches to a square a third of the available width and ignores
        // strokeWidth. Any other radius passes both values to the grid helper.
        if (radius==0) {
            AppUtils.setThirdWidthSquare(mContext, view);
        }else {
            AppUtils.setGridItemSize(view,radius,strokeWidth);
        }
        ImageLoader2.loadCenterCropImage(mContext, item, view);

   }


}
