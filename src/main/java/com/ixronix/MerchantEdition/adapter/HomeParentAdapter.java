/*
 * Binds each top-level menu to a title and a nested four-column grid of its children drawn by
 * HomeAdapter. A tap on any child cell looks up that child's MenuBean in the inner adapter and
 * passes it to the single OnMenuClickListener set on this adapter. The code that owns the outer
 * list therefore handles clicks from all nested grids.
 */
package com.ixronix.MerchantEdition.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.MenuBean;

import java.util.List;

/*
 * 主menu
 */
public class HomeParentAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> {

    /**
     * Shared by every nested grid and read at click time, not bind time, so setting it after
     * binding still takes effect; it must be set before any child can be tapped.
     */
    private OnMenuClickListener menuClickListener;

    public HomeParentAdapter(int layoutId, @Nullable List<MenuBean> datas) {
        super(layoutId, datas);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MenuBean item) {

        helper.setText(R.id.tv_title, item.getMenuName());

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Built anew on every bind from item.getChildren(), so a recycled row never shows another
        // menu's children.
        HomeAdapter adapter = new HomeAdapter(R.layout.item_home, item.getChildren());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((baseQuickAdapter, view, i) ->
                onChildItemClick(baseQuickAdapter, view, i));
    }

    /**
     * i is the position within the inner adapter, so the lookup uses that adapter's data, not the
     * parent list.
     */
    private void onChildItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        MenuBean menuBean = (MenuBean) baseQuickAdapter.getData().get(i);
        menuClickListener.onMenuClick(menuBean);
    }

    public interface OnMenuClickListener {

        void onMenuClick(MenuBean menuBean);
    }

    public OnMenuClickListener getMenuClickListener() {
        return menuClickListener;
    }

    public void setMenuClickListener(OnMenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }
}
