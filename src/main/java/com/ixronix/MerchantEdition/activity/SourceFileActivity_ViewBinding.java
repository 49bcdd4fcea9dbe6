/*
 * Fills SourceFileActivity's five text-view fields from the window's views by id, and unbind
 * clears them again. It attaches no listeners, so the binding keeps no views of its own.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class SourceFileActivity_ViewBinding implements Unbinder {
  private SourceFileActivity target;

  @UiThread
  public SourceFileActivity_ViewBinding(SourceFileActivity sourceFileActivity) {
    // Uses the decor view so the ids are found anywhere in the activity's window.
    this(sourceFileActivity, sourceFileActivity.getWindow().getDecorView());
  }

  @UiThread
  public SourceFileActivity_ViewBinding(SourceFileActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView, and the message names
    // the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvSupport = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tvSupport'", TextView.class);
    target.tvDevelop = Utils.findRequiredViewAsType(source, R.id.tv_develop, "field 'tvDevelop'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SourceFileActivity target = this.target;
    // Only one unbind is allowed per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCategory = null;
    target.tvSupport = null;
    target.tvDevelop = null;
    target.tvTime = null;
  }
}
