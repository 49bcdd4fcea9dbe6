/*
 * Assigns MessageFragment's two bound fields from its inflated layout and clears them again on
 * unbind. Each lookup checks both the id and the view type, and fails when the view is absent.
 * unbind nulls mTarget first, so a second call finds it null and throws IllegalStateException.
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

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment mTarget;

    @UiThread
    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this.mTarget = target;
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.mPagerRefreshView = Utils.findRequiredViewAsType(source, R.id.pager_refresh, "field 'mPagerRefreshView'", PagerRefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageFragment target = this.mTarget;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.mTarget = null;
        target.mLoadingLayout = null;
        target.mPagerRefreshView = null;
    }
}
