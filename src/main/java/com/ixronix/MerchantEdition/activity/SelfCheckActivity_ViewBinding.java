/*
 * Binds SelfCheckActivity's recycler view and its three count, time and total TextViews from the
 * layout into the activity's public fields, and clears them again in unbind; no click listeners
 * are attached.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class SelfCheckActivity_ViewBinding implements Unbinder {
  private SelfCheckActivity target;

  @UiThread
  public SelfCheckActivity_ViewBinding(SelfCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfCheckActivity_ViewBinding(SelfCheckActivity target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is absent from the layout or the view has a different
    // type, so a layout change fails when the screen opens rather than later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfCheckActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvCount = null;
    target.tvTime = null;
    target.tvTotal = null;
  }
}
