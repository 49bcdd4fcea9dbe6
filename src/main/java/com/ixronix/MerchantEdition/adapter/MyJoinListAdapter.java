/*
 * Binds organisation rows with the name, business type and address as labelled text, then a status
 * badge chosen by the settle-in code. Code 4 also opens the refusal panel with the answer and its
 * time. The remark panel depends only on the answer text, whatever the code. The change and cancel
 * buttons are reported as child clicks.
 */
package com.ixronix.MerchantEdition.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.OrgListBean;

import app.helper.AppUtils;

import java.util.List;

public class MyJoinListAdapter extends BaseQuickAdapter<OrgListBean, BaseViewHolder> {

    public MyJoinListAdapter(int layoutResId, @Nullable List<OrgListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OrgListBean item) {
        helper.setText(R.id.tv_title, item.getOrgName())
                .setText(R.id.tv_manager_name, AppUtils.getColoredText("经营类型：",
                        item.getManageName(), "#999999"))
                .setText(R.id.tv_address,  AppUtils.getColoredText("地址：",
                        item.getOrgAddress(), "#999999"));
        // Settle-in codes map to badge labels: 1 未入驻, 2 已入驻, 3 待审批, 4 已拒绝, 5 已停业. Each label is
        // paired with its own background drawable.
        if (item.getSettleIn() == 4) {
            helper.setGone(R.id.ll_refuse, true)
                    .setText(R.id.tv_remark, item.getApplyAnswer())
                    .setText(R.id.tv_time, item.getApplyAnswerTime())
                    .setText(R.id.tv_state, "已拒绝")
                    .setBackgroundRes(R.id.tv_state, R.drawable.shape_red_solid_2);
        } else if (item.getSettleIn() == 3) {
            helper.setGone(R.id.ll_refuse, false)
                    .setText(R.id.tv_state, "待审批")
                    .setBackgroundRes(R.id.tv_state, R.drawable.shape_yellow_solid_2);
        } else if (item.getSettleIn() == 2) {
            helper.setGone(R.id.ll_refuse, false)
                    .setText(R.id.tv_state, "已入驻")
                    .setBackgroundRes(R.id.tv_state, R.drawable.shape_main_solid_2);
        } else if (item.getSettleIn() == 5) {
            helper.setGone(R.id.ll_refuse, false)
                    .setText(R.id.tv_state, "已停业")
                    .setBackgroundRes(R.id.tv_state, R.drawable.shape_red_solid_2);
        } else if (item.getSettleIn() == 1) {
            helper.setGone(R.id.ll_refuse, false)
                    .setText(R.id.tv_state, "未入驻")
                    .setBackgroundRes(R.id.tv_state, R.drawable.shape_yellow_solid_2);
        } else {
            // Any other code hides the refusal panel but sets no badge text or background.
            helper.setGone(R.id.ll_refuse, false);
        }

        // TextUtils.isEmpty treats null and "" alike, so the remark panel shows only for a
        // non-empty answer, even under a status other than 4.
        if (TextUtils.isEmpty(item.getApplyAnswer())) {
            helper.setGone(R.id.ll_remake, false);
        } else {
            helper.setGone(R.id.ll_remake, true);
        }
        helper.addOnClickListener(R.id.tv_change)
                .addOnClickListener(R.id.tv_cancel);
    }
}
