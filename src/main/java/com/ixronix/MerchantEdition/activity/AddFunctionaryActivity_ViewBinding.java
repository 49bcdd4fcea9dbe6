/*
 * Wires the views of an AddFunctionaryActivity layout into the activity's fields and sends clicks
 * on six of them to the activity's single onClick handler. The two-argument constructor does every
 * lookup against a given root view. The one-argument constructor uses the window's decor view as
 * that root. unbind undoes the work and may run only once per binding. Each view that gets a click
 * listener is also kept in a field here, so unbind can detach its listener even when the activity
 * has no field for it.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class AddFunctionaryActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  private AddFunctionaryActivity target;

  /**
   * The viewXxx fields keep each clickable view here because ivDelete, llStartTime and llEndTime
   * have no field on the target, yet their listeners still have to be removed in unbind.
   */
  private View viewTvWork;

  private View viewIvAdd;

  private View viewTvOrg;

  private View viewIvDelete;

  private View viewLlStartTime;

  private View viewLlEndTime;

  @UiThread
  public AddFunctionaryActivity_ViewBinding(AddFunctionaryActivity target) {
    // Binds against the decor view, so every id below must already be in the hierarchy; calling
    // this before the content view is set makes the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFunctionaryActivity_ViewBinding(final AddFunctionaryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text is used only in that error message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    // A view that is both a field and a click source is looked up once and then cast, so the field
    // and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.tv_work, "field 'tvWork' and method 'onClick'");
    target.tvWork = Utils.castView(view, R.id.tv_work, "field 'tvWork'", TextView.class);
    viewTvWork = view;
    // DebouncingOnClickListener hands each accepted click to doClick; all six listeners pass the
    // view to target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_org, "field 'tvOrg' and method 'onClick'");
    target.tvOrg = Utils.castView(view, R.id.tv_org, "field 'tvOrg'", TextView.class);
    viewTvOrg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rbYes'", RadioButton.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rbNo'", RadioButton.class);
    target.llMobile = Utils.findRequiredViewAsType(source, R.id.ll_mobile, "field 'llMobile'", LinearLayout.class);
    // Only the click is bound here, not a field; the view is kept in viewIvDelete for unbind, and
    // the two time rows below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onClick'");
    viewLlStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onClick'");
    viewLlEndTime = view;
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
    AddFunctionaryActivity target = this.target;
    // The first call sets target to null, so a second call throws here instead of clearing
    // everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any activity code that touches them after
    // unbind must be ready for that.
    target.etName = null;
    target.etMobile = null;
    target.tvOrgName = null;
    target.tvWork = null;
    target.llPic = null;
    target.ivPic = null;
    target.ivAdd = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvOrg = null;
    target.nsv = null;
    target.rgGroup = null;
    target.rbYes = null;
    target.rbNo = null;
    target.llMobile = null;

    // Listeners are removed before the stored views are dropped, so a later click cannot reach the
    // activity through a listener that captured target.
    viewTvWork.setOnClickListener(null);
    viewTvWork = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewTvOrg.setOnClickListener(null);
    viewTvOrg = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewLlStartTime.setOnClickListener(null);
    viewLlStartTime = null;
    viewLlEndTime.setOnClickListener(null);
    viewLlEndTime = null;
  }
}
