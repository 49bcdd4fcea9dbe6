/*
 * Fills OrderManagerFragment's loading layout and pager refresh view from the inflated root, and
 * clears them on unbind. The constructor throws if either id is missing or has another type.
 * unbind nulls the target first, so a second call throws IllegalStateException, and then drops
 * both view fields.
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

public class OrderManagerFragment_ViewBinding implements Unbinder {
  private OrderManagerFragment target;

  @UiThread
  public OrderManagerFragment_ViewBinding(OrderManagerFragment target, View source) {
    this.target = target;

    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mPagerRefreshView = Utils.findRequiredViewAsType(source, R.id.pager_refresh, "field 'mPagerRefreshView'", PagerRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.mPagerRefreshView = null;
  }
}
