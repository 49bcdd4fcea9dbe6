/*
 * Binds message rows: title, time and content text, a four-column picture grid shown only for push
 * type 7, and a read marker. Each picture grid gets its own nested image adapter. Clicking an item
 * in that adapter opens the message's whole picture list in a full-screen viewer, starting at the
 * tapped index.
 */
package com.ixronix.MerchantEdition.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ixronix.MerchantEdition.MyApp;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.MessageBean;
import com.ixronix.MerchantEdition.manager.FullyGridLayoutManager;

import app.helper.BigImageViewer;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    /**
     * One decoration instance is shared by every row's picture grid, and its span of 4 matches the
     * span of the grid layout manager set in convert.
     */
    private final GridSpacingItemDecoration spacingDecoration = new GridSpacingItemDecoration(4,
            ScreenUtils.dip2px(MyApp.appContext, 4), false);

    public MessageAdapter(int layoutResId, @Nullable List<MessageBean> data) {
        super(layoutResId, data);
    }

    /**
     * The adapter passed in is the nested image adapter, so getData returns this message's picture
     * strings and position picks the one the viewer opens first.
     */
    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<String> data = adapter.getData();
        BigImageViewer.showBigImages(mContext, data, position);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MessageBean item) {
        helper.setText(R.id.tv_title, item.getInfoTitle())
                .setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_content, item.getInfoContent());
        RecyclerView recyclerView = helper.getView(R.id.rv_pic);
        // Any push type other than 7 hides the grid with GONE, so it takes no space in the row.
        if (item.getPushType() == 7) {
            recyclerView.setHasFixedSize(true);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new FullyGridLayoutManager(mContext, 4,
                    GridLayoutManager.VERTICAL, false));
            // Rows are recycled and convert runs on every bind, so removing the shared decoration
            // first keeps exactly one on the grid; adding it alone would stack the spacing each
            // time a holder is reused.
            recyclerView.removeItemDecoration(spacingDecoration);
            recyclerView.addItemDecoration(spacingDecoration);
            BaseQuickAdapter adapter = new ImageMultiplyAdapter<>(R.layout.item_image1, item.getPicList());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> onImageItemClick(adapter1, view, position));
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        // setGone with true makes the view visible and with false makes it GONE, so the read
        // marker shows only when read state equals 1.
        if (item.getReadState() == 1) {
            helper.setGone(R.id.is_read, true);
        } else {
            helper.setGone(R.id.is_read, false);
        }
    }
}
