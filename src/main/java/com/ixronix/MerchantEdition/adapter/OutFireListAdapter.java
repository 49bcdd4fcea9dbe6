/*
 * Binds fire-equipment rows showing the device number, state name and model, and colours the state
 * text by a numeric state code.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.FireInfoBean;

import java.util.List;

/**
 * 消防列表
 */

public class OutFireListAdapter extends BaseQuickAdapter<FireInfoBean, BaseViewHolder> {
    public OutFireListAdapter(int layoutResId, @Nullable List<FireInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FireInfoBean bean) {
        helper.setText(R.id.tv_name, "设备编号："+bean.getFacilityNo())
                .setText(R.id.tv_state, bean.getFacilityStateName())
                .setText(R.id.tv_number, "型号："+bean.getFacilityModel());
        // Four state codes each get their own colour: 353 green, 357 orange, 355 red and 356 grey.
        // Any other code sets no colour here.
        if (bean.getFacilityState()==353){
            helper.setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.green1));
        }else if (bean.getFacilityState()==357){
            helper.setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.orange));
        }else if (bean.getFacilityState()==355){
            helper.setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.red3));
        }else if (bean.getFacilityState()==356){
            helper.setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.text_color_666));
        }
    }
}
