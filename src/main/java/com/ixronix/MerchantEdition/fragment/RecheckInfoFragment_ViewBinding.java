/*
 * Binds a RecheckInfoFragment's pager refresh view and loading layout from the inflated root view,
 * and clears both in unbind. Both lookups are required, so a layout without either id, or with a
 * view of the wrong type there, fails during construction. The fields must not be used after
 * unbind.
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

public class RecheckInfoFragment_ViewBinding implements Unbinder {
    private RecheckInfoFragment target;

    @UiThread
    public RecheckInfoFragment_ViewBinding(RecheckInfoFragment target, View source) {
        this.target = target;

        target.mPagerRefreshView = Utils.findRequiredViewAsType(source, R.id.pager_refresh, "field 'mPagerRefreshView'", PagerRefreshView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecheckInfoFragment target = this.target;
        // Throws on a repeated unbind, since target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPagerRefreshView = null;
        target.mLoadingLayout = null;
    }
}
