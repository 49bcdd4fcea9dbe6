/*
 * Binds each ProductBean into a product card showing name, category, labeled batch number,
 * barcode, production date, warranty expiry and a spec/unit/quantity line. The card also has an
 * edit label whose taps go to the host.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.ProductBean;

import app.helper.AppUtils;

import java.util.List;

public class EditBooksAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {


    public EditBooksAdapter(int layoutResId, @Nullable List<ProductBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ProductBean item) {


        // The text fields pass through AppUtils.emptyIfBlank. Specs, unit and trading number are
        // concatenated as returned, so a null among them appears as the text "null".
        holder.setText(R.id.tv_name, AppUtils.emptyIfBlank(item.getProductName()))
                .setText(R.id.tv_category,AppUtils.emptyIfBlank(item.getCategoryName()))
                .setText(R.id.tv_no,"批次号："+AppUtils.emptyIfBlank(item.getLotNumber()))
                .setText(R.id.tv_code,"产品条码："+AppUtils.emptyIfBlank(item.getProductCode()))
                .setText(R.id.tv_date,"生产日期："+AppUtils.emptyIfBlank(AppUtils.emptyIfBlank(item.getProductTime())))
                .setText(R.id.tv_product_date,"质保到期时间："+AppUtils.emptyIfBlank(item.getWarrantyExpireDate()))
                .setText(R.id.tv_count,"规格:"+item.getSpecs()+"      单位:"+item.getUnit()
                        +"      数量:"+item.getTradingNumber())
                .setText(R.id.tv_source,"编辑");

        // Registering tv_source lets the host handle the edit tap through its item child click
        // listener.
        holder.addOnClickListener(R.id.tv_source);

    }
}
