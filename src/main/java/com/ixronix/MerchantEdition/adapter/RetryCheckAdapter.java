/*
 * Shows the chosen photos as a grid with a delete button on each. The adapter owns a LocalMedia
 * list that callers read through getMedias and replace through setMedias. Each bind picks the
 * final path of a photo (cropped, compressed or original) and loads it with Glide. The size of
 * each cell depends on mode. Deleting removes the item from the shared list and passes that same
 * list to the delete listener. Taps on an item go to the click listener.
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

public class RetryCheckAdapter extends RecyclerView.Adapter<RetryCheckAdapter.ViewHolder> {
    private List<LocalMedia> medias = new ArrayList<>();
    private Context context;
    public ItemClickListener itemClickListener;
    private ImageDeleteListener imageDeleteListener;
    /**
     * Zero makes each cell a square one third of the width; any other value is passed to
     * AppUtils.setGridItemSize along with 4.
     */
    private int mode;

    public RetryCheckAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one view type, so the value only has to be constant.
        return 2;
    }

    /**
     * True only for the index one past the last photo; for example, with 3 photos only position 3
     * matches, and with none only 0.
     */
    private boolean isLastPosition(int position) {
        int lastPosition = medias.size() == 0 ? 0 : medias.size();
        return (position == lastPosition);
    }

    /**
     * 删除图片事件
     **/
    private void onDeleteClick(ViewHolder holder, View v) {
        // The position is read when the click happens, not when the row was bound, because earlier
        // deletions shift the rows. NO_POSITION means the row is already being removed.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            medias.remove(position);
            notifyItemRemoved(position);
            // Rebinds the rows after the removed one so their positions and click handlers are
            // current.
            notifyItemRangeChanged(position, medias.size());
            if (imageDeleteListener != null) {
                imageDeleteListener.onImageDelete(medias);
            }
        }
    }

    /**
     * 图片点击事件
     **/
    private void onItemViewClick(ViewHolder holder, View v) {
        int position = holder.getAdapterPosition();

        // This listener is attached only when one was set at bind time, so it is not null here.
        itemClickListener.onItemClick(position, v);

    }

    /**
     * Returns the live list; changes by the caller show in the grid after a notify call.
     */
    public List<LocalMedia> getMedias() {
        return medias;
    }

    public ImageDeleteListener getImageDeleteListener() {
        return imageDeleteListener;
    }

    public int getMode() {
        return mode;
    }

    @Override
    public int getItemCount() {
        return medias.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The cell size is set on every bind because setMode can change it and then rebinds all
        // rows.
        if (mode == 0) {
            AppUtils.setThirdWidthSquare(context, holder.image);
        } else {
            AppUtils.setGridItemSize(holder.image, mode, 4);
        }

        holder.deleteLayout.setVisibility(View.VISIBLE);
        holder.deleteLayout.setOnClickListener(v -> onDeleteClick(holder, v));
        LocalMedia media = medias.get(position);
        String path = "";
        // A compressed path wins whenever one exists. Cropped and compressed gives the compressed
        // path, cropped only gives the crop path, and neither gives the original path.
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
        if (media.isCompressed())
        {
            // Logs the size of the compressed file in whole KB, for example 250000 bytes as 244k.
            Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
            Log.i("压缩地址::", media.getCompressPath());
        }
        Log.i("原图地址::", media.getPath());
        if (media.isCut()) {
            Log.i("裁剪地址::", media.getCutPath());
        }
// Rows here are always photos, so the duration label is always hidden.
holder.duration.setVisibility(View.GONE);

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.home_color)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(holder.itemView.getContext())
                .load(path)
                .apply(options)
                .into(holder.image);

        //itemClick的点击事件
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemViewClick(holder, v));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent passed in, layout_* attributes on the root of the item layout are not
        // applied.
        View view = View.inflate(context, R.layout.item_select_img, null);
        return new ViewHolder(view);
    }

    public void setMedias(List<LocalMedia> medias) {
        // Only the reference is swapped; the caller must notify the adapter to redraw.
        this.medias = medias;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Rebinds every row so each cell is sized again for the new mode.
        notifyDataSetChanged();
    }

    //关闭按钮的监听
    public interface ImageDeleteListener {
        void onImageDelete(List<LocalMedia> aMedias);
    }

    public void setOnImageDeleteListener(ImageDeleteListener l) {
        imageDeleteListener = l;
    }

    //item点击监听事件
    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    //item监听实现类对象的接口
    public interface ItemClickListener {
        void onItemClick(int position, View v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public LinearLayout deleteLayout;
        public TextView duration;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.fiv);
            deleteLayout = view.findViewById(R.id.ll_del);
            duration = view.findViewById(R.id.tv_duration);
        }
    }
}
