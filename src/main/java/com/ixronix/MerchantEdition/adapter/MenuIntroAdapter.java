/*
 * Read-only summary of check items grouped under section headings. A heading is shown on a row
 * only when its showTitle differs from the previous row's. Headings are coloured green for passed
 * items and red otherwise. Rows also show key markers and a single note line.
 */
package com.ixronix.MerchantEdition.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.TaskCheckItemListBean;

import java.util.List;

public class MenuIntroAdapter extends BaseQuickAdapter<TaskCheckItemListBean, BaseViewHolder> {
    public MenuIntroAdapter(int layoutResId, @Nullable List<TaskCheckItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, TaskCheckItemListBean item) {
        holder.setText(R.id.tv_title, item.getItemTypeName());
        if (item.getIsKey() == 1) {
            holder.setGone(R.id.tv_key,true);
            holder.setText(R.id.tv_title, "　　 " + item.getItemTypeName());
        }else{
            holder.setGone(R.id.tv_key,false);
            holder.setText(R.id.tv_title, item.getItemTypeName());
        }

        // Compares with the previous row's showTitle; for example, titles A, A, B show headings on
        // rows 0 and 2 only. Row 0 shows its heading but hides tv_bottom1.
        if (holder.getLayoutPosition() > 0) {
            TaskCheckItemListBean bean = getData().get(holder.getLayoutPosition() - 1);
            String showTitle = bean.getShowTitle();
            // The previous item's getShowTitle() must be non-null here.
            if (showTitle.equals(item.getShowTitle())) {
                holder.setGone(R.id.tv_show_title, false)
                        .setGone(R.id.tv_bottom1, false);
            } else {
                holder.setGone(R.id.tv_show_title, true)
                        .setText(R.id.tv_show_title, item.getShowTitle())
                        .setGone(R.id.tv_bottom1, true);
            }
        } else {
            holder.setGone(R.id.tv_show_title, true)
                    .setText(R.id.tv_show_title, item.getShowTitle())
                    .setGone(R.id.tv_bottom1, false);
        }

        if (TextUtils.isEmpty(item.getNote())) {
            holder.setGone(R.id.tv_note, false);
        }else{
            holder.setGone(R.id.tv_note, true)
                    .setText(R.id.tv_note, "备注：" + item.getNote());
        }

        // Runs after the note block and reuses tv_note, so the remark decides tv_note's final text
        // and visibility.
        if (TextUtils.isEmpty(item.getRemark())) {
            holder.setGone(R.id.tv_note, false);
        }else{
            holder.setGone(R.id.tv_note, true)
                    .setText(R.id.tv_note, "备注：" + item.getRemark());
        }

        // Colours the heading view, which is hidden on rows that share the previous row's title.
        if (item.getIsSuccess() == 1) {
            holder.setTextColor(R.id.tv_show_title, mContext.getResources().getColor(R.color.green));
        } else {
            holder.setTextColor(R.id.tv_show_title, mContext.getResources().getColor(R.color.red1));
        }
    }
}
