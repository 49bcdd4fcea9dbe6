/*
 * Binds AiAnalyseActivity's views and click handlers: six typed fields, two untyped views, and
 * five clickable views that all call the activity's onClick. The clickable views are kept in
 * fields so unbind can detach their listeners. The one-argument constructor uses the window's
 * decor view as the root; unbind clears fields and listeners and throws if called twice.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.ixronix.MerchantEdition.R;

public class AiAnalyseActivity_ViewBinding implements Unbinder {
    private AiAnalyseActivity target;

    /**
     * Held only so that unbind can remove each view's click listener.
     */
    private View tvTotalView;
    private View ivImageView;
    private View settingView;
    private View wgView;
    private View openView;

    @UiThread
    public AiAnalyseActivity_ViewBinding(AiAnalyseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AiAnalyseActivity_ViewBinding(final AiAnalyseActivity target, View source) {
        this.target = target;

        target.mBarChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mBarChart'", BarChart.class);
        // tv_total is both a field and a click source, so it is found once, then cast to TextView
        // for the field.
        View view = Utils.findRequiredView(source, R.id.tv_total, "field 'tvTotal' and method 'onClick'");
        target.tvTotal = Utils.castView(view, R.id.tv_total, "field 'tvTotal'", TextView.class);
        tvTotalView = view;
        // Butter Knife's debouncing listener ignores a click that comes right after another, then
        // forwards the view to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onClick'");
        target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
        ivImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // These two are bound as plain Views, so no cast is made; llOpen comes from the nsv id.
        target.llClose = Utils.findRequiredView(source, R.id.ll_close, "field 'llClose'");
        target.llOpen = Utils.findRequiredView(source, R.id.nsv, "field 'llOpen'");
        // tv_setting, ll_wg and tv_open are click sources only and set no field on the activity.
        view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wg, "method 'onClick'");
        wgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_open, "method 'onClick'");
        openView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AiAnalyseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared first so that a second unbind throws at the check above.
        this.target = null;

        target.mBarChart = null;
        target.tvTotal = null;
        target.ivImage = null;
        target.ivState = null;
        target.tvState = null;
        target.mRecyclerView = null;

        target.llClose = null;
        target.llOpen = null;

        // Removing each listener drops the anonymous class that holds the activity.
        tvTotalView.setOnClickListener(null);
        tvTotalView = null;
        ivImageView.setOnClickListener(null);
        ivImageView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        wgView.setOnClickListener(null);
        wgView = null;
        openView.setOnClickListener(null);
        openView = null;
    }
}
