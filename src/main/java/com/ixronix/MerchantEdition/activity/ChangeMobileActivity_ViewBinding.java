/*
 * Looks up ChangeMobileActivity's two number inputs, the code input and the countdown view,
 * assigns them to its fields, and sends countdown clicks to the activity's onClick. The
 * one-argument constructor searches from the window's decor view. unbind clears the fields and the
 * listener.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.widget.CountDownTextView;

public class ChangeMobileActivity_ViewBinding implements Unbinder {
  private ChangeMobileActivity target;

  private View cdtView;

  @UiThread
  public ChangeMobileActivity_ViewBinding(ChangeMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeMobileActivity_ViewBinding(final ChangeMobileActivity target, View source) {
    this.target = target;

    target.etOldMobile = Utils.findRequiredViewAsType(source, R.id.et_old_mobile, "field 'etOldMobile'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    // The countdown view is both a field and the click source, so it is found once, cast for the
    // field, and kept untyped so unbind can detach the listener.
    View view = Utils.findRequiredView(source, R.id.cdt, "field 'cdt' and method 'onClick'");
    target.cdt = Utils.castView(view, R.id.cdt, "field 'cdt'", CountDownTextView.class);
    cdtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeMobileActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldMobile = null;
    target.etMobile = null;
    target.cdt = null;
    target.etVerify = null;

    // The listener captured the activity, so it is removed to stop the view from holding the
    // activity after unbinding.
    cdtView.setOnClickListener(null);
    cdtView = null;
  }
}
