/*
 * Binds each supplier record to a list row showing its name, credit code, contact line, a
 * supplier-type label and an audit-status badge whose text, colour and background follow the
 * status. The delete, edit and check buttons are registered as child click targets, so the hosting
 * screen handles them through the adapter's child-click listener.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.SupplyBean;

import app.helper.AppUtils;

import java.util.List;

//供货方列表
public class SupplyAdapter extends BaseQuickAdapter<SupplyBean, BaseViewHolder> {

    public SupplyAdapter(int layoutResId, @Nullable List<SupplyBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SupplyBean item) {
        // Every text field passes through AppUtils.emptyIfBlank before display, and the contact
        // line joins the person and the phone with three spaces.
        helper.setText(R.id.trade_no, AppUtils.emptyIfBlank(item.getSupplierName())).
                setText(R.id.tv_code, "统一社会信用代码：" + AppUtils.emptyIfBlank(item.getSocialCreditCode())).
                setText(R.id.tv_name, "负责人：" + AppUtils.emptyIfBlank(item.getLinkPerson())+ "   "+AppUtils.emptyIfBlank(item.getLinkPhone()));
        // Supplier type is compared as a string, so "0", "1" and "2" choose the individual,
        // enterprise and overseas-enterprise labels; any other value sets no type label in this
        // method.
        if ("0".equals(item.getSupplierType())) {
            helper.setText(R.id.tv_support, "供货方类型：个人");
        } else if ("1".equals(item.getSupplierType())) {
            helper.setText(R.id.tv_support, "供货方类型：企业");
        } else if ("2".equals(item.getSupplierType())) {
            helper.setText(R.id.tv_support, "供货方类型：境外企业");
        }

        // Only status 1 shows tv_check (setGone with true makes it visible); status 0 and any
        // other value hide it. Any status other than 0 or 1, negative values included, falls to
        // the audited badge.
        if (item.getAuditStatus() == 0) {
            helper.setText(R.id.tv_state, "未完成").
                    setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.text_color_999)).
                    setBackgroundRes(R.id.tv_state, R.drawable.shape_grey_solid_12).setGone(R.id.tv_check,false);
        } else if(item.getAuditStatus() == 1){
            helper.setText(R.id.tv_state, "待审核").
                    setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.orange)).
                    setBackgroundRes(R.id.tv_state, R.drawable.shape_orange_12).setGone(R.id.tv_check,true);
        }else{
            helper.setText(R.id.tv_state, "已审核").
                    setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.green)).
                    setBackgroundRes(R.id.tv_state, R.drawable.shape_green_12).setGone(R.id.tv_check,false);
        }

        helper.addOnClickListener(R.id.tv_delete,R.id.tv_edit,R.id.tv_check);
    }
}
