/*
 * Binds the layout's views to EditBooksListActivity's fields and sends clicks on the trade time,
 * supplier and add views to its onClick through debouncing listeners. unbind clears both the
 * fields and the listeners, and can run only once per binding.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class EditBooksListActivity_ViewBinding implements Unbinder {
  private EditBooksListActivity target;

  private View viewTradeTime;

  private View viewSupply;

  private View viewAdd;

  @UiThread
  public EditBooksListActivity_ViewBinding(EditBooksListActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBooksListActivity_ViewBinding(final EditBooksListActivity target, View source) {
    this.target = target;

    View view;
    // A findRequired lookup throws if the id is missing from the layout, so a renamed view fails
    // at bind time rather than later.
    target.etNo = Utils.findRequiredViewAsType(source, R.id.et_no, "field 'etNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_trade_time, "field 'tvTradeTime' and method 'onClick'");
    target.tvTradeTime = Utils.castView(view, R.id.tv_trade_time, "field 'tvTradeTime'", TextView.class);
    viewTradeTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_supply, "field 'tvSupply' and method 'onClick'");
    target.tvSupply = Utils.castView(view, R.id.tv_supply, "field 'tvSupply'", TextView.class);
    viewSupply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // tv_add has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBooksListActivity target = this.target;
    // A second unbind throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNo = null;
    target.tvTradeTime = null;
    target.tvSupply = null;
    target.tvCount = null;
    target.mRecyclerView = null;

    // Removing the listeners stops the views from keeping a path back to the activity through
    // target.
    viewTradeTime.setOnClickListener(null);
    viewTradeTime = null;
    viewSupply.setOnClickListener(null);
    viewSupply = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
