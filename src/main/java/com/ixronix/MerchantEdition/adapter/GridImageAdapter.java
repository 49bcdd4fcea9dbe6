/*
 * Shows picked media as a grid of thumbnails with delete buttons, followed by a plus tile while
 * fewer than maxSelectNum items are held. The plus tile sits at index selectList.size(), and
 * getItemCount, getItemViewType and onBindViewHolder all rely on that position. Tapping the plus
 * tile calls the add-picture listener; tapping a delete button removes that item from selectList,
 * rebinds the rows after it and reports the shortened list to the delete listener. Thumbnails load
 * through Glide from the cropped, compressed or original path, sized either to a third-width
 * square or to a fixed width and height.
 */
package com.ixronix.MerchantEdition.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixronix.MerchantEdition.R;

import app.helper.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * View types returned by getItemViewType: TYPE_ADD marks the trailing plus tile and TYPE_IMAGE
     * a selected picture.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_IMAGE = 2;

    public OnItemClickListener onItemClickListener;
    /**
     * Holds the adapter's items; setSelectList stores the caller's list object itself, so deletes
     * here remove from that same list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Limit for showing the plus tile, not for what setSelectList accepts; at this count or above
     * the tile is left out.
     */
    private int maxSelectNum = 3;
    private Context context;
    private OnAddPicClickListener addPicClickListener;
    /**
     * When imageWidth is 0, onBindViewHolder ignores both sizes and makes each cell a square a
     * third of the width instead.
     */
    private int imageWidth;
    private int imageHeight;
    private OnImageDeleteListener onImageDeleteListener;


    public GridImageAdapter(Context context, OnAddPicClickListener onAddPicClickListener, int imageWidth, int imageHeight) {
        this.context = context;
        this.addPicClickListener = onAddPicClickListener;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_select_img, null);
        return new ViewHolder(view);
    }

    /**
     * The add tile always follows the last picture: with 2 pictures position 2 is the add tile,
     * and with an empty list position 0 is.
     */
    private boolean isAddPosition(int position) {
        int size = selectList.size() == 0 ? 0 : selectList.size();
        return position == size;
    }

    private void onAddClick(View view) {
        addPicClickListener.onAddPicClick();
    }

    /**
     * Reads the holder's adapter position at click time rather than the bound one, since earlier
     * deletes shift positions; NO_POSITION during a layout change is ignored.
     */
    private void onDeleteClick(ViewHolder viewHolder, View view) {

        int position = viewHolder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            selectList.remove(position);
            notifyItemRemoved(position);
            // Rebinds every row from the removed index on, so their positions and click handlers
            // match the shortened list.
            notifyItemRangeChanged(position, selectList.size());
            if (onImageDeleteListener != null) {
                onImageDeleteListener.onDelete(selectList);
            }
        }

    }

    private void onItemViewClick(ViewHolder viewHolder, View view) {
        int position = viewHolder.getAdapterPosition();
        onItemClickListener.onItemClick(position, view);
    }

    @Override
    public int getItemViewType(int position) {
        int type;

        if (isAddPosition(position)) { //设置加号
            type = TYPE_ADD;
        } else {
            type = TYPE_IMAGE;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {

        // Sizing runs for every cell, the plus tile included, before the view type is checked.
        if (imageWidth == 0) {
            AppUtils.setThirdWidthSquare(context, viewHolder.imageView);
        } else {
            AppUtils.setGridItemSize(viewHolder.imageView, imageWidth, imageHeight);
        }

        // The plus tile hides the delete button with INVISIBLE, which keeps its space in the
        // layout, and only this branch wires the add click.
        if (getItemViewType(position) == TYPE_ADD) {
            viewHolder.imageView.setImageResource(R.mipmap.icon_picjia);
            viewHolder.imageView.setOnClickListener(v -> {
                onAddClick(v);
            });
            viewHolder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.deleteView.setVisibility(View.VISIBLE);
            viewHolder.deleteView.setOnClickListener(v -> {
                onDeleteClick(viewHolder, v);

            });
            // Path choice: cropped but not compressed uses the crop path, any compressed media
            // uses the compress path, anything else the original; media both cropped and
            // compressed fails the first test and shows the compress path.
            LocalMedia media = selectList.get(position);
            String path;
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }

            if (media.isCompressed()) {
                // File length in bytes divided by 1024 with integer division, so 2047 bytes logs
                // as 1k.
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }
            Log.i("原图地址::", media.getPath());
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }

            viewHolder.durationView.setVisibility(View.GONE);
            //给imageView 设置图片
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.home_color)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(viewHolder.itemView.getContext())
                    .load(path)
                    .apply(requestOptions)
                    .into(viewHolder.imageView);

            // The item click is attached only if a listener was already set when this row was
            // bound; setting it later does not rebind rows.
            if (onItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(v -> onItemViewClick(viewHolder, v));
            }
        }
    }

    public List<LocalMedia> getSelectList() {
        return selectList;
    }

    /**
     * With maxSelectNum 3, two pictures give 3 cells (two plus the add tile) and three pictures
     * give 3 cells with no tile.
     */
    @Override
    public int getItemCount() {
        if (selectList.size() < maxSelectNum) {
            return selectList.size() + 1;
        } else {
            return selectList.size();
        }
    }

    /**
     * Keeps a reference to the given list rather than a copy, then redraws every cell.
     */
    public void setSelectList(List<LocalMedia> selectList) {
        this.selectList = selectList;
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so the new limit takes effect only on the next data change or rebind.
     */
    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnImageDeleteListener(OnImageDeleteListener onImageDeleteListener) {
        this.onImageDeleteListener = onImageDeleteListener;
    }

    public OnImageDeleteListener getOnImageDeleteListener() {
        return onImageDeleteListener;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnImageDeleteListener {
        void onDelete(List<LocalMedia> selectList);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public LinearLayout deleteView;
        public TextView durationView;

        public ViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.fiv);
            deleteView = view.findViewById(R.id.ll_del);
            durationView = view.findViewById(R.id.tv_duration);
        }
    }
}
