/*
 * Binds each violation record to a row with a centre-cropped picture, description, organisation
 * name, video name and update time. The whole row and the re-view button are child click targets,
 * so the host tells the two apart by view id in its child-click listener.
 */
package com.ixronix.MerchantEdition.adapter;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.ViolationBean;

import app.helper.ImageLoader2;

import java.util.List;

public class ViolationListAdapter extends BaseQuickAdapter<ViolationBean, BaseViewHolder> {

    public ViolationListAdapter(int layoutResId, @Nullable List<ViolationBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ViolationBean item) {
        helper.addOnClickListener(R.id.ll_item);
        helper.addOnClickListener(R.id.tv_re_look);
        // The picture is loaded from the record's violationPic value into iv_image, cropped to
        // fill the view.
        ImageLoader2.loadCenterCropImage(mContext,item.getViolationPic(), helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_name, item.getViolationDesc())
                .setText(R.id.tv_position, item.getOrgName())
                .setText(R.id.tv_address,item.getVideoName())
                .setText(R.id.tv_time, item.getUpdateTime());
    }
}
