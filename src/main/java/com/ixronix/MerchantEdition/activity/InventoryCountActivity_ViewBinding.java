/*
 * Looks up InventoryCountActivity's loading layout, pager, filter layout and search view by id and
 * assigns them to its public fields; unbind clears them again. No click listeners are wired here,
 * because the activity sets its own callbacks on these views in initData.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.widget.FilterLayout;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;
import com.ixronix.MerchantEdition.widget.SearchView;

public class InventoryCountActivity_ViewBinding implements Unbinder {
  private InventoryCountActivity target;

  /**
   * The one-argument form searches the whole window decor view, so the four ids may be anywhere in
   * the activity's layout.
   */
  @UiThread
  public InventoryCountActivity_ViewBinding(InventoryCountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryCountActivity_ViewBinding(InventoryCountActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not of the stated class.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mPagerRefreshView = Utils.findRequiredViewAsType(source, R.id.pager_refresh, "field 'mPagerRefreshView'", PagerRefreshView.class);
    target.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'mFilterLayout'", FilterLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryCountActivity target = this.target;
    // Calling unbind twice throws. Clearing target first drops this binding's hold on the
    // activity, while the local copy is still used to null its fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.mPagerRefreshView = null;
    target.mFilterLayout = null;
    target.mSearchView = null;
  }
}
