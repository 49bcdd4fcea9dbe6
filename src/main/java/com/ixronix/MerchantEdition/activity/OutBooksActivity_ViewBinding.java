/*
 * Wires OutBooksActivity's views to its fields in the ButterKnife style and routes four clickable
 * views to its single onClick method. The constructor looks up each required view in the given
 * root, which throws if a view is missing or has the wrong type. unbind clears those fields and
 * detaches the listeners, and it may be called only once.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

/**
 * 出货台账/新增或编辑
 *
 */
public class OutBooksActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. That null also marks the binding as already cleared.
     */
    private OutBooksActivity target;

    /**
     * These four references are kept only so that unbind can remove the click listeners it
     * installed.
     */
    private View tradeTimeView;
    private View addView;
    private View chooseView;
    private View supplyView;

    @UiThread
    public OutBooksActivity_ViewBinding(OutBooksActivity target) {
        // With no root given, it searches the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OutBooksActivity_ViewBinding(final OutBooksActivity target, View source) {
        this.target = target;

        target.etNo = Utils.findRequiredViewAsType(source, R.id.et_no, "field 'etNo'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_trade_time, "field 'tvTradeTime' and method 'onClick'");
        target.tvTradeTime = Utils.castView(view, R.id.tv_trade_time, "field 'tvTradeTime'", TextView.class);
        tradeTimeView = view;
        // The debouncing listener drops rapid repeat taps, which limits double submits and
        // double-opened dialogs. It forwards everything else to the activity's onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_supply, "field 'tvSupply' and method 'onClick'");
        target.tvSupply = Utils.castView(view, R.id.tv_supply, "field 'tvSupply'", TextView.class);
        supplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        // The add and choose views have no field on the activity; they are only listened to.
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_choose, "method 'onClick'");
        chooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OutBooksActivity target = this.target;
        // A second unbind call fails here instead of dereferencing views that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etNo = null;
        target.tvTradeTime = null;
        target.tvSupply = null;
        target.mRecyclerView = null;
        target.tvCount = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // keep it alive.
        tradeTimeView.setOnClickListener(null);
        tradeTimeView = null;
        supplyView.setOnClickListener(null);
        supplyView = null;
        addView.setOnClickListener(null);
        addView = null;
        chooseView.setOnClickListener(null);
        chooseView = null;
    }
}
