/*
 * Loads a center-cropped picture into iv_image for items that are either plain URL strings or
 * OrgPicListBean objects, so one adapter serves both kinds of list.
 */
package com.ixronix.MerchantEdition.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.OrgPicListBean;

import app.helper.ImageLoader2;

import java.util.List;

public class ImageMultiplyAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {


    public ImageMultiplyAdapter(int layoutId, @Nullable List<T> data) {
        super(layoutId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, T item) {
        ImageView view = helper.getView(R.id.iv_image);
        if(item instanceof String){
            ImageLoader2.loadCenterCropImage(mContext, (String) item, view);
        }else if(item instanceof OrgPicListBean){
            ImageLoader2.loadCenterCropImage(mContext, ((OrgPicListBean) item).getPicUrl(), view);
        }

    }
}
