/*
 * Binds ConnectListFragment's loading layout and refresh view by id in the constructor, failing if
 * either view is missing or has another type. unbind clears both fields and throws if the binding
 * was already cleared.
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

public class ConnectListFragment_ViewBinding implements Unbinder {
  private ConnectListFragment target;

  @UiThread
  public ConnectListFragment_ViewBinding(ConnectListFragment target, View source) {
    this.target = target;

    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mPagerRefreshView = Utils.findRequiredViewAsType(source, R.id.pager_refresh, "field 'mPagerRefreshView'", PagerRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first is what makes a repeated unbind call detectable.
    this.target = null;

    target.mLoadingLayout = null;
    target.mPagerRefreshView = null;
  }
}
