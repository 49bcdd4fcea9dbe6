/*
 * Connects EnterBooksActivity to its layout: each required view is looked up by id under a root
 * view and stored in the activity's public fields, and six of them get click listeners that
 * forward to target.onClick. The views that take listeners are also kept here, so unbind can
 * detach them later. unbind clears the activity's fields and those listeners, and it works only
 * once; a second call throws because target is already null.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class EnterBooksActivity_ViewBinding implements Unbinder {
  private EnterBooksActivity target;

  private View categoryView;

  private View protectTimeView;

  private View submitView;

  private View completeView;

  private View timeView;

  private View deleteView;

  @UiThread
  public EnterBooksActivity_ViewBinding(EnterBooksActivity target) {
    // With no explicit root, the window's decor view is used, so the activity's whole view tree is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterBooksActivity_ViewBinding(final EnterBooksActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // description names the field in that error.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etRule = Utils.findRequiredViewAsType(source, R.id.et_rule, "field 'etRule'", EditText.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", EditText.class);
    // Views that are both a field and a click target are found once, then cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'tvCategory' and method 'onClick'");
    target.tvCategory = Utils.castView(view, R.id.tv_category, "field 'tvCategory'", TextView.class);
    categoryView = view;
    // The debouncing listener filters out a quick repeat tap, which matters most for tv_submit and
    // tv_complete, since each of their taps starts a submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protect_time, "field 'tvProtectTime' and method 'onClick'");
    target.tvProtectTime = Utils.castView(view, R.id.tv_protect_time, "field 'tvProtectTime'", TextView.class);
    protectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Submit and complete have no field in the activity; they are held here only so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
    completeView = view;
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
    EnterBooksActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the activity's fields are touched, so any later call fails fast at
    // the check above.
    this.target = null;

    target.etCode = null;
    target.etName = null;
    target.etRule = null;
    target.etUnit = null;
    target.tvCategory = null;
    target.tvTime = null;
    target.tvProtectTime = null;
    target.etCount = null;
    target.ivDelete = null;

    // Detaching the listeners drops their references to the activity.
    categoryView.setOnClickListener(null);
    categoryView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    protectTimeView.setOnClickListener(null);
    protectTimeView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
