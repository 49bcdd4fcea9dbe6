/*
 * Binds the layout's views to EditEnterpriseActivity's fields and sends clicks on the select-all,
 * save and submit views to its onClick through debouncing listeners. unbind clears the fields and
 * listeners, and can run only once.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class EditEnterpriseActivity_ViewBinding implements Unbinder {
  private EditEnterpriseActivity target;

  private View viewAllCheck;

  private View viewSave;

  private View viewSubmit;

  @UiThread
  public EditEnterpriseActivity_ViewBinding(EditEnterpriseActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditEnterpriseActivity_ViewBinding(final EditEnterpriseActivity target, View source) {
    this.target = target;

    View view;
    // A findRequired lookup throws if the id is missing, so a layout mismatch fails while binding.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_check, "field 'tvAllCheck' and method 'onClick'");
    target.tvAllCheck = Utils.castView(view, R.id.tv_all_check, "field 'tvAllCheck'", TextView.class);
    viewAllCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_save and ll_submit have no fields; they are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
    viewSubmit = view;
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
    EditEnterpriseActivity target = this.target;
    // A second unbind throws, because the target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvAllCheck = null;

    // Clearing the listeners stops the views from holding the activity through target.
    viewAllCheck.setOnClickListener(null);
    viewAllCheck = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
