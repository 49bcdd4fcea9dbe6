/*
 * Binds each connection category row with its name, an icon chosen by its code, and a nested
 * two-column grid of child entries built from getReturns(). A tap on any child entry goes through
 * onChildItemClick to the single OnSelectListener. That listener receives the parent
 * ConnectManagerBean, not the child that was tapped.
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
import com.ixronix.MerchantEdition.entry.ConnectManagerBean;

import java.util.List;

public class ConnectManagerAdapter extends BaseQuickAdapter<ConnectManagerBean, BaseViewHolder> {

    /**
     * Optional callback; while it is null, child taps do nothing.
     */
    private OnSelectListener selectListener;

    public OnSelectListener getSelectListener() {
        return selectListener;
    }

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface OnSelectListener {
        void onSelect(ConnectManagerBean connectManagerBean);
    }

    public ConnectManagerAdapter(int layoutResId, @Nullable List<ConnectManagerBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs on every bind, so the nested layout manager and ConnectItemAdapter are rebuilt each
     * time and the grid always shows the current item's returns list.
     */
    @Override
    public void convert(@NonNull BaseViewHolder holder, final ConnectManagerBean item) {
        holder.setText(R.id.tv_name,item.getValue());
        RecyclerView recycleView =holder.getView(R.id.recycler_view);

        // A null or empty returns list hides the grid with GONE, so the row keeps no space for it.
        if(item.getReturns()==null||item.getReturns().size()==0){
            //没有列表，隐藏
            recycleView.setVisibility(View.GONE);

        }else{
            recycleView.setVisibility(View.VISIBLE);

            recycleView.setHasFixedSize(true);
            //重新定义一个GridLayoutManager,最后一个参数为所要显示的列数
            GridLayoutManager layoutManager= new GridLayoutManager(mContext,2);
            //将新的GridLayoutManager设置到RecyclerView中
            recycleView.setLayoutManager(layoutManager);
            // The click listener set below captures this row's item, so whichever child position
            // is tapped, the callback reports the parent row.
            ConnectItemAdapter  trainingPlanAdapter = new ConnectItemAdapter(R.layout.item_connect_children,item.getReturns());
            recycleView.setAdapter(trainingPlanAdapter);
            //清除其他事件
            trainingPlanAdapter.setOnItemClickListener(null);
            trainingPlanAdapter.setOnItemChildClickListener(null);
            recycleView.setClickable(false);
            //这里重新设置点击事件
            trainingPlanAdapter.setOnItemClickListener((adapter, view, position) -> onChildItemClick(item, adapter, view, position));
        }

        //根据类型设置图标
        if(item.getCode()==1){
            // Codes 1 to 5 each pick their own icon. Any other code, including 0 or a negative
            // one, falls back to the same icon as code 1.
            holder.setImageResource(R.id.iv_image,R.mipmap.icon_wlgl_spsb);
        }else if(item.getCode()==2){
            holder.setImageResource(R.id.iv_image,R.mipmap.icon_wlgl_wyg);
        }else if(item.getCode()==3){
            holder.setImageResource(R.id.iv_image,R.mipmap.icon_wlgl_krqt);
        }else if(item.getCode()==4){
            holder.setImageResource(R.id.iv_image,R.mipmap.icon_wlgl_mhq);
        }else if(item.getCode()==5){
            holder.setImageResource(R.id.iv_image,R.mipmap.icon_wlgl_mht);
        }else{
            holder.setImageResource(R.id.iv_image,R.mipmap.icon_wlgl_spsb);
        }
    }




    //子项点击事件，回调当前项
    private void onChildItemClick(ConnectManagerBean item, BaseQuickAdapter adapter, View view, int position) {

        // The position and view are not used; only the parent item is passed on.
        if(selectListener!=null){
            selectListener.onSelect(item);
        }
    }
}
