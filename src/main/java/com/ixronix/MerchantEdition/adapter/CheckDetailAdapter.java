/*
 * Binds one patrol point per row: a numbered title, a nested list of its check items and, when the
 * point's status is 326, a trouble section with a note and an image grid. The nested adapters are
 * rebuilt on each bind from the item's own lists. The image grid is set up in a posted task
 * because its tile size depends on the outer list's measured width.
 */
package com.ixronix.MerchantEdition.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.TaskExecuteListBean;
import com.ixronix.MerchantEdition.widget.ItemDecoration;

import java.util.List;

public class CheckDetailAdapter extends BaseQuickAdapter<TaskExecuteListBean, BaseViewHolder> {

    public CheckDetailAdapter(int layoutResId, @Nullable List<TaskExecuteListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TaskExecuteListBean item) {
        // Numbering is one-based, so the row at position 0 reads as point 1.
        helper.setText(R.id.tv_title, "巡查点" + (helper.getLayoutPosition() + 1) + ":" + item.getFacilityName());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new CheckDetailItemAdapter(R.layout.item_detail_item,item.getItemList()));
        // Only status 326 can show the trouble section; any other status hides it.
        if (item.getExePointStatus()==326){
            if (TextUtils.isEmpty(item.getTroubleNote())){
                helper.setGone(R.id.et_intro,false);
            }else {
                helper.setGone(R.id.et_intro,true);
            }
            // The section is hidden only when the note is empty and the image list is also null or
            // empty; a note alone or images alone keep it visible.
            if (TextUtils.isEmpty(item.getTroubleNote()) && (item.getTroubleImgList()==null || item.getTroubleImgList().size()==0)){
                helper.setGone(R.id.ll_error_view,false);
            }else {
                helper.setGone(R.id.ll_error_view,true);
                helper.setText(R.id.et_intro,item.getTroubleNote());
                RecyclerView imageRecycler = helper.getView(R.id.recycler_image);
                // the outer list's width is only known once it has been laid out
                recyclerView.post(() -> {
                    imageRecycler.setHasFixedSize(true);
                    imageRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
                    // The holder's image list is reused across binds, so the spacing decoration is
                    // added once instead of stacking up on every rebind.
                    if (imageRecycler.getItemDecorationCount() == 0) {
                        imageRecycler.addItemDecoration(new ItemDecoration(mContext.getResources().getDimensionPixelOffset(R.dimen.margin_10)));
                    }
                    // The size is the outer width minus four margin_16 offsets; a width of 1000 px
                    // with a 40 px margin gives 1000 - 160 = 840.
                    int imageSize = (recyclerView.getWidth() - mContext.getResources().getDimensionPixelOffset(R.dimen.margin_16) * 4);
                    BaseQuickAdapter adapter = new ImageWarnAdapter(R.layout.item_warn_img,item.getTroubleImgList(),imageSize);
                    imageRecycler.setAdapter(adapter);
                    adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                    });
                });
            }
        }else {
            helper.setGone(R.id.ll_error_view,false);
        }
    }
}
