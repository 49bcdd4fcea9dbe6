/*
 * Connects ReportFormsActivity to its layout for ButterKnife: it looks up every annotated view in
 * the given root, stores each one in the activity's public fields, and attaches click listeners
 * that send four views' taps to the activity's onClick. The total text and the arrow image are
 * both fields and click targets, while the "open" button and the "more" row are click targets
 * only. unbind clears all thirteen fields and the four listeners. After that the binding can't be
 * used again, and a second unbind throws.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class ReportFormsActivity_ViewBinding implements Unbinder {
  private ReportFormsActivity target;

  /**
   * The four tappable views are kept so unbind can detach their listeners without going through
   * the activity.
   */
  private View tvTotalView;

  private View ivImageView;

  private View tvOpenView;

  private View llWgView;

  @UiThread
  public ReportFormsActivity_ViewBinding(ReportFormsActivity target) {
      // With no root given, the window's decor view is searched, so every id must be inside the
      // activity's content.
      this(target, target.getWindow().getDecorView());
  }

    @UiThread
  public ReportFormsActivity_ViewBinding(final ReportFormsActivity target, View source) {
    this.target = target;

    View view;
      target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The total text is looked up once and used both as the tvTotal field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_total, "field 'tvTotal' and method 'onClick'");
      target.tvTotal = Utils.castView(view, R.id.tv_total, "field 'tvTotal'", TextView.class);
    tvTotalView = view;
    // The debouncing listener drops taps that come in too quickly, so a fast double tap on the
    // total does not show and then hide the list at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onClick'");
      target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onClick(p0);
      }
    });
      target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
      target.rgDay = Utils.findRequiredViewAsType(source, R.id.rg_day, "field 'rgDay'", RadioButton.class);
      target.tvAi = Utils.findRequiredViewAsType(source, R.id.tv_ai, "field 'tvAi'", TextView.class);
      target.tvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tvLook'", TextView.class);
      target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
      target.tvFeed = Utils.findRequiredViewAsType(source, R.id.tv_feed, "field 'tvFeed'", TextView.class);
      target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
      // Both panels are bound as plain View, so the activity can only change their visibility. The
      // "open" panel is the view with id nsv.
      target.llClose = Utils.findRequiredView(source, R.id.ll_close, "field 'llClose'");
      target.llOpen = Utils.findRequiredView(source, R.id.nsv, "field 'llOpen'");
      target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // The "open" button and the "more" row have no activity fields; they exist here only as click
    // sources.
    view = Utils.findRequiredView(source, R.id.tv_open, "method 'onClick'");
    tvOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wg, "method 'onClick'");
    llWgView = view;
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
    ReportFormsActivity target = this.target;
    // Calling unbind twice is treated as an error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.mRecyclerView = null;
      target.tvTotal = null;
      target.ivImage = null;
      target.rgGroup = null;
      target.rgDay = null;
      target.tvAi = null;
      target.tvLook = null;
      target.tvComment = null;
      target.tvFeed = null;
      target.tvCheck = null;
      target.llClose = null;
      target.llOpen = null;
      target.tvState = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    tvTotalView.setOnClickListener(null);
    tvTotalView = null;
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
    llWgView.setOnClickListener(null);
    llWgView = null;
  }
}
