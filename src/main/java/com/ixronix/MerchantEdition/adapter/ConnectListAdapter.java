/*
 * Renders connected equipment rows in one of two layouts chosen by the equipment system id. Ids
 * "7" and "18" use the device layout, with battery level, signal strength, model, number, protocol
 * and state. Every other id uses the video layout, with name, brand, violation flag text and
 * state. Colours and state icons come from fixed numeric thresholds.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.ConnectListBean;

import java.util.List;

public class ConnectListAdapter extends BaseQuickAdapter<ConnectListBean, BaseViewHolder> {

    public ConnectListAdapter(int layoutResId, @Nullable List<ConnectListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ConnectListBean item) {
        // The literal is compared first, so a null system id falls through to the video layout.
        if ("7".equals(item.getEquiSysId()) || "18".equals(item.getEquiSysId())){
            holder.setGone(R.id.ll_normal,false).setGone(R.id.ll_device,true)
                    .setText(R.id.tv_power,item.getElectricity() + "%")
                    .setText(R.id.tv_type,"设备型号：" + item.getEquiTypeName())
                    .setText(R.id.tv_name,"设备编号：" + item.getEquiNo())
                    .setText(R.id.tv_net_type,item.getProtocolName())
                    .setText(R.id.tv_state,item.getStateName())
                    .setImageResource(R.id.iv_state,item.getEquiState() == 1?R.mipmap.icon_sb_zx:R.mipmap.icon_sb_lx);
            // Battery colour bands: 20 or less is red3, above 20 up to 40 is orange, and above 40
            // is green1. For example, 35 shows orange.
            if (item.getElectricity() <= 20){
                holder.setTextColor(R.id.tv_power,mContext.getResources().getColor(R.color.red3));
            }else if (item.getElectricity() > 20 && item.getElectricity() <= 40){
                holder.setTextColor(R.id.tv_power,mContext.getResources().getColor(R.color.orange));
            }else {
                holder.setTextColor(R.id.tv_power,mContext.getResources().getColor(R.color.green1));
            }
            // Signal bands on rscp: -66 or lower is "弱" in red3, above -66 up to -33 is "中" in
            // orange, and above -33 is "强" in green1. For example, -50 is "中".
            if (item.getRscp() <= -66){
                holder.setTextColor(R.id.tv_xh,mContext.getResources().getColor(R.color.red3)).setText(R.id.tv_xh,"弱");
            }else if (item.getRscp() > -66 && item.getRscp() <= -33){
                holder.setTextColor(R.id.tv_xh,mContext.getResources().getColor(R.color.orange)).setText(R.id.tv_xh,"中");
            }else {
                holder.setTextColor(R.id.tv_xh,mContext.getResources().getColor(R.color.green1)).setText(R.id.tv_xh,"强");
            }
        }else {
            holder.setGone(R.id.ll_normal,true).setGone(R.id.ll_device,false)
                    .setText(R.id.tv_name,item.getVideoName())
                    .setText(R.id.tv_type_name,"品牌型号：" + item.getBrandName())
                    .setText(R.id.tv_ai_state,item.getViolationFlagValue())
                    .setText(R.id.tv_state,item.getStateName())
                    .setImageResource(R.id.iv_state,item.getVideoState() == 152?R.mipmap.icon_sb_zx:R.mipmap.icon_sb_lx);
            // Flag 1 colours the violation text green1; any other value uses text_color_666, so a
            // recycled row never keeps the previous colour.
            if (item.getViolationFlag() == 1){
                holder.setTextColor(R.id.tv_ai_state,mContext.getResources().getColor(R.color.green1));
            }else {
                holder.setTextColor(R.id.tv_ai_state,mContext.getResources().getColor(R.color.text_color_666));
            }
        }
    }
}
