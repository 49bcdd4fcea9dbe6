/*
 * Looks up seven views of an edit-image screen in a given root view and stores them in the
 * activity's fields, then clears those fields again on unbind. The one-argument constructor uses
 * the window's decor view as the root, so it must run after the activity's content view is set, or
 * the lookups fail.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class EditImageActivity_ViewBinding implements Unbinder {
  private EditImageActivity target;

  @UiThread
  public EditImageActivity_ViewBinding(EditImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditImageActivity_ViewBinding(EditImageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message, so the layout must contain all seven ids.
    target.llLicense = Utils.findRequiredViewAsType(source, R.id.ll_license, "field 'llLicense'", LinearLayout.class);
    target.llEnvironment = Utils.findRequiredViewAsType(source, R.id.ll_environment, "field 'llEnvironment'", LinearLayout.class);
    target.llWs = Utils.findRequiredViewAsType(source, R.id.ll_ws, "field 'llWs'", LinearLayout.class);
    target.rvLicense = Utils.findRequiredViewAsType(source, R.id.rv_license, "field 'rvLicense'", RecyclerView.class);
    target.rvHealthy = Utils.findRequiredViewAsType(source, R.id.rv_healthy, "field 'rvHealthy'", RecyclerView.class);
    target.rvEnvironment = Utils.findRequiredViewAsType(source, R.id.rv_environment, "field 'rvEnvironment'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditImageActivity target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind call fail here
    // instead of clearing an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLicense = null;
    target.llEnvironment = null;
    target.llWs = null;
    target.rvLicense = null;
    target.rvHealthy = null;
    target.rvEnvironment = null;
    target.tvTitle = null;
  }
}
