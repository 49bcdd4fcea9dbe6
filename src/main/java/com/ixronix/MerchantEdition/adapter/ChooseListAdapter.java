/*
 * Renders FoodBean rows as a title plus checkbox, with the checked set held in a map keyed by food
 * id. toggleSelect adds or removes an id and redraws the whole list, and convert reads the same
 * map to decide each checkbox, so that map is the only record of which foods are checked.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.FoodBean;

import java.util.HashMap;
import java.util.List;

public class ChooseListAdapter extends BaseQuickAdapter<FoodBean, BaseViewHolder> {

    /**
     * An id present with a non-null value means that food's row is checked; the FoodBean itself is
     * kept as the value.
     */
    private HashMap<String, FoodBean> selectedFoods = new HashMap<>();

    public ChooseListAdapter(int layoutResId, @Nullable List<FoodBean> data) {
        super(layoutResId, data);
    }

    public void toggleSelect(FoodBean bean){
        // Toggling the same bean twice restores the original state, because a second call finds
        // the id and removes it.
        if (selectedFoods.get(bean.getFoodId()) == null){
            selectedFoods.put(bean.getFoodId(),bean);
        }else {
            selectedFoods.remove(bean.getFoodId());
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, FoodBean bean) {
        holder.setText(R.id.tv_title,bean.getFoodName());
        if (selectedFoods.get(bean.getFoodId()) == null){
            holder.setChecked(R.id.cb_check,false);
        }else {
            holder.setChecked(R.id.cb_check,true);
        }
    }

    public HashMap<String, FoodBean> getSelectedFoods() {
        return selectedFoods;
    }

    public void setSelectedFoods(HashMap<String, FoodBean> selectedFoods) {
        // Swaps in the caller's map by reference and does not redraw, so visible checkboxes change
        // only after the next refresh.
        this.selectedFoods = selectedFoods;
    }
}
