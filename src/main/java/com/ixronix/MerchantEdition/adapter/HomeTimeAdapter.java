/*
 * Fills one cell of a seven-day strip: the weekday character comes from the row's position, and
 * the day number and status tag come from the HomeTimeBean. The task state code picks a color
 * scheme: main color for 217, orange for 215 and grey for 214, each showing the state name in
 * tv_state. Any other code hides the tag and leaves the day plain.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.HomeTimeBean;

import java.util.List;

public class HomeTimeAdapter extends BaseQuickAdapter<HomeTimeBean, BaseViewHolder> {
    public HomeTimeAdapter(int layoutId, @Nullable List<HomeTimeBean> data) {
        super(layoutId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeTimeBean item) {
        // The weekday follows layout position, not item data, so items must arrive in Monday to
        // Sunday order from position 0. A position past 6 matches no case, and the cell keeps
        // whatever text it already had.
        switch (helper.getLayoutPosition()) {
            case 0:
                helper.setText(R.id.tv_day_of_week,"一");
                break;
            case 1:
                helper.setText(R.id.tv_day_of_week,"二");
                break;
            case 2:
                helper.setText(R.id.tv_day_of_week,"三");
                break;
            case 3:
                helper.setText(R.id.tv_day_of_week,"四");
                break;
            case 4:
                helper.setText(R.id.tv_day_of_week,"五");
                break;
            case 5:
                helper.setText(R.id.tv_day_of_week,"六");
                break;
            case 6:
                helper.setText(R.id.tv_day_of_week,"日");
                break;


        }
        helper.setText(R.id.tv_day, item.getDayNum());
        // Every branch sets tv_state visibility and both the background and text color of tv_day,
        // because cells are recycled and any value left unset would carry over from the day shown
        // there before.
        if (item.getTaskState()==217){
            helper.setVisible(R.id.tv_state,true)
            .setText(R.id.tv_state, item.getTaskStateName())
                    .setBackgroundRes(R.id.tv_state, R.drawable.shape_main_solid_2)
                    .setBackgroundRes(R.id.tv_day, R.drawable.shape_blue_oval)
                    .setTextColor(R.id.tv_day,mContext.getResources().getColor(R.color.main_color));
        }else if (item.getTaskState()==215){
            helper.setVisible(R.id.tv_state,true)
                    .setText(R.id.tv_state, item.getTaskStateName())
                    .setBackgroundRes(R.id.tv_state, R.drawable.shape_orange_solid_2)
                    .setBackgroundRes(R.id.tv_day, R.drawable.shape_orange_oval)
                    .setTextColor(R.id.tv_day,mContext.getResources().getColor(R.color.orange));

        }else if (item.getTaskState()==214){
            helper.setVisible(R.id.tv_state,true)
                    .setText(R.id.tv_state, item.getTaskStateName())
                    .setBackgroundRes(R.id.tv_state, R.drawable.shape_grey_solid_2)
                    .setBackgroundRes(R.id.tv_day, R.drawable.shape_grey_oval1)
                    .setTextColor(R.id.tv_day,mContext.getResources().getColor(R.color.grey));

        }else {
            // The white background and 666 text undo any oval and color from a state branch when a
            // recycled cell is rebound to a day with no matching state.
            helper.setVisible(R.id.tv_state,false)
                    .setBackgroundRes(R.id.tv_day, R.color.white)
                    .setTextColor(R.id.tv_day,mContext.getResources().getColor(R.color.text_color_666));

        }



    }


}
