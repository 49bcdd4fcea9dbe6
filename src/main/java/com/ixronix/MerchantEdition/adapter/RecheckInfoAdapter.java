/*
 * Binds a vertical timeline of task handling steps. Each row shows a description and a time.
 * Connector lines are hidden at the two ends of the list, and some rows get a clickable view link.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.TaskHandleBean;

import java.util.List;

public class RecheckInfoAdapter extends BaseQuickAdapter<TaskHandleBean, BaseViewHolder> {
    public RecheckInfoAdapter(int layoutResId, @Nullable List<TaskHandleBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TaskHandleBean bean) {
        // The first row has no line above it and the last row has none below it. A single-row list
        // hides both lines.
        int position = helper.getLayoutPosition();
        if (position==0){
            helper.setGone(R.id.line_head,false);
        }else {
            helper.setGone(R.id.line_head,true);
        }
        if (position==getData().size()-1){
            helper.setGone(R.id.line_bottom,false);
        }else {
            helper.setGone(R.id.line_bottom,true);
        }
        // The view link is shown for handle type 207 and for a zero handle id, the entries that
        // RecheckInfoFragment opens a screen for; setGone(id, true) makes a view visible.
        if (bean.getHandleType()==207 || bean.getTaskHandleId()==0){
            helper.setGone(R.id.tv_look,true);
        }else {
            helper.setGone(R.id.tv_look,false);
        }
        helper.setText(R.id.tv_intro,bean.getHandleName());
        helper.setText(R.id.tv_time,bean.getHandleTime());
        // The click is registered on every row, but it can only be tapped where the link is
        // visible.
        helper.addOnClickListener(R.id.tv_look);
    }
}
