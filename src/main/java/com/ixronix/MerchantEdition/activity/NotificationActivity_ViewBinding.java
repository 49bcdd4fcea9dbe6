/*
 * Connects NotificationActivity's annotated fields to views found in a layout and routes clicks on
 * the submit and retry views to its onClick. The constructor looks up each view by id, and Utils
 * raises an error if one is missing or of the wrong type. It also keeps the two clickable views so
 * that unbind can detach their listeners. unbind clears every field and listener and can succeed
 * only once.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where a null value marks the bindings as cleared.
   */
  private NotificationActivity target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View submitView;

  private View retryView;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    target.tvPersonal = Utils.findRequiredViewAsType(source, R.id.tv_personal, "field 'tvPersonal'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_qy_name, "field 'tvName'", TextView.class);
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tc_check_time, "field 'tvCheckTime'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Fetched as a plain View first because it serves both as the tvSubmit field and as the source
    // of clicks.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding to onClick,
    // which limits duplicate signature screens or uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivSignature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'ivSignature'", ImageView.class);
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rbYes'", RadioButton.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rbNo'", RadioButton.class);
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    // Retry is handled like submit: one view fills the field and also carries a listener that
    // forwards to the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onClick'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to views of the unbound layout.
    target.tvPersonal = null;
    target.tvName = null;
    target.tvCheckTime = null;
    target.tvLocation = null;
    target.tvContent = null;
    target.tvSubmit = null;
    target.ivSignature = null;
    target.rbYes = null;
    target.rbNo = null;
    target.rgGroup = null;
    target.rlBottom = null;
    target.llResult = null;
    target.tvRetry = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    submitView.setOnClickListener(null);
    submitView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
