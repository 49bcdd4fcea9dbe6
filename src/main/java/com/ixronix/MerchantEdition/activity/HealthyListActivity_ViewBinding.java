/*
 * Binds HealthyListActivity's loading_layout and pager_refresh views into its public fields,
 * failing if either id is missing or of the wrong type, and clears those fields on unbind.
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

public class HealthyListActivity_ViewBinding implements Unbinder {
  private HealthyListActivity target;

  /**
   * Uses the activity's decor view as the root, so both ids may sit anywhere in its layout.
   */
  @UiThread
  public HealthyListActivity_ViewBinding(HealthyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthyListActivity_ViewBinding(HealthyListActivity target, View source) {
    this.target = target;

    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mPagerRefreshView = Utils.findRequiredViewAsType(source, R.id.pager_refresh, "field 'mPagerRefreshView'", PagerRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthyListActivity target = this.target;
    // A second unbind throws here. The target reference is cleared before the fields, so this
    // binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.mPagerRefreshView = null;
  }
}
