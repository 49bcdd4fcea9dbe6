/*
 * Binds food sample records: a rounded photo, the item name, sample time, shop name and the person
 * responsible. Empty text fields show as blank.
 */
package com.ixronix.MerchantEdition.adapter;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.SampleManagerBean;

import app.helper.AppUtils;
import app.helper.ImageLoader2;

import java.util.List;

public class SampleManagerAdapter extends BaseQuickAdapter<SampleManagerBean, BaseViewHolder> {
    public SampleManagerAdapter(int layoutResId, @Nullable List<SampleManagerBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SampleManagerBean bean) {
        // Corners are rounded with a radius of 20 on every row.
        ImageLoader2.loadRoundedImage(mContext,bean.getSampletUrl(),holder.getView(R.id.iv_image),20);
        holder.setText(R.id.tv_name,AppUtils.emptyIfBlank(bean.getGreensName()))
                .setText(R.id.tv_time,AppUtils.emptyIfBlank(bean.getSampleTime()))
                .setText(R.id.tv_shop_name,AppUtils.emptyIfBlank(bean.getOrgName()))
                .setText(R.id.tv_person,"留样责任人："+AppUtils.emptyIfBlank(bean.getUserName()));
    }
}
