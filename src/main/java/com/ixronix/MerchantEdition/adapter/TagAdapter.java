/*
 * Shows selectable tags for either organisations or people and records the chosen ones in a map
 * keyed by id. The orgMode flag, fixed at construction, decides whether the key and title come
 * from the org fields or the user fields. toggleSelect writes the map and convert reads it with
 * the same key, so a toggled item is found again when its row is drawn.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.SelectBean;

import java.util.HashMap;
import java.util.List;

public class TagAdapter extends BaseQuickAdapter<SelectBean, BaseViewHolder> {
    /**
     * Keyed by orgId in org mode and by userId otherwise, so two items that share an id also share
     * one selection state.
     */
    private HashMap<String, SelectBean> selectedMap = new HashMap<>();
    private boolean orgMode = false;

    public TagAdapter(int layoutResId, @Nullable List<SelectBean> data, boolean orgMode) {
        super(layoutResId, data);
        this.orgMode = orgMode;
    }

    /**
     * Adds the item when its id is absent and removes it when present, then redraws every row so
     * each highlight matches the map.
     */
    public void toggleSelect(SelectBean item) {
        SelectBean bean;
        String key;
        if (orgMode) {
            bean = selectedMap.get(item.getOrgId());
            key = item.getOrgId();
        } else {
            //个人
            bean = selectedMap.get(item.getUserId());
            key = item.getUserId();
        }
        if (bean == null) {
            selectedMap.put(key, item);
        } else {
            selectedMap.remove(key);
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SelectBean item) {
        SelectBean bean;
        if (orgMode) {
            helper.setText(R.id.tv_title, item.getOrgName());
            bean = selectedMap.get(item.getOrgId());
        } else {
            //个人
            helper.setText(R.id.tv_title, item.getUserName());
            bean = selectedMap.get(item.getUserId());
        }

        // A row counts as selected only while its id is a key in the map; selected rows use the
        // main colour on the tag background.
        if (bean == null) {
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.text_color_999)).
                    setBackgroundColor(R.id.tv_title, mContext.getResources().getColor(R.color.image_color));
        } else {
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.main_color)).
                    setBackgroundColor(R.id.tv_title, mContext.getResources().getColor(R.color.tag_bg));
        }
    }

    /**
     * Returns the adapter's own map object, so changes made by the caller change the selection
     * directly.
     */
    public HashMap<String, SelectBean> getSelectedMap() {
        return selectedMap;
    }

    /**
     * Replaces the whole selection without redrawing; call notifyDataSetChanged afterwards so the
     * rows reflect the new map.
     */
    public void setSelectedMap(HashMap<String, SelectBean> selectedMap) {
        this.selectedMap = selectedMap;
    }
}
