/*
 * Binds the sample list screen's loading layout, pager, search view and add bar into the
 * activity's public fields, and forwards clicks on the add button to the activity's onClick. The
 * constructor performs every lookup at once. unbind clears the fields and the listener, and it
 * throws if called a second time.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;
import com.ixronix.MerchantEdition.widget.SearchView;

public class SampleManagerActivity_ViewBinding implements Unbinder {
    private SampleManagerActivity activity;
    private View addView;

    @UiThread
    public SampleManagerActivity_ViewBinding(SampleManagerActivity activity) {
        // The window's decor view is used as the root, so the content view must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SampleManagerActivity_ViewBinding(final SampleManagerActivity activity, View source) {
        this.activity = activity;
        activity.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
        activity.mPagerRefreshView = Utils.findRequiredViewAsType(source, R.id.pager_refresh, "field 'mPagerRefreshView'", PagerRefreshView.class);
        activity.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
        activity.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
        // The add button has no activity field; only its view is kept, in addView, so unbind can
        // reach it.
        View view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
        addView = view;
        // The debounced listener drops rapid repeat taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SampleManagerActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the reference first makes a repeated unbind fail at the null check.
        activity = null;

        target.mLoadingLayout = null;
        target.mPagerRefreshView = null;
        target.mSearchView = null;
        target.llAdd = null;

        // Detaching the listener releases the anonymous class, which holds the activity.
        addView.setOnClickListener(null);
        addView = null;
    }
}
