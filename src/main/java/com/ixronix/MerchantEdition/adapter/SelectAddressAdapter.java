/*
 * Binds a list of address names and colours one selected row in the main colour. The selection is
 * a layout position held in the adapter and set from outside.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.AddressEntity;

import java.util.List;

public class SelectAddressAdapter extends BaseQuickAdapter<AddressEntity, BaseViewHolder> {
    /**
     * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public SelectAddressAdapter(int layoutResId, @Nullable List<AddressEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AddressEntity item) {
        helper.setText(R.id.textview, item.getName());
        int color = 0;
        // Compares the layout position, so a header added to the adapter would shift which item
        // matches.
        if (helper.getLayoutPosition() == selectedPosition) {
            color = mContext.getResources().getColor(R.color.main_color);
        } else {
            color = mContext.getResources().getColor(R.color.text_color_33);
        }
        helper.setTextColor(R.id.textview, color);

    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row so the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged();
    }

    /**
     * No layout id is passed here, so the super(data) constructor decides which layout rows use.
     */
    public SelectAddressAdapter(@Nullable List<AddressEntity> data) {
        super(data);
    }

    public SelectAddressAdapter(int layoutResId) {
        super(layoutResId);
    }
}
