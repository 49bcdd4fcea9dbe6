/*
 * Binds VersionActivity's version label and connects its five rows (info, update, service,
 * privacy, feedback) to the one onClick method, which tells them apart by view id. Each row view
 * is kept in its own field, which is used only in unbind to remove that row's listener. unbind
 * also clears tvVersion and throws if it is called twice.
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

public class VersionActivity_ViewBinding implements Unbinder {
  private VersionActivity target;

  private View infoView;

  private View updateView;

  private View serviceView;

  private View privacyView;

  private View feedBackView;

  @UiThread
  public VersionActivity_ViewBinding(VersionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because every anonymous listener below captures it. Those
   * listeners therefore hold the activity until unbind removes them.
   */
  @UiThread
  public VersionActivity_ViewBinding(final VersionActivity target, View source) {
    this.target = target;

    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    View view;
    // Every row lookup is required: a missing id makes binding throw, and the message names the
    // onClick method.
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'onClick'");
    infoView = view;
    // Each listener is a ButterKnife debouncing listener, so a fast double tap on a row, such as
    // update, calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'onClick'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'onClick'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ys, "method 'onClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feed_back, "method 'onClick'");
    feedBackView = view;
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
    VersionActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind fails at this check
    // instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;

    // Removing each listener drops its reference to the activity, and nulling the field drops the
    // binding's reference to the view.
    infoView.setOnClickListener(null);
    infoView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    feedBackView.setOnClickListener(null);
    feedBackView = null;
  }
}
