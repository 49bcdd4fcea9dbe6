/*
 * Binds order management rows with time, item count, formatted price and status text. The order
 * state decides the status colour, the trailing arrow and which action buttons show. Each row also
 * carries a horizontal strip of goods images, and touching the strip reports the order id to the
 * listener installed by setListener. The submit and cancel buttons go out as child clicks.
 */
package com.ixronix.MerchantEdition.adapter;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.OrderDetailBean;

import app.helper.AppUtils;

import java.util.List;

public class OrderManagerAdapter extends BaseQuickAdapter<OrderDetailBean, BaseViewHolder> {

    /**
     * Null until setListener is called, and onTouchOrder ignores strip touches while it is null.
     */
    private OrderManagerAdapter.OnManageOrderIdClickListener orderListener;

    public OrderManagerAdapter(int layoutResId, @Nullable List<OrderDetailBean> data) {
        super(layoutResId, data);
    }

    /**
     * Fires on each ACTION_UP, which ends both a tap and a scroll. Returning false lets the strip
     * still receive the gesture and scroll.
     */
    private boolean onTouchOrder(OrderDetailBean item, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && orderListener != null) {
            orderListener.onManageOrderIdSelected(item.getOrderId());
        }
        return false;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OrderDetailBean item) {
        helper.setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_total, "共" + item.getOrderNum() + "件")
                .setText(R.id.tv_price, AppUtils.formatNumber(item.getGoodsDiscountPrice()))
                .setText(R.id.tv_state, item.getStateName());
        // setCompoundDrawables requires bounds, so they are set here. The arrow is prepared on
        // every bind but attached only in the states that show it.
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.blue_next);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        TextView textView = helper.getView(R.id.tv_state);
        // States 1, 4 and 5 show dark text and hide the button bar, and state 6 does the same in
        // orange. These four also clear any arrow left on a reused row.
        if (item.getOrderState() == 1) {
            helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.text_color_33))
                    .setGone(R.id.ll_button, false);
            textView.setCompoundDrawables(null, null, null, null);
        } else if (item.getOrderState() == 2) {
            helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.main_color))
                    .setGone(R.id.ll_button, true)
                    .setGone(R.id.tv_cancel, false)
                    .setText(R.id.tv_submit, "接单");
            textView.setCompoundDrawables(null, null, drawable, null);
        } else if (item.getOrderState() == 3) {
            helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.main_color))
                    .setGone(R.id.ll_button, true)
                    .setGone(R.id.tv_cancel, true)
                    .setText(R.id.tv_submit, "送达");
            textView.setCompoundDrawables(null, null, drawable, null);
        } else if (item.getOrderState() == 4) {
            helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.text_color_33))
                    .setGone(R.id.ll_button, false);
            textView.setCompoundDrawables(null, null, null, null);
        } else if (item.getOrderState() == 5) {
            helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.text_color_33))
                    .setGone(R.id.ll_button, false);
            textView.setCompoundDrawables(null, null, null, null);
        } else if (item.getOrderState() == 6) {
            helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.orange))
                    .setGone(R.id.ll_button, false);
            textView.setCompoundDrawables(null, null, null, null);
        }

        // The image strip is rebuilt on each bind, so a recycled row always shows the current
        // order's goods.
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new OrderImageAdapter(R.layout.item_order_image, item.getChildList()));
        // The same submit id carries both the 接单 and 送达 actions, and only the item's order state
        // sets which label it shows.
        helper.addOnClickListener(R.id.tv_submit, R.id.tv_cancel);
        // The lambda captures this row's item, so the reported id matches the order on screen even
        // after the holder is reused.
        recyclerView.setOnTouchListener((view, event) -> onTouchOrder(item, view, event));
    }

    /**
     * Implemented by the host to receive the id of an order whose image strip was touched.
     */
    public interface OnManageOrderIdClickListener {
        void onManageOrderIdSelected(String orderId);
    }

    public OrderManagerAdapter.OnManageOrderIdClickListener getListener() {
        return orderListener;
    }

    public void setListener(OrderManagerAdapter.OnManageOrderIdClickListener listener) {
        orderListener = listener;
    }
}
