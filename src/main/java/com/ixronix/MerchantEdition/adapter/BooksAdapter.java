/*
 * Binds trade ledger rows whose labels, status badge and buttons depend on two flags fixed at
 * construction and on each item's audit status. convert first sets the shared text, then chooses
 * the counterparty text and badge visibility by role, then the button and check-link visibility,
 * and finally the badge style. Each later step can override visibility set by an earlier one.
 * Child clicks on delete, edit and check reach the adapter's child click listener.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.BooksBean;

import app.helper.AppUtils;

import java.util.List;

public class BooksAdapter extends BaseQuickAdapter<BooksBean, BaseViewHolder> {

    private boolean isBuyer;
    private boolean isSupplier;

    /**
     * The argument order is isSupplier before isBuyer, the reverse of the field declarations.
     */
    public BooksAdapter(int layoutResId, @Nullable List<BooksBean> data, boolean isSupplier, boolean isBuyer) {
        super(layoutResId, data);
        this.isSupplier = isSupplier;
        this.isBuyer = isBuyer;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BooksBean item) {
        helper.setText(R.id.trade_no, "交易单号：" + AppUtils.emptyIfBlank(item.getTradeNo()))
                .setText(R.id.tv_count, "产品数量：" + item.getProductNum())
                .setText(R.id.tv_trade_time, "交易日期：" + AppUtils.emptyIfBlank(item.getDealDate()))
                .setText(R.id.tv_add_time, "新增日期：" + AppUtils.emptyIfBlank(item.getCreateTime()));
        // In buyer mode the buyer name is shown, labelled according to isSupplier, and the status
        // badge is hidden. Otherwise the supplier name is shown along with the badge.
        if (isBuyer) {
            if (isSupplier) {
                helper.setText(R.id.tv_support, "供货方：" + AppUtils.emptyIfBlank(item.getBuyerName()));
            } else {
                helper.setText(R.id.tv_support, "购货方：" + AppUtils.emptyIfBlank(item.getBuyerName()));
            }
            helper.setGone(R.id.tv_state, false);
        } else {
            helper.setText(R.id.tv_support, "供货方：" + AppUtils.emptyIfBlank(item.getSupplierName()));
            helper.setGone(R.id.tv_state, true);
        }
        // In buyer mode the check link is always hidden and the buttons show only for
        // non-suppliers. Non-buyer rows always show the buttons here, and for non-suppliers the
        // check link appears only at audit status 1.
        if (isBuyer) {
            if (isSupplier) {
                helper.setGone(R.id.ll_button, false);
            } else {
                helper.setGone(R.id.ll_button, true);
            }
            helper.setGone(R.id.tv_check, false);
        } else {
            helper.setGone(R.id.ll_button, true);
            if (isSupplier) {
                helper.setGone(R.id.tv_check, false);
            } else {
                if (item.getAuditStatus() == 0) {
                    helper.setGone(R.id.tv_check, false);
                } else if (item.getAuditStatus() == 1) {
                    helper.setGone(R.id.tv_check, true);
                } else if (item.getAuditStatus() == 2) {
                    helper.setGone(R.id.tv_check, false);
                }
            }
        }
        // The badge text and colours are set even in buyer mode, where the badge was hidden above.
        if (item.getAuditStatus() == 0) {
            helper.setText(R.id.tv_state, "待完成").setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.text_color_999))
                    .setBackgroundRes(R.id.tv_state, R.drawable.shape_grey_solid_12);
            if (!isBuyer) {
                if (isSupplier) {
                    helper.setGone(R.id.ll_button, true);
                }
            }
        } else if (item.getAuditStatus() == 1) {
            helper.setText(R.id.tv_state, "待审核")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.orange))
                    .setBackgroundRes(R.id.tv_state, R.drawable.shape_orange_12);
            if (!isBuyer) {
                if (isSupplier) {
                    helper.setGone(R.id.ll_button, true);
                }
            }

        } else if (item.getAuditStatus() == 2) {
            helper.setText(R.id.tv_state, "已审核")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.green))
                    .setBackgroundRes(R.id.tv_state, R.drawable.shape_green_12);
            // For a non-buyer supplier, status 2 hides the buttons shown earlier, while statuses 0
            // and 1 keep them visible.
            if (!isBuyer) {
                if (isSupplier) {
                    helper.setGone(R.id.ll_button, false);
                }
            }
        }
        helper.addOnClickListener(R.id.tv_delete, R.id.tv_edit, R.id.tv_check);
    }
}
