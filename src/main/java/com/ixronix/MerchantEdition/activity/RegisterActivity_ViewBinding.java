/*
 * Connects RegisterActivity to its layout for ButterKnife: it looks up each annotated view in the
 * given root, stores it in the activity's public fields, and gives the four tappable views
 * listeners that forward to the activity's onClick. unbind undoes this in reverse, clearing the
 * fields and listeners so the views and activity are no longer held.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The tappable views are kept here so unbind can remove their listeners even after the
   * activity's own fields have been cleared.
   */
  private View pwdShowView;

  private View submitShowView;

  private View cdtView;

  private View submitView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
      // With only the activity given, the whole window's decor view is used as the root to search
      // for views.
      this(target, target.getWindow().getDecorView());
  }

    @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
      // If an id is missing from the layout or has the wrong type, these lookups throw, so a
      // layout change shows up as soon as the screen binds.
      target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
      target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etMobile'", EditText.class);
      target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
      target.etSubmitPwd = Utils.findRequiredViewAsType(source, R.id.et_submit_pwd, "field 'etSubmitPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_show, "field 'ivPwdShow' and method 'onClick'");
      target.ivPwdShow = Utils.castView(view, R.id.iv_pwd_show, "field 'ivPwdShow'", ImageView.class);
    pwdShowView = view;
    // The debouncing listener drops rapid repeated taps before they reach onClick, so a double tap
    // does not send two code requests or two registrations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_submit_show, "field 'ivSubmitShow' and method 'onClick'");
      target.ivSubmitShow = Utils.castView(view, R.id.iv_submit_show, "field 'ivSubmitShow'", ImageView.class);
    submitShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cdt, "field 'cdt' and method 'onClick'");
      target.cdt = Utils.castView(view, R.id.cdt, "field 'cdt'", CountDownTextView.class);
    cdtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onClick(p0);
      }
    });
    // The submit button has no field in the activity; only its listener is kept.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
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
    RegisterActivity target = this.target;
    // A second call to unbind fails at once instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.etPwd = null;
      target.etMobile = null;
      target.etVerify = null;
      target.etSubmitPwd = null;
      target.ivPwdShow = null;
      target.ivSubmitShow = null;
      target.cdt = null;

    pwdShowView.setOnClickListener(null);
    pwdShowView = null;
    submitShowView.setOnClickListener(null);
    submitShowView = null;
    cdtView.setOnClickListener(null);
    cdtView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
