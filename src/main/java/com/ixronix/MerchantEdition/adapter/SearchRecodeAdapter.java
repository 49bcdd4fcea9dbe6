/*
 * Shows search history strings as plain rows. Every row gets the same dark text on the
 * item_pressed background colour.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;

import java.util.List;

public class SearchRecodeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchRecodeAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);

    }

    @Override
    public void convert(BaseViewHolder helper, String bean) {
        helper.setText(R.id.tv_name, bean);
        // The colours are the same for every row, so nothing depends on position or content.
        helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.text_color_33)).setBackgroundColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.item_pressed));

    }

}
