/*
 * Binds three views of FoodMessageActivity into its fields by id and later clears them. The
 * constructor looks up tvInfo, tvOrg and mRecyclerView in the given view tree, failing if an id is
 * missing or of the wrong type. unbind nulls those fields and can run only once per binding.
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

public class FoodMessageActivity_ViewBinding implements Unbinder {
  private FoodMessageActivity target;

  @UiThread
  public FoodMessageActivity_ViewBinding(FoodMessageActivity target) {
    // The one-argument form searches the activity's whole decor view, so the activity's content
    // must already be set before it is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodMessageActivity_ViewBinding(FoodMessageActivity target, View source) {
    this.target = target;

    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodMessageActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.tvOrg = null;
    target.mRecyclerView = null;
  }
}
