/*
 * Shows inspection categories, each with a nested list of check items run by a
 * MenuChildrenAdapter, and routes picture-picker results back to the right nested row. A tap on a
 * child's camera button reports its parent position here through PositionListener, and the child
 * remembers its own row. The host then calls applyMediaToSelected with the picked media, which
 * finds that category's child adapter and passes the list on. Child adapters are cached by item
 * id, so the media attached to each check item persists across rebinds.
 */
package com.ixronix.MerchantEdition.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.TaskCheckItemListBean;

import java.util.HashMap;
import java.util.List;

public class MenuAdapter extends BaseQuickAdapter<TaskCheckItemListBean, BaseViewHolder> {
    //当前正在点击是集合中哪一个的数据 position
    private int selectedPosition;
    private Fragment fragment;
    /**
     * Keyed by getItemId(); two categories with the same id would share one child adapter.
     */
    private HashMap<String, MenuChildrenAdapter> childAdapters = new HashMap<>();

    public MenuAdapter(int layoutResId, @Nullable List<TaskCheckItemListBean> data, Fragment fragment) {
        super(layoutResId, data);
        this.fragment = fragment;
    }

    private void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, TaskCheckItemListBean item) {
        if (TextUtils.isEmpty(item.getPointTypeName())) {
            holder.setText(R.id.tv_title, item.getItemTypeName());
        } else {
            holder.setText(R.id.tv_title, item.getPointTypeName());
        }

        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        MenuChildrenAdapter adapter = null;
        if (childAdapters.get(item.getItemId()) == null) {
            // The parent position is captured when the child adapter is first built and is not
            // updated on later binds.
            MenuChildrenAdapter childrenAdapter = new MenuChildrenAdapter(R.layout.item_menu_children1, item.getTaskHandleTypeList(), fragment, holder.getLayoutPosition());
            adapter = childrenAdapter;
            childAdapters.put(item.getItemId(), adapter);
        } else {
            adapter = childAdapters.get(item.getItemId());
        }

        adapter.setPositionListener(new MenuChildrenAdapter.PositionListener() {
            @Override
            public void onPositionChanged(int position) {
                setSelectedPosition(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    // 统计所有选择的图片数量
    public int getMediaCount() {
        // Sums the media list sizes of every check item in every category; for example, two items
        // with 2 and 3 photos give 5.
        int size = 0;
        for (int i = 0; i < getData().size(); i++) {
            TaskCheckItemListBean bean = getData().get(i);
            for (int j = 0; j < bean.getTaskHandleTypeList().size(); j++) {
                TaskCheckItemListBean bean1 = bean.getTaskHandleTypeList().get(j);
                for (int k = 0; k < bean1.getmLocalMedia().size(); k++) {
                    size++;
                    }
            }
        }
        return size;
    }

    public void applyMediaToSelected(List<LocalMedia> result) {
        //将数据回传给当前点击的chilrenAdapter
        TaskCheckItemListBean bean = getData().get(selectedPosition);
        if (childAdapters.get(bean.getItemId()) != null) {
            childAdapters.get(bean.getItemId()).updateMedia(result);
        }
    }

}
