/*
 * Drives an expandable list whose headers are SalesDetailListsBean entries with a day's date and
 * total trades, and whose children are SalesDetailListBean rows with buyer, count, prices and
 * margin. Each entity's view type picks a layout registered in the constructor, and tapping a
 * header expands or collapses its group. With singleExpand on, headers found expanded are
 * collapsed before the tapped one opens.
 */
package com.ixronix.MerchantEdition.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.SalesDetailListBean;
import com.ixronix.MerchantEdition.entry.SalesDetailListsBean;

import app.helper.AppUtils;

import java.util.List;

public class InventoryDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * headView 的type值
     */
    public final int headerType = 0;
    /**
     * item 的type值
     */
    public final int itemType = 1;
    /**
     * False by default, so several groups may be open at once.
     */
    private boolean singleExpand = false;

    /**
     * Entities must report type 0 or 1 from getItemType, since only these two types have layouts.
     */
    public InventoryDetailAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(headerType, R.layout.item_inventory_head);
        addItemType(itemType, R.layout.item_inventory_list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case headerType:
                SalesDetailListsBean exHead = (SalesDetailListsBean) item;
                helper.setText(R.id.tv_time, AppUtils.emptyIfBlank(exHead.getDealDate()))
                        .setText(R.id.tv_count, "当日交易总数：" + exHead.getTradingNumber())
                        .setImageResource(R.id.iv_arrow, exHead.isExpanded() ? R.mipmap.icon_up : R.mipmap.icon_down)
                        .setGone(R.id.ll_head, exHead.isExpanded());
                // The listener is set again on each bind and reads the position only when tapped,
                // so it follows rows that have moved.
                helper.itemView.setOnClickListener(view -> onHeaderClick(helper,exHead, view));
                break;

            case itemType:
                SalesDetailListBean salesDetailListBean = (SalesDetailListBean) item;
                helper.setText(R.id.tv_name, AppUtils.emptyIfBlank(salesDetailListBean.getBuyerName()))
                        .setText(R.id.tv_trade_count, String.valueOf(salesDetailListBean.getTradingNumber()))
                        .setText(R.id.tv_in, AppUtils.formatNumber(salesDetailListBean.getUnitPrice()))
                        .setText(R.id.tv_out, AppUtils.formatNumber(salesDetailListBean.getSellingPrice()))
                        .setText(R.id.tv_percent, AppUtils.formatNumber((salesDetailListBean.getGrossMargin() * 100.0)));
        }
    }

    private void onHeaderClick(BaseViewHolder helper, SalesDetailListsBean exHead, View view) {
        int position = helper.getAdapterPosition();
        if (exHead.isExpanded()) {
            collapse(position);
        } else {
            if (singleExpand) {
                // The entity is held before the collapses, because collapsing a group above it
                // removes that group's children and shifts its index.
                IExpandable expandable = (IExpandable) getData().get(position);
                for (int i = getHeaderLayoutCount(); i < getData().size(); i++) {
                    IExpandable tmp = (IExpandable) getData().get(i);
                    if (tmp.isExpanded()) {
                        collapse(i);
                    }
                }
                // The index is looked up again after the collapses and offset by the header layout
                // count to turn a data index into an adapter position.
                expand(getData().indexOf(expandable) + getHeaderLayoutCount());
            } else {
                expand(position);
            }
        }
    }

    public boolean getSingleExpand() {
        return singleExpand;
    }

    public void setSingleExpand(boolean singleExpand) {
        this.singleExpand = singleExpand;
    }
}
