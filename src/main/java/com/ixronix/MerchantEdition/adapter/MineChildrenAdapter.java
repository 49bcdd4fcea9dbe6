/*
 * Binds child menu entries with the bean's menu name and an icon. The icon is picked by comparing
 * the entry's menu URL against eight fixed route paths, with a default for anything else.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.MenuBean;

import java.util.List;

public class MineChildrenAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> {

    public MineChildrenAdapter(int layoutResId, @Nullable List<MenuBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MenuBean item) {
        helper.setText(R.id.tv_title, item.getMenuName());
        // Each comparison puts the constant first, so a null menu URL matches none of them and
        // falls through to the default icon without throwing.
        if ("/app/manage/shopassistant".equals(item.getMenuUrl())) {
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_gjfw_dygl);
        } else if ("/app/manage/msg".equals(item.getMenuUrl())) {
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_gjfw_gggl);
        } else if ("/app/manage/complainthandling".equals(item.getMenuUrl())) {
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_gjfw_wdts);
        } else if ("/app/manage/evaluation".equals(item.getMenuUrl())) {
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_gjfw_wdpj);
        } else if ("/app/account/password".equals(item.getMenuUrl())) {
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_gjfw_xgmm);
        } else if ("/app/account/mobile".equals(item.getMenuUrl())) {
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_gjfw_xgsj);
        } else if ("/app/account/version".equals(item.getMenuUrl())) {
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_gjfw_bbxx);
        } else if ("/app/manage/settlein".equals(item.getMenuUrl())) {
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_gjfw_sqrz);
        } else {
            // Any route not listed above gets the same icon as the version entry, so a new route
            // needs its own branch to get a distinct icon.
            helper.setImageResource(R.id.iv_image, R.mipmap.icon_gjfw_bbxx);
        }
    }
}
