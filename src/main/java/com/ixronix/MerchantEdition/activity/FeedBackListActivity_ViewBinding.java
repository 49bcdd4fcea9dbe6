/*
 * Butter Knife binding for FeedBackListActivity. It finds the loading layout and the paging
 * refresh view under the given root, which defaults to the window's decor view, and assigns them
 * to the activity. unbind clears both fields.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

public class FeedBackListActivity_ViewBinding implements Unbinder {
    private FeedBackListActivity target;

    @UiThread
    public FeedBackListActivity_ViewBinding(FeedBackListActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackListActivity_ViewBinding(FeedBackListActivity target, View source) {
        this.target = target;
        target.mLoadingLayout = Utils.findRequiredViewAsType(source,R.id.loading_layout,"field 'mLoadingLayout'", LoadingLayout.class);
        target.mPagerRefreshView = Utils.findRequiredViewAsType(source,R.id.pager_refresh,"field 'mPagerRefreshView'", PagerRefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind(){
        FeedBackListActivity target = this.target;
        // Bindings can be cleared only once; target is set to null on the first unbind, so a
        // repeated call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mLoadingLayout = null;
        target.mPagerRefreshView = null;
    }
}
