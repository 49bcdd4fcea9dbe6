/*
 * Binds SelfCheckingActivity's search view, loading layout and paging view from the layout into
 * the activity's public fields, and nulls them in unbind; no click listeners are set up.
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
import com.ixronix.MerchantEdition.widget.SearchView;

public class SelfCheckingActivity_ViewBinding implements Unbinder {
  private SelfCheckingActivity target;

  @UiThread
  public SelfCheckingActivity_ViewBinding(SelfCheckingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfCheckingActivity_ViewBinding(SelfCheckingActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw while the screen is opening.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mPagerRefreshView = Utils.findRequiredViewAsType(source, R.id.pager_refresh, "field 'mPagerRefreshView'", PagerRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfCheckingActivity target = this.target;
    // The binding can be cleared only once; a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mLoadingLayout = null;
    target.mPagerRefreshView = null;
  }
}
