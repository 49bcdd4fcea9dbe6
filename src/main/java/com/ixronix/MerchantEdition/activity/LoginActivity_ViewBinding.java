/*
 * Binds LoginActivity's views for ButterKnife. The constructor looks up each annotated field by
 * id. For clickable views it installs a debouncing listener that forwards to
 * LoginActivity.onClick. Those views are also kept in private fields, so unbind can detach their
 * listeners after nulling the activity's references. ButterKnife.bind(this) in initData creates
 * this binding, and unbind may be called only once.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.widget.CountDownTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private LoginActivity target;

  /**
   * Kept so unbind can remove the listener. ll_switch, tv_submit and tv_forget have no field on
   * the activity, so these references are the only handle on them.
   */
  private View viewCdt;

  private View viewIvClose;

  private View viewLlSwitch;

  private View viewIvClose1;

  private View viewTvSubmit;

  private View viewTvForget;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change that drops one of these ids fails at bind time rather than later.
    target.llVerify = Utils.findRequiredViewAsType(source, R.id.ll_verify, "field 'llVerify'", LinearLayout.class);
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // cdt is both a field and a click target, so it is looked up once, cast, and given a listener.
    view = Utils.findRequiredView(source, R.id.cdt, "field 'cdt' and method 'onClick'");
    target.cdt = Utils.castView(view, R.id.cdt, "field 'cdt'", CountDownTextView.class);
    viewCdt = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMobileTitle = Utils.findRequiredViewAsType(source, R.id.tv_mobile_title, "field 'tvMobileTitle'", TextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close1, "field 'ivClose1' and method 'onClick'");
    target.ivClose1 = Utils.castView(view, R.id.iv_close1, "field 'ivClose1'", ImageView.class);
    viewIvClose1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound only for clicks are looked up with findRequiredView and never assigned to the
    // activity.
    view = Utils.findRequiredView(source, R.id.ll_switch, "method 'onClick'");
    viewLlSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
    viewTvForget = view;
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
    LoginActivity target = this.target;
    // A cleared binding has a null target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llVerify = null;
    target.llPwd = null;
    target.tvType = null;
    target.etAccount = null;
    target.etVerify = null;
    target.etPwd = null;
    target.cdt = null;
    target.tvMobileTitle = null;
    target.cbCheck = null;
    target.ivClose = null;
    target.ivClose1 = null;

    // Removing each listener drops the view's reference to the activity through its anonymous
    // listener.
    viewCdt.setOnClickListener(null);
    viewCdt = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewIvClose1.setOnClickListener(null);
    viewIvClose1 = null;
    viewLlSwitch.setOnClickListener(null);
    viewLlSwitch = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewTvForget.setOnClickListener(null);
    viewTvForget = null;
  }
}
