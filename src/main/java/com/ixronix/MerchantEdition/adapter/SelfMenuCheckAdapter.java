/*
 * Shows a three-column grid of picture thumbnails for one check item, each with a delete button,
 * and loads either a remote URL or a local path through Glide. The list is given by setPicList and
 * changed in place by deletions. After a deletion, the delete listener receives the shortened list
 * and the removed entry's local path, so its owner can update its own copies. The thumbnail size
 * comes from displayMode: zero means a default square one third of the width, and any other value
 * is passed on as a width with three columns.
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

public class SelfMenuCheckAdapter extends RecyclerView.Adapter<SelfMenuCheckAdapter.ViewHolder> {
    public OnItemClickListener itemClickListener;
    /**
     * Shared with whoever calls setPicList, so removals made here change the caller's list as
     * well.
     */
    private List<OrgPicListBean> picList = new ArrayList<>();
    private Context context;
    /**
     * 用于计算图片尺寸的宽度，为0时使用默认尺寸
     */
    private int displayMode;

    private OnImageDeleteListener imageDeleteListener;

    /**
     * itemWidth is stored as displayMode, so passing 0 selects the default sizing.
     */
    public SelfMenuCheckAdapter(Context context, int itemWidth) {
        this.context = context;
        this.displayMode = itemWidth;
    }

    private boolean isFooterPosition(int position) {
        return position == (picList.size() == 0 ? 0 : picList.size());
    }

    /**
     * Uses the holder's position at click time. NO_POSITION means the row is not currently placed
     * in the adapter, so the click is ignored.
     */
    private void onDeleteClick(ViewHolder holder, View view) {
        int pos = holder.getAdapterPosition();
        if (pos != RecyclerView.NO_POSITION) {
            // The local path is read before removal because the entry is gone afterwards. The
            // listener uses it as the key to match picked media.
            String del = picList.get(pos).getPicLocal();
            picList.remove(pos);
            notifyItemRemoved(pos);
            // Rebinds the rows from pos onward so their positions refresh; for example, deleting
            // index 1 of 3 leaves 2 items and rebinds starting at index 1 with a count of 2.
            notifyItemRangeChanged(pos, picList.size());
            if (imageDeleteListener != null) {
                imageDeleteListener.onImageDelete(picList, del);
            }
        }
    }

    private void onItemClick(ViewHolder holder, View view) {
        var position = holder.getAdapterPosition();
        itemClickListener.onItemClick(position, view);
    }

    public List<OrgPicListBean> getPicList() {
        return picList;
    }

    public OnImageDeleteListener getImageDeleteListener() {
        return imageDeleteListener;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    @Override
    public int getItemCount() {
        return picList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (displayMode == 0) {
            AppUtils.setThirdWidthSquare(context, holder.imageView);
        } else {
            // Hands the stored width and a column count of 3 to AppUtils, which sizes this
            // thumbnail.
            AppUtils.setGridItemSize(holder.imageView, displayMode, 3);
        }

        // On every bind the delete control is shown and the duration label is hidden.
        holder.deleteLayout.setVisibility(View.VISIBLE);
        holder.deleteLayout.setOnClickListener(view -> {
            onDeleteClick(holder, view);
        });

        // A remote URL takes priority; the local path is used only when the URL is empty.
        String url = TextUtils.isEmpty(picList.get(position).getPicUrl()) ? picList.get(position).getPicLocal() : picList.get(position).getPicUrl();
        holder.durationView.setVisibility(View.GONE);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.home_color)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(holder.itemView.getContext())
                .load(url)
                .apply(options)
                .into(holder.imageView);

        // Item clicks are wired only when a listener was set before binding, so a listener set
        // later only reaches rows bound after that.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(view -> {
                onItemClick(holder, view);
            });
        }

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        var mView = View.inflate(context, R.layout.item_select_img, null);
        return new ViewHolder(mView);
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    /**
     * Does not notify the view, so the list should be set before the adapter is attached or
     * followed by a refresh.
     */
    public void setPicList(List<OrgPicListBean> picList) {
        this.picList = picList;
    }

    /**
     * Changing the mode rebinds every row so each thumbnail is resized.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        notifyDataSetChanged();
    }

    public void setOnImageDeleteListener(OnImageDeleteListener imageDeleteListener) {
        this.imageDeleteListener = imageDeleteListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * locals is the list after removal, and del is the removed entry's local path.
     */
    public interface OnImageDeleteListener {
        void onImageDelete(List<OrgPicListBean> locals, String del);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public LinearLayout deleteLayout;

        public TextView durationView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.fiv);
            deleteLayout = itemView.findViewById(R.id.ll_del);
            durationView = itemView.findViewById(R.id.tv_duration);
        }
    }
}
