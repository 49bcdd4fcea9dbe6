/*
 * Shows picked images, each with a delete control, backed by a list of EditImageBean. Each cell
 * loads the remote URL if it is non-empty and otherwise the local path, through Glide with a
 * center crop. Deleting removes the entry, animates the removal, and passes the remaining list and
 * the removed local path to OnImageDeleteListener. Tapping a cell passes its position to
 * OnItemClickListener.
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
import com.ixronix.MerchantEdition.entry.EditImageBean;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseAdapter extends RecyclerView.Adapter<EnterpriseAdapter.ViewHolder> {

	public  OnItemClickListener itemClickListener;

	/**
	 * getImages returns this same list and setImages replaces the reference without any notify
	 * call, so callers must refresh the adapter themselves.
	 */
	private List<EditImageBean> images = new ArrayList<>();
	private OnImageDeleteListener imageDeleteListener;

	private Context context;

	public EnterpriseAdapter(Context context) {
		this.context = context;
	}


	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// Inflated with a null parent, so layout parameters from the XML root are not applied.
		View v = View.inflate(context, R.layout.item_select_img, null);

		return new ViewHolder(v);
	}
	
	/**
	 * 判断是否是添加图标的Item
	 */
	private boolean isAddItem(int position){
		return position == images.size();
	}

	private void onDeleteClick(ViewHolder holder, View v) {
		// The NO_POSITION check ignores taps that arrive while the row is being removed or laid
		// out again.
		int pos = holder.getAdapterPosition();
		if (pos != RecyclerView.NO_POSITION) {
			// The local path is read before removal, because the listener still needs it
			// afterwards.
			String imageUrl = images.get(pos).getLocalUrl();

			images.remove(pos);
			notifyItemRemoved(pos);
			// Rebinds the rows after the removed one so their displayed content matches their new
			// positions.
			notifyItemRangeChanged(pos, images.size());
			if (imageDeleteListener != null) imageDeleteListener.onDelete(images,imageUrl);
		}
	}
	
	private void onItemClick(ViewHolder holder, View v) {

		int pos = holder.getAdapterPosition();

		itemClickListener.onItemClick(pos,v);

	}

	public List<EditImageBean> getImages() {
		return images;
	}

	public OnImageDeleteListener getImageDeleteListener() {
		return imageDeleteListener;
	}

	public void setImages(List<EditImageBean> images) {
		this.images = images;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {

			holder.deleteLayout.setVisibility(View.VISIBLE);

			holder.deleteLayout.setOnClickListener(v -> onDeleteClick(holder, v));

		// For example, an empty imageUrl falls back to localUrl.
		String path =TextUtils.isEmpty(images.get(position).getImageUrl())?images.get(position).getLocalUrl() : images.get(position).getImageUrl();

		holder.durationText.setVisibility(View.GONE);

		// DiskCacheStrategy.ALL caches both the source and the transformed image.
		RequestOptions options = new RequestOptions()
				.centerCrop()
				.placeholder(R.color.home_color)
				.diskCacheStrategy(DiskCacheStrategy.ALL);
		Glide.with(holder.itemView.getContext())
				.load(path)
				.apply(options)
				.into(holder.imageView);



		// The click handler is attached only if a listener was set before this bind; rows bound
		// earlier get no handler.
		if (itemClickListener != null)
			holder.itemView.setOnClickListener(v -> onItemClick(holder,v));
	}

	public void setOnImageDeleteListener(OnImageDeleteListener imageDeleteListener) {
		this.imageDeleteListener = imageDeleteListener;
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		itemClickListener = l;
	}



	@Override
	public int getItemViewType(int position) {
		// Every row uses the same view type.
		return 2;
	}

    @Override
	public int getItemCount() {

		return images.size();
	}

    
	public class ViewHolder extends RecyclerView.ViewHolder {

		public ImageView imageView;
		public LinearLayout deleteLayout;
		public TextView durationText;

		public ViewHolder(View v) {
			super(v);
			imageView = v.findViewById(R.id.fiv);
			deleteLayout = v.findViewById(R.id.ll_del);
			durationText = v.findViewById(R.id.tv_duration);
		}

	}

	public interface OnImageDeleteListener {
		void onDelete(List<EditImageBean> list, String imgUrl);
	}

	public interface OnItemClickListener {
		void onItemClick(int pos,View v);
	}
}
