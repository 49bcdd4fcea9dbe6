/*
 * Binds AddEnterpriseCheckActivity's two tag lists and its form label, and routes clicks on the
 * submit, form, shop and inspector views to its onClick. The four click views are kept in fields
 * so unbind can detach their listeners after nulling the activity's fields. A second unbind
 * throws.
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

public class AddEnterpriseCheckActivity_ViewBinding implements Unbinder {
  private AddEnterpriseCheckActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners; the activity has no
   * fields for them.
   */
  private View viewTvCheck;

  private View viewLlCheck;

  private View viewLlShop;

  private View viewLlCheckUser;

  @UiThread
  public AddEnterpriseCheckActivity_ViewBinding(AddEnterpriseCheckActivity target) {
    // Searches the window's whole view tree from the decor view, so the layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEnterpriseCheckActivity_ViewBinding(final AddEnterpriseCheckActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.recyclerShop = Utils.findRequiredViewAsType(source, R.id.recycler_shop, "field 'recyclerShop'", RecyclerView.class);
    target.tvForms = Utils.findRequiredViewAsType(source, R.id.tv_forms, "field 'tvForms'", TextView.class);
    // A missing tv_check throws at bind time, and the quoted text names the onClick method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onClick'");
    viewTvCheck = view;
    // The debouncing listener lets one click through and drops quick repeats, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check, "method 'onClick'");
    viewLlCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop, "method 'onClick'");
    viewLlShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_user, "method 'onClick'");
    viewLlCheckUser = view;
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
    AddEnterpriseCheckActivity target = this.target;
    // target is nulled before the fields, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.recyclerShop = null;
    target.tvForms = null;

    viewTvCheck.setOnClickListener(null);
    viewTvCheck = null;
    viewLlCheck.setOnClickListener(null);
    viewLlCheck = null;
    viewLlShop.setOnClickListener(null);
    viewLlShop = null;
    viewLlCheckUser.setOnClickListener(null);
    viewLlCheckUser = null;
  }
}
