/*
 * Connects SupplyInfoActivity's sixteen view fields and its check, delete and edit click handlers
 * to a layout, and undoes all of it in unbind. The two-argument constructor looks up each required
 * view under the given root; the one-argument form uses the activity window's decor view. Three
 * views are also kept here, only so unbind can remove their listeners.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class SupplyInfoActivity_ViewBinding implements Unbinder {
  private SupplyInfoActivity target;

  /**
   * Held with the two views below so unbind can detach their click listeners; tv_edit has no field
   * on the activity, so this binding holds the only reference to it.
   */
  private View viewTvCheck;

  private View viewTvDelete;

  private View viewTvEdit;

  @UiThread
  public SupplyInfoActivity_ViewBinding(SupplyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplyInfoActivity_ViewBinding(final SupplyInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent or of the wrong type, naming the quoted field in the
    // message, so layout ids and field types must match.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSupport = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tvSupport'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    target.tvLicenseTime = Utils.findRequiredViewAsType(source, R.id.tv_license_time, "field 'tvLicenseTime'", TextView.class);
    target.ivLicense = Utils.findRequiredViewAsType(source, R.id.iv_license, "field 'ivLicense'", ImageView.class);
    target.ivFoodLicense = Utils.findRequiredViewAsType(source, R.id.iv_food_license, "field 'ivFoodLicense'", ImageView.class);
    target.tvFoodTime = Utils.findRequiredViewAsType(source, R.id.tv_food_time, "field 'tvFoodTime'", TextView.class);
    target.tvLicenseCode = Utils.findRequiredViewAsType(source, R.id.tv_license_code, "field 'tvLicenseCode'", TextView.class);
    // tv_check is both a field and a click source: it is found once, cast to TextView for the
    // field, and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onClick'");
    target.tvCheck = Utils.castView(view, R.id.tv_check, "field 'tvCheck'", TextView.class);
    viewTvCheck = view;
    // The debouncing listener forwards the tap to onClick, which switches on the view id; all
    // three buttons share that one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    // tv_edit is found only for its click handler and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Callable once: a second call throws because target is already null. It nulls every field on
   * the activity and detaches each listener, so the views no longer call back into it.
   */
  @Override
  @CallSuper
  public void unbind() {
    SupplyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSupport = null;
    target.tvCode = null;
    target.tvArea = null;
    target.tvAddress = null;
    target.tvUser = null;
    target.tvIdCard = null;
    target.tvLicenseTime = null;
    target.ivLicense = null;
    target.ivFoodLicense = null;
    target.tvFoodTime = null;
    target.tvLicenseCode = null;
    target.tvCheck = null;
    target.tvDelete = null;
    target.tvState = null;
    target.tvReason = null;

    viewTvCheck.setOnClickListener(null);
    viewTvCheck = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
  }
}
