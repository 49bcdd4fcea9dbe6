/*
 * Binds inspection result rows, each with its content text, a yes/no checkbox label, an optional
 * fine, an optional note and an optional grid of photos. The isPassed flag is fixed at
 * construction and selects the mode for the whole list. In passed mode rows read "是" and never
 * show a fine; otherwise rows read "否" and show a fine when the item is flagged for punishment.
 * Only the first row shows a header that counts all rows. Tapping a photo opens a full-screen
 * viewer over all of that row's photos, starting at the tapped one.
 */
package com.ixronix.MerchantEdition.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.NormalContentListBean;
import com.ixronix.MerchantEdition.manager.FullyGridLayoutManager;

import app.helper.AppUtils;
import app.helper.BigImageViewer;

import java.util.Arrays;
import java.util.List;

public class EnterpriseListAdapter extends BaseQuickAdapter<NormalContentListBean, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime and applied to every row, so a list can't mix passed and
     * problem rows.
     */
    private boolean isPassed;

    public EnterpriseListAdapter(int layoutResId, @Nullable List<NormalContentListBean> data, boolean isPassed) {
        super(layoutResId, data);
        this.isPassed = isPassed;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NormalContentListBean item) {
        helper.setText(R.id.tv_content, item.getContentDetail());
        // With this library's holder, setGone(id, true) shows a view and false makes it GONE.
        // Position 0 is therefore the only row whose count is visible, and it acts as a single
        // header for the list.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.tv_count, true);
        } else {
            helper.setGone(R.id.tv_count, false);
        }
        CheckBox checkBox = helper.getView(R.id.cb_check);
        if (isPassed) {
            // The number is the full data size. For example, 5 rows give "通过项5项" with the 5 in the
            // main color. The text is written on every row, even where it is hidden.
            SpanUtils.with(helper.getView(R.id.tv_count))
                    .append("通过项").append(getData().size() + "").setForegroundColor(ContextCompat.getColor(mContext, R.color.main_color)).append("项").create();
            checkBox.setText("是");
            helper.setGone(R.id.tv_price, false);
        } else {
            checkBox.setText("否");
            SpanUtils.with(helper.getView(R.id.tv_count))
                    .append("问题项").append(getData().size() + "").setForegroundColor(ContextCompat.getColor(mContext, R.color.red)).append("项").create();
            // A fine shows only when getIsPunish() is exactly 1. The amount goes through
            // AppUtils.formatNumber before the "元" suffix.
            if (item.getIsPunish() == 1) {
                helper.setGone(R.id.tv_price, true)
                        .setText(R.id.tv_price, "罚款：" + AppUtils.formatNumber(item.getActualPenalty()) + "元");
            } else {
                helper.setGone(R.id.tv_price, false);
            }
        }
        if (TextUtils.isEmpty(item.getExecuteDesc())) {
            helper.setGone(R.id.tv_note, false);
        } else {
            helper.setGone(R.id.tv_note, true)
                    .setText(R.id.tv_note, item.getExecuteDesc());
        }
        // ExecutePic holds comma-separated URLs. A null or empty value hides the photo grid
        // entirely.
        if (TextUtils.isEmpty(item.getExecutePic())) {
            helper.setGone(R.id.recycler_view, false);
        } else {
            helper.setGone(R.id.recycler_view, true);
            RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            recyclerView.setLayoutManager(new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
            // Holders are recycled, so the spacing decoration is added only on the first bind;
            // adding it on every bind would stack the spacing.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(mContext, 6), false));
            }
            // For example, "a.jpg,b.jpg" splits into two cells. A fresh ImageMultiplyAdapter is
            // built on each bind, so a recycled row shows only the current item's photos.
            String[] strings = item.getExecutePic().split(",");
            ImageMultiplyAdapter adapter = new ImageMultiplyAdapter(R.layout.item_image, Arrays.asList(strings));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> previewImages(strings, adapter1, view, position));
        }
    }

    /**
     * strings is the array captured when the row was bound, so the tapped position indexes
     * straight into it. The adapter and view arguments are not used.
     */
    private void previewImages(String[] strings, BaseQuickAdapter adapter, View view, int position) {
        List<String> list = Arrays.asList(strings);
        BigImageViewer.showBigImages(mContext, list, position);
    }

}
