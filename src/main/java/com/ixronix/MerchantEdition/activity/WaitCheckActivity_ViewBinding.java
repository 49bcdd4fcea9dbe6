/*
 * Assigns and clears WaitCheckActivity's four view fields by id, which is why those fields are not
 * private. The one-argument constructor searches the window's decor view. unbind releases the
 * activity and nulls the fields, and a second call throws.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class WaitCheckActivity_ViewBinding implements Unbinder {
  private WaitCheckActivity target;

  @UiThread
  public WaitCheckActivity_ViewBinding(WaitCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitCheckActivity_ViewBinding(WaitCheckActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the view tree or the view found is
    // not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPersonal = Utils.findRequiredViewAsType(source, R.id.tv_personal, "field 'tvPersonal'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitCheckActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPersonal = null;
    target.tvTime = null;
    target.tvPosition = null;
  }
}
