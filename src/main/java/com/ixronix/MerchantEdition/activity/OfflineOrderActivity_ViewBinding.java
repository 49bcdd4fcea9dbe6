/*
 * Binds OfflineOrderActivity's three annotated view fields by id and clears them on unbind; the
 * one-argument constructor looks the views up in the window's decor view.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

public class OfflineOrderActivity_ViewBinding implements Unbinder {
  private OfflineOrderActivity target;

  @UiThread
  public OfflineOrderActivity_ViewBinding(OfflineOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineOrderActivity_ViewBinding(OfflineOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, naming the field in
    // the message.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mPagerRefreshView = Utils.findRequiredViewAsType(source, R.id.pager_refresh, "field 'mPagerRefreshView'", PagerRefreshView.class);
    target.llNotify = Utils.findRequiredViewAsType(source, R.id.ll_notify, "field 'llNotify'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineOrderActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.mPagerRefreshView = null;
    target.llNotify = null;
  }
}
