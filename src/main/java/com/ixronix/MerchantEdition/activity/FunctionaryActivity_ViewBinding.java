/*
 * Binds FunctionaryActivity's views by id and routes clicks on the add button to its onClick, then
 * clears those references on unbind. The one-argument constructor searches from the window's decor
 * view, and unbind may be called only once.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

public class FunctionaryActivity_ViewBinding implements Unbinder {
  private FunctionaryActivity target;

  private View tvAddView;

  @UiThread
  public FunctionaryActivity_ViewBinding(FunctionaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionaryActivity_ViewBinding(final FunctionaryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type, so the layout must keep these ids.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mPagerRefreshView = Utils.findRequiredViewAsType(source, R.id.pager_refresh, "field 'mPagerRefreshView'", PagerRefreshView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    // The add view is kept so unbind can remove its listener later.
    tvAddView = view;
    // The debouncing listener ignores a rapid repeat click, so a double tap opens the add screen
    // only once.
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
    FunctionaryActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.mPagerRefreshView = null;
    target.tvTitle = null;
    target.tvAdd = null;

    // Clearing the listener stops the view from keeping the anonymous listener, and through it the
    // activity, reachable.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
