/*
 * Binds the add-food screen's four views onto the activity's fields and attaches debounced click
 * listeners that forward taps on the weekday, time-slot and menu rows to onClick. unbind clears
 * those fields and detaches the listeners. The three rows are looked up as plain Views and held
 * here only for unbind, because the activity has no fields for them.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddFoodActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private AddFoodActivity target;

  private View dayOfWeekView;

  private View timeView;

  private View menuView;

  @UiThread
  public AddFoodActivity_ViewBinding(AddFoodActivity target) {
    // Uses the decor view as the root, so it only works after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFoodActivity_ViewBinding(final AddFoodActivity target, View source) {
    this.target = target;

    View view;
    target.tvDayOfWeek = Utils.findRequiredViewAsType(source, R.id.tv_day_of_week, "field 'tvDayOfWeek'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tagFlow = Utils.findRequiredViewAsType(source, R.id.tagFlow, "field 'tagFlow'", TagFlowLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    // The description string is used only in the error thrown when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_day_off_week, "method 'onClick'");
    dayOfWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onClick'");
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu, "method 'onClick'");
    menuView = view;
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
    AddFoodActivity target = this.target;
    // A second unbind throws here instead of touching views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDayOfWeek = null;
    target.tvTime = null;
    target.tagFlow = null;
    target.nsv = null;

    // The listeners capture target, so detaching them stops these views from keeping the activity
    // reachable.
    dayOfWeekView.setOnClickListener(null);
    dayOfWeekView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    menuView.setOnClickListener(null);
    menuView = null;
  }
}
