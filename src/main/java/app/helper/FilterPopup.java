/*
 * Shows a dimmed drop-down list below an anchor view, filled with the caller's items through
 * FilterSelectAdapter, and reports taps and dismissal through FilterPopupListener. The caller
 * passes in its previous ReplyPopupWindow, or null, and keeps the returned instance for the next
 * call. Each call inflates a fresh content view and builds a fresh adapter, even when the window
 * is reused. Shortly after showing, the list container is capped at a third of the screen height.
 */
package app.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.FilterSelectAdapter;

import app.common.core.util.DisplayUtils;
import app.ui.dialog.ReplyPopupWindow;

import java.util.List;

/**
 * 筛选弹窗
 */
public class FilterPopup<T> {
    /**
     * Callback for the popup. onSelect receives the tapped element of the list typed as Object, so
     * the receiver must cast it back to the list's element type.
     */
    public interface FilterPopupListener {
        void onSelect(Object o);

        void onDismiss();
    }

    /**
     * 展示筛选弹窗
     */
    public ReplyPopupWindow showFilterPopup(final Activity context, ReplyPopupWindow mFilterPopup, final List<T> list, View showView, final FilterPopupListener listener) {
        View view = View.inflate(context, R.layout.item_filter_dialog, null);
        // With null, a full-width, wrap-content-height window is created. Otherwise only the
        // content view is swapped and the same window object is kept.
        if (mFilterPopup == null) {
            mFilterPopup = new ReplyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            mFilterPopup.setContentView(view);
        }
        mFilterPopup.setOutsideTouchable(true);
        mFilterPopup.setFocusable(true);
        // Setting a background drawable together with outside-touchable and focusable lets taps
        // outside the popup close it.
        mFilterPopup.setBackgroundDrawable(new BitmapDrawable());
        // Both flags are false, so the popup opens as a drop-down directly under showView with the
        // dark dim color.
        PopupUtils.showPopupTransparent(mFilterPopup, showView, false, false);
        RecyclerView mFilterRecyclerView = view.findViewById(R.id.recycler_view);
        mFilterRecyclerView.setHasFixedSize(true);
        mFilterRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        FilterSelectAdapter mAdapter = new FilterSelectAdapter(R.layout.item_filter_single, list);
        mFilterRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, clickedView, position) -> {
            // Records the tapped position in the adapter, then passes list.get(position) to the
            // listener. The listener may be null, in which case the tap only changes the
            // selection.
            mAdapter.setSelectedPosition(position);
            T bean = list.get(position);
            if (listener != null) {
                listener.onSelect(bean);
            }
        });
        mFilterPopup.setOnDismissListener(() -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
        // 列表高度不超过屏幕高度的三分之一
        new Handler().postDelayed(() -> {
            // The 50 ms delay lets layout measure ll_view first, because getHeight() returns 0
            // before the first layout pass. For example, on a 1920-pixel-tall screen a 900-pixel
            // list is clipped to 640.
            View ll_view = view.findViewById(R.id.ll_view);
            if (ll_view.getHeight() > DisplayUtils.getScreenHeight() / 3) {
                ViewGroup.LayoutParams lp = ll_view.getLayoutParams();
                lp.height = DisplayUtils.getScreenHeight() / 3;
                ll_view.setLayoutParams(lp);
            }
        }, 50);
        // Returned so the caller can store it and pass it back as mFilterPopup next time.
        return mFilterPopup;
    }
}
