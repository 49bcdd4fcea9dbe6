/*
 * Binds each organisation awaiting inspection to a row with its name, management type and address.
 * The row at layout position 0 gets the shape_top_white background and every other row gets the
 * click selector.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.OrgListBean;

import java.util.List;

public class WaitCheckAdapter extends BaseQuickAdapter<OrgListBean, BaseViewHolder> {

    public WaitCheckAdapter(int layoutResId, @Nullable List<OrgListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OrgListBean item) {
        // The background is chosen on each bind, so a row that moves to or from position 0 changes
        // background when it is next bound.
        if (helper.getLayoutPosition() == 0) {
            helper.setBackgroundRes(R.id.ll_item, R.drawable.shape_top_white);
        } else {
            helper.setBackgroundRes(R.id.ll_item, R.drawable.selector_item_click);
        }
        helper.setText(R.id.tv_org_name, item.getOrgName())
                .setText(R.id.tv_type, item.getManageName())
                .setText(R.id.tv_address, item.getOrgAddress());
    }
}
