/*
 * Binds AddNoticeActivity's tag layout and its two text fields by id and routes clicks on the add
 * icon and the submit text to the activity's onClick. unbind clears those fields and detaches both
 * listeners, and it may be called only once.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddNoticeActivity_ViewBinding implements Unbinder {
  private AddNoticeActivity target;

  private View viewIvAdd;

  private View viewTvSubmit;

  @UiThread
  public AddNoticeActivity_ViewBinding(AddNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNoticeActivity_ViewBinding(final AddNoticeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of the wrong type.
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The add icon and the submit view have no field on the activity; they are kept here only so
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    viewIvAdd = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNoticeActivity target = this.target;
    // The first unbind sets target to null, so calling it again throws rather than clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagFlowLayout = null;
    target.etTitle = null;
    target.etContent = null;

    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
