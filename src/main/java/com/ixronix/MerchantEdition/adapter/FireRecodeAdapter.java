/*
 * Binds a vertical timeline of trouble records, each showing a note, update time and status badge,
 * with connector lines above and below. The first row hides its top line and the last row hides
 * its bottom line, so the timeline starts and ends at a dot.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.FireRecodeBean;

import java.util.List;

public class FireRecodeAdapter extends BaseQuickAdapter<FireRecodeBean, BaseViewHolder> {

    public FireRecodeAdapter(int layoutResId, @Nullable List<FireRecodeBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FireRecodeBean item) {
        if (helper.getLayoutPosition() == 0) {
            // setVisible(false) makes the view INVISIBLE, so it still takes up space and the rows
            // stay aligned.
            helper.setVisible(R.id.v_head ,false);
        }else {
            helper.setVisible(R.id.v_head ,true);
        }
        // With a single record both lines are hidden, because position 0 is also size - 1.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setVisible(R.id.v_end ,false);
        }else {
            helper.setVisible(R.id.v_end ,true);
        }
        // Only status code 304 gets the green badge; every other code is orange.
        if (item.getPointStatus() == 304) {
            helper.setBackgroundRes(R.id.tv_state, R.drawable.shape_green_solid_4);
        } else {
            helper.setBackgroundRes(R.id.tv_state, R.drawable.shape_orange_solid_4);
        }
        helper.setText(R.id.tv_name, item.getTroubleNote())
                .setText(R.id.tv_time, item.getUpdateTime())
                .setText(R.id.tv_state, item.getPointStatusName());
    }
}
