/*
 * Shows each check item's name on a background chosen from its result code string.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.TaskExcuteItemList;

import java.util.List;

public class CheckDetailItemAdapter extends BaseQuickAdapter<TaskExcuteItemList, BaseViewHolder> {


    public CheckDetailItemAdapter(int layoutResId, @Nullable List<TaskExcuteItemList> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TaskExcuteItemList item) {
        helper.setText(R.id.tv_title, item.getItemName());
        // Codes are compared as strings: "333" gets the yellow background, "331" or "332" the
        // green one, and any other code sets no background here.
        if ("333".equals(item.getExeItemResult())) {
            helper.setBackgroundRes(R.id.tv_title, R.drawable.shape_yellow_radiu);
        } else if ("331".equals(item.getExeItemResult()) || "332".equals(item.getExeItemResult())) {
            helper.setBackgroundRes(R.id.tv_title, R.drawable.shape_green_radiu);
        }
    }
}
