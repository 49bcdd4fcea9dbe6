/*
 * Connects EnterpriseCheckActivity's annotated fields to views found in a source view, and routes
 * clicks on the ll_state, ll_depart, ll_time and tv_check views to the activity's onClick. The
 * one-argument constructor uses the activity window's decor view as the source. unbind nulls the
 * fields, detaches the four listeners, and may be called only once.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;
import com.ixronix.MerchantEdition.widget.SearchView;

public class EnterpriseCheckActivity_ViewBinding implements Unbinder {
  private EnterpriseCheckActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners later.
   */
  private View llStateView;

  private View llDepartView;

  private View llTimeView;

  private View tvCheckView;

  @UiThread
  public EnterpriseCheckActivity_ViewBinding(EnterpriseCheckActivity target) {
    // Delegates with the decor view, so every id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseCheckActivity_ViewBinding(final EnterpriseCheckActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent or the view is not of the requested type; the
    // description string names the field in that error.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvDepart = Utils.findRequiredViewAsType(source, R.id.tv_depart, "field 'tvDepart'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mPagerRefreshView = Utils.findRequiredViewAsType(source, R.id.pager_refresh, "field 'mPagerRefreshView'", PagerRefreshView.class);
    view = Utils.findRequiredView(source, R.id.ll_state, "method 'onClick'");
    llStateView = view;
    // butterknife's DebouncingOnClickListener ignores a click that arrives right after another
    // one. All four views share onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_depart, "method 'onClick'");
    llDepartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onClick'");
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onClick'");
    tvCheckView = view;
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
    EnterpriseCheckActivity target = this.target;
    // A second unbind reaches this check and throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.tvDepart = null;
    target.tvTime = null;
    target.searchView = null;
    target.llFilter = null;
    target.mLoadingLayout = null;
    target.mPagerRefreshView = null;

    // Clearing the listeners drops their references to the target activity.
    llStateView.setOnClickListener(null);
    llStateView = null;
    llDepartView.setOnClickListener(null);
    llDepartView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
  }
}
