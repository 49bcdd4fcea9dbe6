/*
 * Connects BooksActivity's view fields and its two click handlers to views found under a root
 * view, and unbind releases them in the reverse direction. Both constructors must run on the UI
 * thread, and unbind may be called only once.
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
import com.ixronix.MerchantEdition.widget.FilterLayout;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;
import com.ixronix.MerchantEdition.widget.SearchView;

public class BooksActivity_ViewBinding implements Unbinder {
  private BooksActivity target;

  private View viewTvAdd;

  private View viewTvScanner;

  /**
   * Uses the window's decor view as root, so every bound id must be present in the activity's
   * content.
   */
  @UiThread
  public BooksActivity_ViewBinding(BooksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BooksActivity_ViewBinding(final BooksActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mPagerRefreshView = Utils.findRequiredViewAsType(source, R.id.pager_refresh, "field 'mPagerRefreshView'", PagerRefreshView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    target.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'mFilterLayout'", FilterLayout.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    viewTvAdd = view;
    // DebouncingOnClickListener filters out rapid repeated taps, so a quick double tap does not
    // reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scanner, "method 'onClick'");
    viewTvScanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BooksActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.mPagerRefreshView = null;
    target.mSearchView = null;
    target.mFilterLayout = null;
    target.llButton = null;

    // Clearing the listeners stops the views from keeping the activity reachable after unbind.
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewTvScanner.setOnClickListener(null);
    viewTvScanner = null;
  }
}
