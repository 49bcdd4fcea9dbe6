/*
 * Binds four views of a VideoPlayBackActivity into its fields and sends clicks on the left arrow,
 * right arrow and submit views to its onClick. Each listener is a DebouncingOnClickListener, so a
 * rapid repeated click is ignored. The clickable views are kept in fields so that unbind can
 * remove their listeners and drop the references. unbind runs once and throws if it is called
 * again.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.ixronix.MerchantEdition.R;

public class VideoPlayBackActivity_ViewBinding implements Unbinder {
  private VideoPlayBackActivity target;

  /**
   * Kept so that unbind can detach the listeners set in the constructor.
   */
  private View llLeftView;
  private View llRightView;
  private View tvSubmitView;

  @UiThread
  public VideoPlayBackActivity_ViewBinding(VideoPlayBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayBackActivity_ViewBinding(final VideoPlayBackActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    View view;
    // findRequiredView throws when the id is missing, and the text names the method that needed
    // the view.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share onClick, which switches on the view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onClick'");
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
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
    VideoPlayBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCalendarView = null;
    target.tvDate = null;
    target.rlBottom = null;

    // Removing the listeners stops clicks from reaching the target after unbinding.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
