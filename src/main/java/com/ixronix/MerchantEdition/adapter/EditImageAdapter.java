/*
 * Shows up to maxCount pictures (3 by default) in a grid, with an add tile after the last picture
 * while there is room. Add taps go to OnAddClickListener. Delete taps remove the picture from the
 * held list and report the remaining list and the removed local path to OnImageDeleteListener.
 * Picture taps go to OnItemClickListener with the current adapter position. Both view types
 * inflate the same layout, and onBindViewHolder decides for each position whether it is an add
 * tile or a picture.
 */
package com.ixronix.MerchantEdition.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.OrgPicListBean;

import app.helper.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class EditImageAdapter extends RecyclerView.Adapter<EditImageAdapter.ViewHolder> {

    /**
     * View type for the add tile that follows the last picture.
     */
    public static final int TYPE_ADD = 1;
    /**
     * View type for a picture tile.
     */
    public static final int TYPE_IMAGE = 2;

    /**
     * The list given to setPictures is kept by reference, so removals in onDeleteClick also change
     * the caller's list.
     */
    private List<OrgPicListBean> pictures;
    /**
     * Cap at which the add tile disappears. setMaxCount does not notify, so a new cap shows on the
     * next refresh.
     */
    private int maxCount ;
    private Context context;
    /**
     * 0 selects AppUtils.setThirdWidthSquare sizing; any other value is passed to
     * AppUtils.setGridItemSize with 4.
     */
    private int displayMode;
    private OnAddClickListener addClickListener;
    private OnImageDeleteListener imageDeleteListener;
    /**
     * Read at bind time, so setting it after tiles are bound affects only tiles bound later.
     */
    public OnItemClickListener itemClickListener;

    public EditImageAdapter(Context context, OnAddClickListener addListener, int displayMode) {
        this.pictures=new ArrayList<>();
        this.maxCount=3;
        this.context = context;
        this.addClickListener = addListener;
        this.displayMode = displayMode;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public LinearLayout deleteLayout;
        public TextView durationText;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.fiv);
            deleteLayout = itemView.findViewById(R.id.ll_del);
            durationText = itemView.findViewById(R.id.tv_duration);
        }
    }


    public List<OrgPicListBean> getPictures() {
        return pictures;
    }

    public OnImageDeleteListener getImageDeleteListener() {
        return imageDeleteListener;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add tile while below the cap. With maxCount 3, two pictures give 3
        // items (add tile at 2), and three pictures give 3 items with no add tile.
        if(pictures.size()<maxCount){
            return pictures.size()+1;
        }else{
            return pictures.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(isAddPosition(position)){
            return TYPE_ADD;
        }else{
            return TYPE_IMAGE;
        }
    }

    private boolean isAddPosition(int position) {
        int size = pictures.size();
        // Both branches equal pictures.size(), so the add tile sits just past the last picture.
        // Once the count reaches maxCount, that position lies outside getItemCount and is never
        // bound.
        return position==(size==0?0:pictures.size());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Sizing runs before the type check, so add and picture tiles get the same size.
        if(displayMode==0){
            AppUtils.setThirdWidthSquare(context, holder.image);
        }else {
            AppUtils.setGridItemSize(holder.image, displayMode, 4);
        }
        if(getItemViewType(position)==TYPE_ADD){
            //add图片
            holder.image.setImageResource(R.mipmap.icon_picjia);
            holder.image.setOnClickListener(this::onAddClick);
            holder.deleteLayout.setVisibility(View.INVISIBLE);
        }else{

            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.deleteLayout.setOnClickListener(v -> onDeleteClick(holder, v));

            String url;
            // The remote URL is used when present; otherwise the local path is loaded.
            if(TextUtils.isEmpty(pictures.get(position).getPicUrl())){
                url=pictures.get(position).getPicLocal();
            }else{
                url=pictures.get(position).getPicUrl();
            }
            holder.durationText.setVisibility(View.GONE);
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.home_color)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(holder.itemView.getContext()).load(url).apply(requestOptions).into(holder.image);

            if(itemClickListener!=null){
                holder.itemView.setOnClickListener((v)->onPictureClick(holder,v));
            }
        }

    }

    private void onPictureClick(ViewHolder holder, View view) {
        // The position is read at tap time instead of being captured at bind, so it follows items
        // that shifted after a removal.
        int index=holder.getAdapterPosition();
          itemClickListener.onItemClick(index, view);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(context, R.layout.item_select_img,null);
        return new ViewHolder(view);
    }


    private void onDeleteClick(ViewHolder holder, View view) {

        int index=holder.getAdapterPosition();

        // -1 is RecyclerView.NO_POSITION, returned while the holder is being removed or waiting
        // for layout; such taps are ignored.
        if(index==-1){
            return;
        }
        //删除的本地图片地址
        String deleteImgUrl= pictures.get(index).getPicLocal();

        this.pictures.remove(index);
        notifyItemRemoved(index);
        // Rebinds from the removed index onward, so the shifted tiles pick up their new positions.
        notifyItemRangeChanged(index, pictures.size());
        if(imageDeleteListener !=null){
            // Receives the list after removal and the removed item's local path, not its remote
            // URL.
            imageDeleteListener.onImageDelete(this.pictures,deleteImgUrl);
        }
    }


    private void onAddClick(View view) {
        // addClickListener comes from the constructor and is called without a null check.
        addClickListener.onAdd();
    }


    public void setPictures(List<OrgPicListBean> uriList) {
        this.pictures = uriList;
        // A full refresh is needed because the item count and the add-tile position both depend on
        // the new size.
        notifyDataSetChanged();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        notifyDataSetChanged();
    }

    public interface OnAddClickListener{
        void onAdd();
    }

    public void setOnImageDeleteListener(OnImageDeleteListener imageDeleteListener) {
        this.imageDeleteListener = imageDeleteListener;
    }

    public interface OnImageDeleteListener{
        void onImageDelete( List<OrgPicListBean> uriList,String deleteUrl);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


}
