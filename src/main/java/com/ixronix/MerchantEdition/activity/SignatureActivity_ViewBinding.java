/*
 * Wires SignatureActivity to its layout. The hand-writing view goes into the activity's field, and
 * the back, clear and save views each get a debounced listener that calls the activity's onClick,
 * which branches on the view id. unbind clears the field and all three listeners, and it can run
 * only once.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.widget.HandWriteView;

public class SignatureActivity_ViewBinding implements Unbinder {
  private SignatureActivity target;

  /**
   * Held only so unbind can remove the listener, since the activity keeps no field for this view.
   */
  private View backView;

  private View clearView;

  private View saveView;

  @UiThread
  public SignatureActivity_ViewBinding(SignatureActivity signatureActivity) {
    // Uses the decor view so the ids are found anywhere in the activity's window.
    this(signatureActivity, signatureActivity.getWindow().getDecorView());
  }

  @UiThread
  public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
    this.target = target;

    View view;
    // Binding fails if the view under this id is missing or is not a HandWriteView.
    target.mHandWriteView = Utils.findRequiredViewAsType(source, R.id.hand_write, "field 'mHandWriteView'", HandWriteView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backView = view;
    // Each listener forwards the clicked view, so onClick can tell back, clear and save apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
    clearView = view;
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
    SignatureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any further unbind throw.
    this.target = null;

    target.mHandWriteView = null;

    backView.setOnClickListener(null);
    backView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
