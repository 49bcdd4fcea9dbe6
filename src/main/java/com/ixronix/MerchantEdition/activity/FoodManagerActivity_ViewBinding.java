/*
 * Looks up FoodManagerActivity's loading layout, category recycler view and paging refresh view in
 * a source view, by default the window's decor view, and assigns them to its fields. unbind nulls
 * all three, so the activity keeps no view references after unbinding.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

/**
 * Provides unbinding functionality to instances of {@linkplain FoodManagerActivity}.
 */
public class FoodManagerActivity_ViewBinding implements Unbinder {
    private FoodManagerActivity target;

    @UiThread
    public FoodManagerActivity_ViewBinding(FoodManagerActivity target) {
        // The decor view is the search root, so the activity's content view has to be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FoodManagerActivity_ViewBinding(FoodManagerActivity target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is absent or the view has a different class,
        // naming the field in the error.
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.mRecyclerLeft = Utils.findRequiredViewAsType(source, R.id.recycler_left, "field 'mRecyclerLeft'", RecyclerView.class);
        target.mPagerRefreshView = Utils.findRequiredViewAsType(source, R.id.pager_refresh, "field 'mPagerRefreshView'", PagerRefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FoodManagerActivity target = this.target;
        // Guards against unbinding twice; target is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadingLayout = null;
        target.mRecyclerLeft = null;
        target.mPagerRefreshView = null;
    }
}
