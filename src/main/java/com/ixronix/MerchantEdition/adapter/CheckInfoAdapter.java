/*
 * Binds self-check records: the type, a summary of checked, passed and failed counts, the check
 * time, and a state label whose colours depend on a numeric task state.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.SelfCheckListBean;

import java.util.List;

public class CheckInfoAdapter extends BaseQuickAdapter<SelfCheckListBean, BaseViewHolder> {

    public CheckInfoAdapter(int layoutResId, @Nullable List<SelfCheckListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SelfCheckListBean item) {
        // Counts of 5, 4 and 1 produce "已查5项    合格4项    不合格1项", with the runs of spaces kept as
        // separators.
        helper.setText(R.id.tv_type, item.getTaskTypeName())
                .setText(R.id.tv_number, "已查" + item.getCheckItemNum() + "项    合格" + item.getPassItemNum() + "项    不合格" + item.getNopassItemNum() + "项")
                .setText(R.id.tv_title, item.getCheckTime())
                .setText(R.id.tv_state,item.getTaskStateName());
        // Only states 214, 216 and 215 show the label, each with its own text colour and rounded
        // background. Any other state hides the label, even though its text was already set.
        if (item.getTaskState()==214){
            helper.setGone(R.id.tv_state,true)
                    .setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.main_color))
                    .setBackgroundRes(R.id.tv_state,R.drawable.shape_blue_solid_22);
        }else if (item.getTaskState()==216){
            helper.setGone(R.id.tv_state,true)
                    .setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.green1))
                    .setBackgroundRes(R.id.tv_state,R.drawable.shape_green1_solid_22);
        }else if (item.getTaskState()==215){
            helper.setGone(R.id.tv_state,true)
                    .setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.orange))
                    .setBackgroundRes(R.id.tv_state,R.drawable.shape_orange_solid_22);
        }else {
            helper.setGone(R.id.tv_state,false);
        }
    }
}
