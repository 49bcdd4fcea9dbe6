/*
 * Connects OrderHistoryActivity to its layout: the constructor looks up each bound view by id,
 * casts it into the activity's public fields, and routes taps on the start-date, end-date and
 * submit views to the activity's onClick. It keeps those three views so unbind can detach their
 * listeners; unbind then nulls every field and the target, so a second unbind throws.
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
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

public class OrderHistoryActivity_ViewBinding implements Unbinder {
  private OrderHistoryActivity target;

  private View viewTvStart;

  private View viewTvEndTime;

  private View viewTvSubmit;

  @UiThread
  public OrderHistoryActivity_ViewBinding(OrderHistoryActivity target) {
    // With no source view given, lookups search the window's decor view, so the activity's content
    // must already be set when binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderHistoryActivity_ViewBinding(final OrderHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tvWait'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    // tv_start is both a field and a click source, so it is looked up once with findRequiredView
    // and then cast, not fetched with findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onClick'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    viewTvStart = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    viewTvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // llError is declared as a plain View, so no cast type is given.
    target.llError = Utils.findRequiredView(source, R.id.ll_error, "field 'llError'");
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.mPagerRefresh = Utils.findRequiredViewAsType(source, R.id.pager_refresh, "field 'mPagerRefresh'", PagerRefreshView.class);
    // tv_submit has no field, only the click handler; it is kept in viewTvSubmit solely so unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewTvSubmit = view;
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
    OrderHistoryActivity target = this.target;
    // Clearing target before anything else makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHead = null;
    target.tvAll = null;
    target.tvWait = null;
    target.tvSend = null;
    target.tvComplete = null;
    target.tvStart = null;
    target.tvEndTime = null;
    target.tvTitleName = null;
    target.llContent = null;
    target.llError = null;
    target.tvCancel = null;
    target.mPagerRefresh = null;

    // Listeners are removed through the saved views, because the activity's fields were already
    // nulled above.
    viewTvStart.setOnClickListener(null);
    viewTvStart = null;
    viewTvEndTime.setOnClickListener(null);
    viewTvEndTime = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
