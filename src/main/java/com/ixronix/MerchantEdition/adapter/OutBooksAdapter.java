/*
 * Binds a list of products for an outbound record: each row shows read-only product details and an
 * EditText for the quantity. Typing in the EditText writes the value back into that row's
 * ProductBean through a TextWatcher. Because views are recycled, the watcher is kept as a tag on
 * the EditText so the next bind can detach it first. The delete icon is reported as a child click
 * for the host screen to handle.
 */
package com.ixronix.MerchantEdition.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.ProductBean;

import app.helper.AppUtils;

import java.util.List;

public class OutBooksAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    /**
     * When true, each bind loads the bean's stored sales number into the quantity field; when
     * false the field's text is not set here.
     */
    private boolean editable;
    public OutBooksAdapter(int layoutResId,@Nullable List<ProductBean> data,boolean editable) {
        super(layoutResId, data);
        this.editable = editable;
    }
    @Override
    public void convert(@NonNull BaseViewHolder holder, ProductBean bean) {
        holder.setText(R.id.tv_name, AppUtils.emptyIfBlank(bean.getProductName()))
                .setText(R.id.tv_category, AppUtils.emptyIfBlank(bean.getCategoryName()))
                .setText(R.id.tv_no,"批次号："+AppUtils.emptyIfBlank(bean.getLotNumber()))
                .setText(R.id.tv_code,"产品条码："+AppUtils.emptyIfBlank(bean.getProductCode()) )
                .setText(R.id.tv_date,"生产日期："+AppUtils.emptyIfBlank(bean.getProductTime()))
                .setText(R.id.tv_product_date,"质保到期时间："+AppUtils.emptyIfBlank(bean.getWarrantyExpireDate()))
                .setText(R.id.tv_count,"规格:"+bean.getSpecs()+"      单位:"+bean.getUnit()+"      库存数量:" +bean.getStock());
        EditText etCount = holder.getView(R.id.et_count);
        // The previous watcher is stored as a tag keyed by the view's own id. Removing it before
        // the text is set stops the setText on the next line from writing this row's value into
        // the bean of the row this view showed before.
        Object oldWatcher = etCount.getTag(R.id.et_count);
        if (oldWatcher instanceof TextWatcher) {
            etCount.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        if (editable){//可编辑
            holder.setText(R.id.et_count,AppUtils.emptyIfBlank(bean.getSalesNumber()));
        }

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke is copied into the bean, so the bean list holds the entered
                // quantities without any explicit save step.
                String change = s.toString();
                bean.setSalesNumber(change);
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        };
        etCount.addTextChangedListener(watcher);
        // Keeps this watcher on the view so the next convert call for a recycled view can remove
        // it.
        etCount.setTag(R.id.et_count, watcher);

        holder.addOnClickListener(R.id.iv_delete);
    }
}
