/*
 * Binds the view pager and recycler view of a VrListActivity by id into its fields, and searches
 * the window's decor view when no root is given. unbind nulls both fields and throws if it is
 * called a second time.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class VrListActivity_ViewBinding implements Unbinder {
  private VrListActivity target;

  @UiThread
  public VrListActivity_ViewBinding(VrListActivity target) {
    // The decor view covers the whole window, so ids anywhere in the content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VrListActivity_ViewBinding(VrListActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VrListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind throws instead of nulling the fields twice.
    this.target = null;

    target.mViewPager = null;
    target.mRecyclerView = null;
  }
}
