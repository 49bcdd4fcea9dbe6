/*
 * Binds ForgetPwdActivity's seven view fields and wires four clickable views to its single
 * onClick: cdt, both eye icons and tv_submit. unbind clears the fields, detaches each listener and
 * throws if it is called twice.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.widget.CountDownTextView;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Each wired view is held here only so unbind can remove its listener.
   */
  private View cdtView;

  private View pwdShowView;

  private View submitShowView;

  /**
   * tv_submit has no field on the activity, so this is the binding's only handle to it.
   */
  private View submitView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Searches the decor view, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etMobile'", EditText.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etSubmitPwd = Utils.findRequiredViewAsType(source, R.id.et_submit_pwd, "field 'etSubmitPwd'", EditText.class);
    View view;
    // Where a field and a click share a view, the view is found once and then cast, and the
    // description names both if the lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.cdt, "field 'cdt' and method 'onClick'");
    target.cdt = Utils.castView(view, R.id.cdt, "field 'cdt'", CountDownTextView.class);
    cdtView = view;
    // Every click goes through DebouncingOnClickListener, which ignores clicks that come too soon
    // after one it has just handled. A quick double tap on cdt therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pwd_show, "field 'ivPwdShow' and method 'onClick'");
    target.ivPwdShow = Utils.castView(view, R.id.iv_pwd_show, "field 'ivPwdShow'", ImageView.class);
    pwdShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_submit_show, "field 'ivSubmitShow' and method 'onClick'");
    target.ivSubmitShow = Utils.castView(view, R.id.iv_submit_show, "field 'ivSubmitShow'", ImageView.class);
    submitShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_submit is looked up only for its click, so it is not cast and no activity field is set.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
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
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.etVerify = null;
    target.etPwd = null;
    target.etSubmitPwd = null;
    target.cdt = null;
    target.ivPwdShow = null;
    target.ivSubmitShow = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the cleared activity.
    cdtView.setOnClickListener(null);
    cdtView = null;
    pwdShowView.setOnClickListener(null);
    pwdShowView = null;
    submitShowView.setOnClickListener(null);
    submitShowView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
