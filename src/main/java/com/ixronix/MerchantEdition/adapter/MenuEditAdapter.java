/*
 * Shows each inspection category with its pass statistics: among the child items that have an
 * answer, how many were checked and what share passed, rounded to a whole percent. The constructor
 * flag chooses which child list is counted.
 */
package com.ixronix.MerchantEdition.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.TaskCheckItemListBean;

import java.text.DecimalFormat;
import java.util.List;

public class MenuEditAdapter extends BaseQuickAdapter<TaskCheckItemListBean, BaseViewHolder> {
    // 是否使用处理列表
    private boolean useHandleList;

    public MenuEditAdapter(int layoutResId, @Nullable List<TaskCheckItemListBean> data, boolean useHandleList) {
        super(layoutResId, data);
        this.useHandleList = useHandleList;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, TaskCheckItemListBean item) {
        if (TextUtils.isEmpty(item.getPointTypeName())) {
            holder.setText(R.id.tv_title, item.getItemTypeName());
        } else {
            holder.setText(R.id.tv_title, item.getPointTypeName());
        }

        double count = 0;
        double success = 0;

        // useHandleList true counts getTaskHandleTypeList, otherwise getChildList.
        List<TaskCheckItemListBean> list = useHandleList ? item.getTaskHandleTypeList() : item.getChildList();

        for (TaskCheckItemListBean bean : list) {
            // -1 marks an unanswered item, which is left out of both totals.
            if (bean.getIsSuccess() != -1) {
                count += 1;
                if (bean.getIsSuccess() == 1) {
                    success += 1;
                }
            }
        }

        // With no answered items the count and progress views are cleared.
        if (count == 0) {
            holder.setText(R.id.tv_count, "")
                    .setText(R.id.tv_progress, "");
            return;
        }

        /**
         取整显示
         */
        DecimalFormat df = new DecimalFormat("###");
        String countText = df.format(count);
        String successText = df.format(success);
        // Example: 6 answered and 4 passed gives 66.67, which the "###" pattern rounds half-even
        // to 67, shown as 67%. The counts are doubles, so this is not integer division.
        String result = df.format(success / count * 100);

        //已检查6项，通过4项
        holder.setText(R.id.tv_count, "已检查" + countText + "项，通过" + successText + "项")
                .setText(R.id.tv_progress, result + "%");

    }
}
