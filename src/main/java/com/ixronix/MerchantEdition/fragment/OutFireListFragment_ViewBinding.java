/*
 * Binds an OutFireListFragment's loading layout and pager refresh view from the inflated root view
 * when constructed, and clears them again in unbind. Both lookups are required, so the constructor
 * fails at once if either id is missing from the layout or points to a view of the wrong type.
 */
package com.ixronix.MerchantEdition.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

public class OutFireListFragment_ViewBinding implements Unbinder {
    private OutFireListFragment target;

    @UiThread
    public OutFireListFragment_ViewBinding(OutFireListFragment target, View source) {
        this.target = target;

        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.mPagerRefreshView = Utils.findRequiredViewAsType(source, R.id.pager_refresh, "field 'mPagerRefreshView'", PagerRefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OutFireListFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released at
        // most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadingLayout = null;
        target.mPagerRefreshView = null;
    }
}
