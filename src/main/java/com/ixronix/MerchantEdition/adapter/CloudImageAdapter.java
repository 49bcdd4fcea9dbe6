/*
 * Shows a grid of image URLs, each with a check icon. The icon state comes from one of two
 * sources: selectedImage in single-select mode, or the checkedImages map in multi-select mode. The
 * owner drives selection through the two setters, both of which redraw, and receives taps on the
 * check icon as child clicks.
 */
package com.ixronix.MerchantEdition.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;

import app.helper.ImageLoader2;

import java.util.HashMap;
import java.util.List;

public class CloudImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Multi-select set keyed by URL; CloudTitleAdapter passes in its own map, so the same instance
     * can back several grids.
     */
    private HashMap<String, String> checkedImages = new HashMap<>();
    //是否单选
    private boolean singleSelect;
    //选中的图片（单选）
    private String selectedImage = "";

    public CloudImageAdapter(int layoutResId, @Nullable List<String> data,boolean singleSelect) {
        super(layoutResId, data);
        this.singleSelect = singleSelect;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String item) {
        ImageLoader2.loadCenterCropImage(mContext,item,holder.getView(R.id.iv_image));
        // The check icon is always visible and registered for child clicks, so tapping it is
        // reported apart from a tap on the image itself.
        holder.addOnClickListener(R.id.iv_select).setGone(R.id.iv_select,true);
        if (singleSelect){
            // An empty selectedImage matches no row, so setSelectedImage("") clears the single
            // choice in this grid.
            if (!TextUtils.isEmpty(selectedImage) && selectedImage.equals(item)){
                holder.setGone(R.id.iv_bg,true);
                holder.setImageResource(R.id.iv_select,R.mipmap.icon_dx_gou24);
            }else {
                holder.setGone(R.id.iv_bg,false);
                holder.setImageResource(R.id.iv_select,R.mipmap.icon_dx_mr24);
            }
        }else {
            if (checkedImages.get(item) == null){
                holder.setGone(R.id.iv_bg,false);
                holder.setImageResource(R.id.iv_select,R.mipmap.icon_dx_mr24);
            }else {
                holder.setGone(R.id.iv_bg,true);
                holder.setImageResource(R.id.iv_select,R.mipmap.icon_dx_gou24);
            }
        }
    }

    public void setCheckedImages(HashMap<String, String> checkedImages) {
        // A null map is turned into an empty one so convert can call get on it.
        this.checkedImages = checkedImages == null?new HashMap<>():checkedImages;
        notifyDataSetChanged();
    }

    public void setSelectedImage(String selectedImage) {
        this.selectedImage = selectedImage;
        notifyDataSetChanged();
    }
}
