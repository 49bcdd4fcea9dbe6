/*
 * Binds inspection tasks: number, state, type, subject, inspector and result, plus a time line and
 * a follow-up block. A numeric task state chooses which optional views are shown, the colour of
 * the state text, and whether rectification details appear. The handle state further splits states
 * 190 and 195. In this library setGone(id, true) shows a view and setGone(id, false) hides it, so
 * each branch lists the visibility it needs.
 */
package com.ixronix.MerchantEdition.adapter;

import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.RecheckListBean;

import app.helper.AppUtils;

import java.util.List;

public class ReCheckListAdapter extends BaseQuickAdapter<RecheckListBean, BaseViewHolder> {

    public ReCheckListAdapter(int layoutResId, @Nullable List<RecheckListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RecheckListBean bean) {
        holder.setText(R.id.tv_name, "检查编号："+bean.getTaskNo())
                .setText(R.id.tv_state, AppUtils.emptyIfBlank(bean.getTaskstateName()))
                .setText(R.id.tv_type, Html.fromHtml("检查类型：" +
                        "<font color=\"#257FEB\">"+AppUtils.emptyIfBlank(bean.getTaskTypeName())+"</font>" ))
                .setText(R.id.tv_check_main, "检查主体："+ AppUtils.emptyIfBlank(bean.getRestaurantOrgName()))
                  .setText(R.id.tv_check_user,"检查人员："+AppUtils.emptyIfBlank(bean.getUserName()))
                .setText(R.id.tv_result, "检查结果："+AppUtils.emptyIfBlank(bean.getResultDesc()))
               ;
       // The recheck line appears only when a handle state name is present.
       if (TextUtils.isEmpty(bean.getHandleStateName())){
           holder.setGone(R.id.tv_recheck_time,false);
       }else {
           holder.setGone(R.id.tv_recheck_time,true).setText(R.id.tv_recheck_time,"复查结果："+bean.getHandleStateName());
       }

        // Without a check time the planned start and end are shown as a range instead, for example
        // "检查时间：A~B".
        if ( TextUtils.isEmpty(bean.getCheckTime())){
           holder.setText(R.id.tv_time, "检查时间："+ bean.getTaskStartTime()+"~"+bean.getTaskEndTime());
       }else {
           holder.setText(R.id.tv_time, "检查时间："+AppUtils.emptyIfBlank(bean.getCheckTime()));
       }
        // Empty values show as "无", so the deadline and handling lines never print a blank after
        // the label.
        String handleModelName = TextUtils.isEmpty(bean.getHandleModelName()) ? "无" : bean.getHandleModelName();
        String chgBeforeTime = TextUtils.isEmpty(bean.getChgBeforeTime()) ? "无" : bean.getChgBeforeTime();
        // States 189 and 194 hide the result, the rectification block, the completion line and the
        // remaining-time line, and colour the state yellow.
        if (bean.getTaskState()==189 || bean.getTaskState()==194){
            holder.setGone(R.id.tv_result,false)
                    .setGone(R.id.ll_result,false)
                    .setGone(R.id.tv_already,false)
                    .setGone(R.id.tv_reduce_time,false)
                    .setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.yellow2));
        }else if (bean.getTaskState()==190){
            // In state 190 the result is shown. The rectification block appears only when the
            // handle state is not 1.
            holder.setGone(R.id.tv_result,true)
                    .setGone(R.id.tv_already,false)
                    .setGone(R.id.tv_reduce_time,false)
                    .setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.green));if (bean.getHandleState()==1){
                holder.setGone(R.id.ll_result,false);

            }else {
                holder.setGone(R.id.ll_result,true)
                        .setText(R.id.tv_result_deal, "结果处理："+handleModelName)
                        .setText(R.id.tv_change_time, "整改期限："+chgBeforeTime);

            }
        }else if (bean.getTaskState()==191){
            // State 191 shows the rectification block and a line saying the merchant finished
            // rectifying at the rectify time. The remaining-time line stays hidden.
            holder.setGone(R.id.tv_result,true)
                    .setGone(R.id.ll_result,true)
                    .setGone(R.id.tv_already,true)
                    .setGone(R.id.tv_reduce_time,false)
                    .setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.yellow2))
                    .setText(R.id.tv_result_deal, "结果处理："+handleModelName)
                    .setText(R.id.tv_change_time, "整改期限："+chgBeforeTime)
                    .setText(R.id.tv_already,"商家已于"+bean.getRectifyTime()+"完成整改");
        }else if (bean.getTaskState()==192){
            // State 192 shows the rectification block and the days left, for example a last day of
            // 3 gives "剩余时间：3天".
            holder.setGone(R.id.tv_result,true)
                    .setGone(R.id.ll_result,true)
                    .setGone(R.id.tv_already,false)
                    .setGone(R.id.tv_reduce_time,true)
                    .setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.main_color))
                    .setText(R.id.tv_result_deal, "结果处理："+handleModelName)
                    .setText(R.id.tv_change_time, "整改期限："+chgBeforeTime)
                    .setText(R.id.tv_reduce_time,"剩余时间："+bean.getLastDay()+"天");
        }else if (bean.getTaskState()==193){
            // State 193 reuses the days line to show overdue days, with the number rendered in red
            // through HTML.
            holder.setGone(R.id.tv_result,true)
                    .setGone(R.id.ll_result,true)
                    .setGone(R.id.tv_already,false)
                    .setGone(R.id.tv_reduce_time,true)
                    .setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.red1))
                    .setText(R.id.tv_result_deal, "结果处理："+handleModelName)
                    .setText(R.id.tv_change_time, "整改期限："+chgBeforeTime)
                    .setText(R.id.tv_reduce_time,Html.fromHtml("超时时间：" +
                            "<font color=\"#F04C4C\">"+bean.getLastDay()+"</font>天"));
        }else if (bean.getTaskState()==195){
            // State 195 uses the same two layouts as 190 and 192: handle state 1 shows only the
            // result in green; any other handle state shows the rectification block with the days
            // left. Any task state not handled above leaves visibility and colour as they were.
            if(bean.getHandleState()==1){
                holder.setGone(R.id.tv_result,true)
                        .setGone(R.id.tv_already,false)
                        .setGone(R.id.tv_reduce_time,false)
                        .setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.green))
                        .setGone(R.id.ll_result,false);
            }else {
                holder.setGone(R.id.tv_result,true)
                        .setGone(R.id.ll_result,true)
                        .setGone(R.id.tv_already,false)
                        .setGone(R.id.tv_reduce_time,true)
                        .setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.main_color))
                        .setText(R.id.tv_result_deal, "结果处理："+handleModelName)
                        .setText(R.id.tv_change_time, "整改期限："+chgBeforeTime)
                        .setText(R.id.tv_reduce_time,"剩余时间："+bean.getLastDay()+"天");
            }
        }
    }
}
