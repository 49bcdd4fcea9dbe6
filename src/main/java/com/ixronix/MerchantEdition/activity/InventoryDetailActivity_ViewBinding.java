/*
 * Binds InventoryDetailActivity's loading layout, pager, two date labels and two count labels to
 * its fields. Clicks on tv_start, tv_end_time and tv_submit are routed to its onClick through
 * debouncing listeners. The listeners capture target, so unbind detaches each one as well as
 * nulling the fields, and it may run only once.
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

public class InventoryDetailActivity_ViewBinding implements Unbinder {
  private InventoryDetailActivity target;

  /**
   * The clickable views are kept here because tv_submit has no activity field, and all three need
   * their listeners removed in unbind.
   */
  private View viewTvStart;

  private View viewTvEndTime;

  private View viewTvSubmit;

  @UiThread
  public InventoryDetailActivity_ViewBinding(InventoryDetailActivity target) {
    // Searching from the decor view means the ids may be anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryDetailActivity_ViewBinding(final InventoryDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mPagerRefreshView = Utils.findRequiredViewAsType(source, R.id.pager_refresh, "field 'mPagerRefreshView'", PagerRefreshView.class);
    // One lookup serves both the TextView field and the listener; the description names both uses,
    // so a missing id reports each.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onClick'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    viewTvStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    viewTvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The count labels are display-only and get no listeners.
    target.tvInCount = Utils.findRequiredViewAsType(source, R.id.tv_in_count, "field 'tvInCount'", TextView.class);
    target.tvSaveCount = Utils.findRequiredViewAsType(source, R.id.tv_save_count, "field 'tvSaveCount'", TextView.class);
    // tv_submit is required even though it is bound to no field, so a layout without it fails
    // here.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryDetailActivity target = this.target;
    // A repeated unbind throws here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.mPagerRefreshView = null;
    target.tvStart = null;
    target.tvEndTime = null;
    target.tvInCount = null;
    target.tvSaveCount = null;

    // Clearing the listeners releases the anonymous classes that hold the activity through the
    // captured target.
    viewTvStart.setOnClickListener(null);
    viewTvStart = null;
    viewTvEndTime.setOnClickListener(null);
    viewTvEndTime = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
