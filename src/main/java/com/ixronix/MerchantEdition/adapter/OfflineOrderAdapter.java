/*
 * Binds offline order rows with time, item count, formatted discount price, and a status line with
 * a trailing arrow. Each row also has a horizontal strip of the order's goods images. The submit
 * button is reported as a child click. Touches on the image strip become an order-id callback
 * through the listener installed by setListener.
 */
package com.ixronix.MerchantEdition.adapter;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.OrderDetailBean;

import app.helper.AppUtils;

import java.util.List;

public class OfflineOrderAdapter extends BaseQuickAdapter<OrderDetailBean, BaseViewHolder> {

    /**
     * Null until setListener is called, and onTouchOrder ignores touches while it is null.
     */
    private OnOrderIdClickListener orderListener;

    public OfflineOrderAdapter(int layoutResId, @Nullable List<OrderDetailBean> data) {
        super(layoutResId, data);
    }

    /**
     * Returning false leaves the event unconsumed so the strip can still scroll. The callback
     * fires on every ACTION_UP, which ends both a tap and a scroll.
     */
    private boolean onTouchOrder(OrderDetailBean item, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && orderListener != null) {
            orderListener.onOrderIdSelected(item.getOrderId());
        }
        return false;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OrderDetailBean item) {
        helper.setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_total, "共" + item.getOrderNum() + "件")
                .setText(R.id.tv_price, AppUtils.formatNumber(item.getGoodsDiscountPrice()))
                .setText(R.id.tv_state, item.getStateName())
                .setText(R.id.tv_state, "取餐序号：" + item.getOrderSort());
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.blue_next);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
        // first; without them the arrow has zero size and does not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ((TextView) helper.getView(R.id.tv_state)).setCompoundDrawables(null, null, drawable, null);

        // A new layout manager and image adapter are built on each bind, so a recycled row always
        // shows the current order's goods.
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new OrderImageAdapter(R.layout.item_order_image, item.getChildList()));
        helper.addOnClickListener(R.id.tv_submit);
        // The lambda captures this row's item, so the callback reports the order being shown even
        // after the holder is reused.
        recyclerView.setOnTouchListener((view, event) -> onTouchOrder(item, view, event));
    }

    /**
     * Implemented by the host to receive the id of an order whose image strip was touched.
     */
    public interface OnOrderIdClickListener {
        void onOrderIdSelected(String orderId);
    }

    public OnOrderIdClickListener getListener() {
        return orderListener;
    }

    public void setListener(OnOrderIdClickListener listener) {
        orderListener = listener;
    }
}
