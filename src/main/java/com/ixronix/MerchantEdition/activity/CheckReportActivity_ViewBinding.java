/*
 * Binds CheckReportActivity's annotated fields to views in a view tree and sends clicks on the
 * state, time and search views to its onClick. The one-argument constructor uses the activity
 * window's decor view as the tree. unbind clears the fields and detaches the three listeners, and
 * a second unbind throws IllegalStateException.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

public class CheckReportActivity_ViewBinding implements Unbinder {
    private CheckReportActivity target;

    /**
     * Kept only so unbind can detach the listeners set in the constructor.
     */
    private View viewLlState;
    private View viewLlTime;
    private View viewTvSearch;

    @UiThread
    public CheckReportActivity_ViewBinding(CheckReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckReportActivity_ViewBinding(final CheckReportActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type, and the description string
        // names the field in the error.
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.mPagerRefreshView = Utils.findRequiredViewAsType(source, R.id.pager_refresh, "field 'mPagerRefreshView'", PagerRefreshView.class);
        view = Utils.findRequiredView(source, R.id.ll_state, "method 'onClick'");
        viewLlState = view;
        // DebouncingOnClickListener filters out rapid repeated clicks, so a double tap does not
        // open two popups or run two searches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_time, "method 'onClick'");
        viewLlTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        viewTvSearch = view;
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
        CheckReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call fail at the null check.
        this.target = null;

        target.tvState = null;
        target.tvTime = null;
        target.llFilter = null;
        target.etSearch = null;
        target.llSearch = null;
        target.mLoadingLayout = null;
        target.mPagerRefreshView = null;

        viewLlState.setOnClickListener(null);
        viewLlState = null;
        viewLlTime.setOnClickListener(null);
        viewLlTime = null;
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
    }
}
