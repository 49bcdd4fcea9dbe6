/*
 * Binds menu rows with the menu name and an image resource taken straight from the bean, so each
 * item supplies its own drawable id instead of the adapter choosing one.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.MenuBean;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> {

    public MineAdapter(int layoutResId, @Nullable List<MenuBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MenuBean item) {
        helper.setText(R.id.tv_title, item.getMenuName())
                .setImageResource(R.id.iv_image, item.getPicLocal());
    }
}
