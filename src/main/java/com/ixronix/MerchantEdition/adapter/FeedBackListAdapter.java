/*
 * Binds feedback entries, each with a state badge, time, title, body, an optional reply and an
 * optional three-column grid of attached photos. The state string picks the badge background: "1"
 * or "2" is green, and anything else uses the main color. The grid adapter is built in a posted
 * task because ImageAdapter takes the list's width. Tapping a photo opens a full-screen viewer
 * starting at that photo, and taps on the comment view go to the adapter's child-click listener.
 */
package com.ixronix.MerchantEdition.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.SuggectBean;

import app.helper.BigImageViewer;

import java.util.Arrays;
import java.util.List;

/**
 * 反馈
 */
public class FeedBackListAdapter extends BaseQuickAdapter<SuggectBean, BaseViewHolder> {


    public FeedBackListAdapter(int layoutResId, @Nullable List<SuggectBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SuggectBean item) {
        helper.setText(R.id.tv_state, item.getSuggStateValue())
                .setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_title, "　　　 " + item.getSuggTitle())
                .setText(R.id.tv_content, item.getSuggContent());
        // The states are compared as strings with the literal on the left, so a null state falls
        // through to the main-color badge.
        if ("1".equals(item.getSuggState()) || "2".equals(item.getSuggState())) {
            helper.setBackgroundRes(R.id.tv_state, R.drawable.shape_green_solid_4);
        } else {
            helper.setBackgroundRes(R.id.tv_state, R.drawable.shape_main_solid_4);
        }
        if (TextUtils.isEmpty(item.getReplyContent())) {
            helper.setGone(R.id.tv_replay, false);
        } else {
            helper.setGone(R.id.tv_replay, true)
                    .setText(R.id.tv_replay, item.getReplyContent());
        }
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        if (!TextUtils.isEmpty(item.getSuggPic())) {
            // SuggPic is a comma-separated URL list. Arrays.asList wraps the split array as a
            // fixed-size list.
            final List<String> urlList = Arrays.asList(item.getSuggPic().split(","));
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            // the adapter needs the laid-out width of the list
            new Handler().post(() -> {
                // The task runs on this thread's looper after the current bind returns. By then
                // the RecyclerView has been laid out, so getWidth() returns a real width.
                showImages(urlList, recyclerView);
            });
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        // Registering tv_comment sends taps on it to the OnItemChildClickListener instead of the
        // item click.
        helper.addOnClickListener(R.id.tv_comment);
    }

    /**
     * Builds the grid from urlList, the list's current pixel width and a span count of 3, then
     * routes each photo tap to previewImages.
     */
    private void showImages(List<String> urlList, RecyclerView recyclerView) {
        ImageAdapter adapter = new ImageAdapter(R.layout.item_image, urlList, recyclerView.getWidth(), 3);
        adapter.setOnItemClickListener(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> previewImages(urlList, adapter1, view, position));
    }

    /**
     * urlList is the list captured for this row, so the tapped position maps directly to its URL.
     */
    private void previewImages(List<String> urlList, BaseQuickAdapter adapter1, View view, int position) {
        BigImageViewer.showBigImages(mContext, urlList, position);
    }


}
