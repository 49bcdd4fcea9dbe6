/*
 * Looks up GetTicketActivity's six views by id from a root view, assigns them to its fields and
 * nulls them again on unbind; no click listeners are attached. The one-argument constructor uses
 * the window's decor view as the root, so the content view must already be set.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.widget.FilterLayout;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;
import com.ixronix.MerchantEdition.widget.SearchView;

public class GetTicketActivity_ViewBinding implements Unbinder {
  private GetTicketActivity target;

  @UiThread
  public GetTicketActivity_ViewBinding(GetTicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetTicketActivity_ViewBinding(GetTicketActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws an exception naming the field, so these ids
    // must stay in the layout.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mPagerRefreshView = Utils.findRequiredViewAsType(source, R.id.pager_refresh, "field 'mPagerRefreshView'", PagerRefreshView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'mFilterLayout'", FilterLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetTicketActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views while the activity object itself may still be
    // referenced.
    target.mLoadingLayout = null;
    target.mPagerRefreshView = null;
    target.tvCount = null;
    target.tvPrice = null;
    target.mFilterLayout = null;
    target.mSearchView = null;
  }
}
