/*
 * Connects a SelfWaitActivity to its layout. The constructor looks up a recycler list and three
 * text views by id and stores them in the activity's fields. It then attaches debounced click
 * listeners to three more views, and each of these forwards to the activity's single onClick.
 * unbind reverses all of this, clearing the activity's fields and the listeners, and it may run
 * only once per binding.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class SelfWaitActivity_ViewBinding implements Unbinder {
  private SelfWaitActivity target;

  /**
   * Kept only so unbind can detach its listener, since the activity has no field for the three
   * clickable views.
   */
  private View submitView;

  private View allSuccessView;

  private View saveView;

  @UiThread
  public SelfWaitActivity_ViewBinding(SelfWaitActivity selfWaitActivity) {
    // Binds against the window's decor view, so ids are searched across the whole activity window;
    // the content view must already be set when this runs.
    this(selfWaitActivity, selfWaitActivity.getWindow().getDecorView());
  }

  @UiThread
  public SelfWaitActivity_ViewBinding(final SelfWaitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
    // DebouncingOnClickListener ignores a repeat click that lands before the main thread has
    // finished the current one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_success, "method 'onClick'");
    allSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SelfWaitActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer keeps the activity reachable.
    this.target = null;

    target.mRecyclerView = null;
    target.tvCount = null;
    target.tvTime = null;
    target.tvTotal = null;

    submitView.setOnClickListener(null);
    submitView = null;
    allSuccessView.setOnClickListener(null);
    allSuccessView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
