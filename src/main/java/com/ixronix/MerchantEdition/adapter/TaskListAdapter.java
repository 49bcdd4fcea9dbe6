/*
 * Binds each task to a row with its name, execution start and end times and status name, and
 * colours the status badge by the task's numeric status code.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.TaskListBean;

import java.util.List;

public class TaskListAdapter extends BaseQuickAdapter<TaskListBean, BaseViewHolder> {

    public TaskListAdapter(int layoutResId, @Nullable List<TaskListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TaskListBean item) {
        // Start and end times are shown exactly as the bean returns them, with only a label in
        // front and no formatting.
        helper.setText(R.id.tv_name, item.getTaskName()).
                setText(R.id.tv_start_time, "开始时间：" + item.getExeStartTime()).
                setText(R.id.tv_end_time, "结束时间：" + item.getExeEndTime()).
                setText(R.id.tv_state, item.getExeStatusName());

        // Status codes 315, 316, 317 and 318 each choose one badge colour; any other code sets no
        // background colour in this method.
        if (item.getExeStatus() == 315) {
            helper.setBackgroundColor(R.id.tv_state, mContext.getResources().getColor(R.color.orange));
        } else if (item.getExeStatus() == 316) {
            helper.setBackgroundColor(R.id.tv_state, mContext.getResources().getColor(R.color.main_color));
        }else if (item.getExeStatus() == 317) {
            helper.setBackgroundColor(R.id.tv_state, mContext.getResources().getColor(R.color.text_color_bb));
        }else if (item.getExeStatus() == 318) {
            helper.setBackgroundColor(R.id.tv_state, mContext.getResources().getColor(R.color.green2));
        }

    }
}
