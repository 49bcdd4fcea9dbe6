/*
 * Lists counts under three fixed row titles that are chosen by row position, with each list string
 * shown as that row's count.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;

import java.util.List;

public class AiItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AiItemAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        // The title depends on row position, not on the item: rows 0 and 1 get their own titles
        // and every later row gets the third, so a list of five repeats it for rows 2 to 4.
        if (helper.getLayoutPosition() == 0) {
            helper.setText(R.id.tv_title, "后厨未佩戴厨师帽");
        } else if (helper.getLayoutPosition() == 1) {
            helper.setText(R.id.tv_title, "后厨人员未佩戴口罩");
        } else {
            helper.setText(R.id.tv_title, "后厨未佩戴厨师帽和口罩");
        }
        helper.setText(R.id.tv_count, item);
    }
}
