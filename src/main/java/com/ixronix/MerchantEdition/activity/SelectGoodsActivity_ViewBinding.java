/*
 * Binds the product picker's loading layout, pager, two count labels, search view and close icon
 * to the activity's public fields, and forwards submit-button clicks to the activity's onClick.
 * Every view is looked up in the constructor. unbind releases the fields and the submit listener,
 * and it throws if run twice.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;
import com.ixronix.MerchantEdition.widget.SearchView;

public class SelectGoodsActivity_ViewBinding implements Unbinder {
    private SelectGoodsActivity activity;
    private View submitView;

    @UiThread
    public SelectGoodsActivity_ViewBinding(SelectGoodsActivity activity) {
        // The window's decor view serves as the root, so the activity's layout must already be in
        // place.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SelectGoodsActivity_ViewBinding(final SelectGoodsActivity activity, View source) {
        this.activity = activity;
        activity.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
        activity.mPagerRefreshView = Utils.findRequiredViewAsType(source, R.id.pager_refresh, "field 'mPagerRefreshView'", PagerRefreshView.class);
        activity.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
        activity.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        activity.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
        // The close icon is only bound as a field; no click handler is attached to it here.
        activity.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        // The submit view fills no field. It is kept in submitView only so that unbind can detach
        // its listener.
        View view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        submitView = view;
        // The debounced listener drops rapid repeated taps before they reach onClick.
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
        SelectGoodsActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling first makes a second call fail at the null check above.
        activity = null;

        target.mLoadingLayout = null;
        target.mPagerRefreshView = null;
        target.tvCheck = null;
        target.tvAll = null;
        target.mSearchView = null;
        target.ivClose = null;

        // Removing the listener releases the anonymous class, which captured the activity.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
