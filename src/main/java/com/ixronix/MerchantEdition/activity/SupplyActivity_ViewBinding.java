/*
 * Attaches SupplyActivity's view fields and its add-button click handler to the views of a layout,
 * and detaches them in unbind. The one-argument constructor uses the activity window's decor view
 * as the layout root.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;
import com.ixronix.MerchantEdition.widget.SearchView;

public class SupplyActivity_ViewBinding implements Unbinder {
  private SupplyActivity target;

  /**
   * Kept only so unbind can remove the add button's click listener.
   */
  private View viewTvAdd;

  @UiThread
  public SupplyActivity_ViewBinding(SupplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplyActivity_ViewBinding(final SupplyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or of another type; the quoted text names the field
    // in that error.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mPagerRefreshView = Utils.findRequiredViewAsType(source, R.id.pager_refresh, "field 'mPagerRefreshView'", PagerRefreshView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    viewTvAdd = view;
    // Taps on the add view pass through a debouncing listener to SupplyActivity.onClick, which
    // opens the add screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplyActivity target = this.target;
    // A second unbind is an error; target is cleared first so this binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.mPagerRefreshView = null;
    target.mSearchView = null;
    target.llAdd = null;

    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
