/*
 * Binds each SubmitOrgBean.UserInfo into a row that shows its principal's name and phone in
 * et_fz_name and et_fz_mobile. It registers iv_delete so the host's item child click listener
 * handles delete taps.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.SubmitOrgBean;

import java.util.List;

public class EditRoomAdapter extends BaseQuickAdapter<SubmitOrgBean.UserInfo, BaseViewHolder> {


    public EditRoomAdapter(int layoutResId, @Nullable List<SubmitOrgBean.UserInfo> datas) {
        super(layoutResId, datas);
    }

    @Override
    public void convert(BaseViewHolder helper, final SubmitOrgBean.UserInfo items) {


        helper.setText(R.id.et_fz_name, items.getPrincipalName())
                .setText(R.id.et_fz_mobile,items.getPrincipalPhone());

        helper.addOnClickListener(R.id.iv_delete);

    }
}
