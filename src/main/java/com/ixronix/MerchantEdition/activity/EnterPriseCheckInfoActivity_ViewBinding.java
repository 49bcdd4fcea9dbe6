/*
 * Connects EnterPriseCheckInfoActivity to its layout: the list, name and pass-all views are looked
 * up by id and stored in the activity's public fields. tv_success and ll_submit get debouncing
 * listeners that call target.onClick. unbind clears the fields and detaches both listeners, and it
 * can run only once.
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

public class EnterPriseCheckInfoActivity_ViewBinding implements Unbinder {
  private EnterPriseCheckInfoActivity target;

  private View successView;

  private View submitView;

  @UiThread
  public EnterPriseCheckInfoActivity_ViewBinding(EnterPriseCheckInfoActivity target) {
    // The decor view is used as the root, so the search covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterPriseCheckInfoActivity_ViewBinding(final EnterPriseCheckInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_success, "field 'tvSuccess' and method 'onClick'");
    target.tvSuccess = Utils.castView(view, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    successView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_submit has no field in the activity and is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
    submitView = view;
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
    EnterPriseCheckInfoActivity target = this.target;
    // target is null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvName = null;
    target.tvSuccess = null;

    successView.setOnClickListener(null);
    successView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
