package app.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述：Item点击事件回调
 */
public interface OnItemClickListener {

    /**
     * Item中的控件点击事件回调监听
     */
    void onItemClick(RecyclerView.ViewHolder holder, int position, View child);
}
