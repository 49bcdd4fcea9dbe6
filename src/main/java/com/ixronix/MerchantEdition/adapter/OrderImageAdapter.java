/*
 * Binds the small goods tiles in an order row's horizontal strip, each a rounded picture with the
 * goods name. OfflineOrderAdapter and OrderManagerAdapter each create one of these adapters per
 * bound order.
 */
package com.ixronix.MerchantEdition.adapter;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.ChildListBean;

import app.helper.ImageLoader2;

import java.util.List;

public class OrderImageAdapter extends BaseQuickAdapter<ChildListBean, BaseViewHolder> {

    public OrderImageAdapter(int layoutResId, @Nullable List<ChildListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ChildListBean item) {
        // The last argument is the corner radius handed to the image loader.
        ImageLoader2.loadRoundedImage(mContext, item.getPrimaryPicUrl(),
                helper.getView(R.id.iv_image), 5);
        helper.setText(R.id.tv_title, item.getGoodsName());
    }
}
