/*
 * Renders viewing history grouped by date: each outer row shows its date and hosts a nested
 * vertical list of the news entries for that date. Tapping an inner entry opens NewsInfoActivity
 * with that entry attached as the "date" extra.
 */
package com.ixronix.MerchantEdition.adapter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.activity.NewsInfoActivity;
import com.ixronix.MerchantEdition.entry.LookHistoryBean;
import com.ixronix.MerchantEdition.entry.NewsBean;

import java.util.List;

public class LookHistoryAdapter extends BaseQuickAdapter<LookHistoryBean, BaseViewHolder> {

    public LookHistoryAdapter(int layoutResId, @Nullable List<LookHistoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LookHistoryBean item) {
        holder.setText(R.id.tv_time, item.getDateTime());

        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // A new child adapter is built on every bind, so each rebind shows the item's current
        // information list and attaches a new click listener.
        LookHistoryChildrenAdapter adapter = new LookHistoryChildrenAdapter(R.layout.item_look_history_children, item.getInformationList());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because the inner adapter is a LookHistoryChildrenAdapter, whose
                // data are NewsBean items.
                NewsBean bean = (NewsBean) adapter.getData().get(position);
                Intent intent = new Intent(mContext, NewsInfoActivity.class);
                intent.putExtra("date", bean);
                mContext.startActivity(intent);
            }
        });
    }
}
