/*
 * Binds check report rows: the shop picture, number, inspectors, shop name and time, plus a state
 * icon and label picked from isRectified. Only the state that awaits rectification shows the
 * action button, and taps on it reach the adapter's child click listener.
 */
package com.ixronix.MerchantEdition.adapter;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.CheckReportBean;

import app.helper.ImageLoader2;

import java.util.List;

public class CheckReportAdapter extends BaseQuickAdapter<CheckReportBean, BaseViewHolder> {

    public CheckReportAdapter(int layoutResId, @Nullable List<CheckReportBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CheckReportBean item) {
        ImageLoader2.loadCenterCropImage(mContext,item.getOrgPic(),helper.getView(R.id.iv_image));
        // States 1 and 4 share the same icon and differ only in their label.
        helper.setText(R.id.tv_number,"单号："+item.getExecuteNo())
                .setText(R.id.tv_person,"检查人员："+item.getCheckUserNames())
                .setText(R.id.tv_name,item.getShopName())
                .setText(R.id.tv_time,item.getCheckTime());
        //1：正常  2：有问题  3：待整改   4：已整改
        if(item.getIsRectified()==2){
            helper.setImageResource(R.id.iv_state,R.mipmap.icon_jclb_yc)
                    .setGone(R.id.tv_button,false)
                    .setText(R.id.tv_state,"有问题");
        }else if (item.getIsRectified()==1){
            helper.setImageResource(R.id.iv_state,R.mipmap.icon_jclb_zc)
                    .setText(R.id.tv_state,"正常")
                    .setGone(R.id.tv_button,false);
        }else if (item.getIsRectified()==3){
            // Status 3 is the only case that makes tv_button visible.
            helper.setImageResource(R.id.iv_state,R.mipmap.icon_jclb_dzg)
                    .setText(R.id.tv_state,"待整改")
                    .setGone(R.id.tv_button,true);
        }else if (item.getIsRectified()==4){
            helper.setImageResource(R.id.iv_state,R.mipmap.icon_jclb_zc)
                    .setText(R.id.tv_state,"已整改")
                    .setGone(R.id.tv_button,false);
        }
        // The listener is registered for every row, but a tap can only come from a row where the
        // button is visible.
        helper.addOnClickListener(R.id.tv_button);
    }

}
