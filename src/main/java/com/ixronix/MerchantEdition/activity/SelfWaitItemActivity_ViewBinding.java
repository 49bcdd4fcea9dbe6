/*
 * Binds SelfWaitItemActivity's title text and list to views from its layout, and forwards
 * debounced clicks on the "all" view to the activity's onClick. unbind undoes both and may run
 * only once.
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

public class SelfWaitItemActivity_ViewBinding implements Unbinder {
  private SelfWaitItemActivity target;

  private View allView;

  @UiThread
  public SelfWaitItemActivity_ViewBinding(SelfWaitItemActivity selfWaitItemActivity) {
    // Searches the whole window's decor view for the ids, so the layout must already be set.
    this(selfWaitItemActivity, selfWaitItemActivity.getWindow().getDecorView());
  }

  @UiThread
  public SelfWaitItemActivity_ViewBinding(final SelfWaitItemActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // This view is required: a layout without this id fails binding with an error naming onClick.
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    allView = view;
    // The debounced listener passes the clicked view on, and onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SelfWaitItemActivity target = this.target;
    // Throws on a second unbind, because the target field doubles as the bound/unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecyclerView = null;

    allView.setOnClickListener(null);
    allView = null;
  }
}
