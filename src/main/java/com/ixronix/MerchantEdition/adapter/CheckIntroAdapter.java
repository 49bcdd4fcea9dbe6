/*
 * Renders collapsible sections, where each row shows a title and a nested list of its entries. The
 * bean's isShown flag decides whether that list, the up or down arrow and the bottom text view
 * appear. Because the flag lives on the bean, the open or closed state survives view recycling.
 */
package com.ixronix.MerchantEdition.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.TaskIntroBean;

import java.util.List;

public class CheckIntroAdapter extends BaseQuickAdapter<TaskIntroBean, BaseViewHolder> {

    public CheckIntroAdapter(int layoutResId, @Nullable List<TaskIntroBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TaskIntroBean item) {
        helper.setText(R.id.tv_key_count, item.getTitle());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A new nested adapter is created on every bind, so it always reflects the current item's
        // list.
        BaseQuickAdapter adapter = new MenuIntroAdapter(R.layout.item_menu_intro, item.getList());
        recyclerView.setAdapter(adapter);
        if (item.isShown()) {
            recyclerView.setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_up);
            helper.setGone(R.id.tv_bottom, true);
        } else {
            recyclerView.setVisibility(View.GONE);
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_down);
            helper.setGone(R.id.tv_bottom, false);
        }
        // The last row always hides tv_bottom, even when expanded; with three rows that is
        // position 2.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setGone(R.id.tv_bottom, false);
        }
    }
}
