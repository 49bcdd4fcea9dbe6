/*
 * Lists map points of interest with a title and a line of distance plus address, and shows a tick
 * on one selected row. The selection is tracked by position, and the matching PoiItem is captured
 * only when that row is bound. getSelectedItem returns null until then, and after
 * setSelectedPosition it keeps the previous item until the rebind reaches the new row.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.Nullable;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;

import java.util.List;

public class MapItemAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    private int selectedPosition = 0;
    private PoiItem selectedItem;

    public MapItemAdapter(int layoutResId, @Nullable List<PoiItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, PoiItem item) {
        // Example: a distance of 120 reads as "120m | " followed by province, city, district and
        // snippet run together with no separators.
        holder.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_intro, item.getDistance() + "m | " + item.getProvinceName() + item.getCityName() + item.getAdName() +
                        item.getSnippet());
        if (holder.getLayoutPosition() == selectedPosition) {
            holder.setVisible(R.id.iv_gou, true);
            setSelectedItem(item);
        } else {
            holder.setVisible(R.id.iv_gou, false);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public PoiItem getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setSelectedItem(PoiItem selectedItem) {
        this.selectedItem = selectedItem;
    }
}
