/*
 * Lists task items, each with a normal/error radio pair and a title whose background follows the
 * item's result code. User choices are written back into the TaskExcuteItemList objects as "332"
 * or "333". Each change rescans the whole list through updateErrorState, which reports through
 * OnErrorStateListener and keeps the answer in hasError.
 */
package com.ixronix.MerchantEdition.adapter;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.TaskExcuteItemList;

import java.util.List;

public class DialogItemAdapter extends BaseQuickAdapter<TaskExcuteItemList, BaseViewHolder> {

    private OnErrorStateListener errorListener;
    private boolean hasError;

    /**
     * errorListener is called without a null check whenever the data list is non-empty, so it must
     * be supplied.
     */
    public DialogItemAdapter(int layoutResId, @Nullable List<TaskExcuteItemList> data, OnErrorStateListener errorListener) {
        super(layoutResId, data);
        this.errorListener = errorListener;
    }

    @Override
    public void convert(BaseViewHolder holder, TaskExcuteItemList item) {

        // Codes other than 331, 332 and 333 leave the title background as it is.
        if("331".equals(item.getExeItemResult())||"332".equals(item.getExeItemResult())){
            holder.setBackgroundRes(R.id.tv_title,R.drawable.shape_green_radiu);
        }else if("333".equals(item.getExeItemResult())){
            holder.setBackgroundRes(R.id.tv_title,R.drawable.shape_yellow_radiu);
        }

        holder.setText(R.id.tv_title,item.getItemName());
        RadioGroup rg = holder.getView(R.id.rg_group);
        RadioButton rb_normal = holder.getView(R.id.rb_normal);
        RadioButton rb_error = holder.getView(R.id.rb_error);
        // The listener is removed before the checked states are set, so these programmatic changes
        // do not reach onResultChecked and overwrite the item's result.
        rg.setOnCheckedChangeListener(null);

        //结果为339或340时固定选中异常且不可点击
        if("339".equals(item.getExeItemResult())||"340".equals(item.getExeItemResult())){

            // Items with 339 or 340 always show error checked, and neither button can be toggled.
            rb_normal.setClickable(false);
            rb_error.setClickable(false);

            holder.setChecked(R.id.rb_error,true)
                    .setChecked(R.id.rb_normal,false);
        }else{
            // Otherwise error is checked only for 333; any other value, including null, shows
            // normal.
            holder.setChecked(R.id.rb_error,"333".equals(item.getExeItemResult()))
                    .setChecked(R.id.rb_normal,!"333".equals(item.getExeItemResult()));

            rg.setClickable(true);
            rb_normal.setClickable(true);
            rb_error.setClickable(true);
        }
        rg.setClickable(false);

        rg.setOnCheckedChangeListener((group,checkedId)->onResultChecked(item,holder,group,checkedId));
    }


    /**
     * Any id other than rb_normal is treated as error. The item object itself is changed, so the
     * result survives rebinding.
     */
    private void onResultChecked(TaskExcuteItemList item, BaseViewHolder holder, RadioGroup radioGroup, int checkedId) {

        if(checkedId==R.id.rb_normal){
            item.setExeItemResult("332");
            holder.setBackgroundRes(R.id.tv_title,R.drawable.shape_green_radiu);
        }else{
            item.setExeItemResult("333");
            holder.setBackgroundRes(R.id.tv_title,R.drawable.shape_yellow_radiu);
        }
        updateErrorState();

    }


    /**
     * Stops at the first "333". Each non-"333" item before it reports false, so the listener can
     * get several false calls before a true. For example, results [332, 333] give false, then
     * true. On an empty list nothing is reported and hasError keeps its old value.
     */
    public void updateErrorState(){

        List<TaskExcuteItemList> data = getData();

        for(int i=0;i<data.size();i++){
            if("333".equals(data.get(i).getExeItemResult())){
                //代表有异常
                errorListener.onErrorStateChanged(true);
                hasError = true;
                break;
            }else{
                errorListener.onErrorStateChanged(false);
                hasError = false;
            }
        }

    }



    public boolean getHasError() {
        return hasError;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }



    public interface OnErrorStateListener {
        //当前有异常
        void onErrorStateChanged(boolean hasError);
    }
}
