/*
 * Lays out menu items as fixed-width cells that show the menu name, each cell a quarter of the
 * screen width.
 */
package com.ixronix.MerchantEdition.adapter;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.MenuBean;

import com.blankj.utilcode.util.ScreenUtils;

import java.util.List;

public class MoreAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> {

    public MoreAdapter(int layoutResId, @Nullable List<MenuBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MenuBean item) {
        LinearLayout view = helper.getView(R.id.ll_view);
        // The cast requires ll_view's layout params to be LinearLayout params, which means its
        // parent must be a LinearLayout; any other parent throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // each item takes a quarter of the screen width
        layoutParams.width = ScreenUtils.getScreenWidth() / 4;
        // Integer division drops the remainder, so a 1080 px screen gives 270 px cells and a 1082
        // px screen also gives 270 px, leaving 2 px over. Setting the params again makes the view
        // take the new width.
        view.setLayoutParams(layoutParams);
        helper.setText(R.id.tv_title, item.getMenuName());
    }
}
