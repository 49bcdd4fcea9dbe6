/*
 * Binds the extinguisher form's views from a root view onto the activity's fields and sends taps
 * on the three date TextViews to the activity's onClick; unbind reverses this. The one-argument
 * constructor uses the window's decor view as the root, so it only finds views once the content
 * view has been set. The three clickable views are kept here only so that unbind can detach their
 * listeners. A binding can be unbound once; a second unbind throws.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class AddExtinguisherActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private AddExtinguisherActivity target;

  /**
   * Kept only so unbind can remove the click listener attached below.
   */
  private View productTimeView;

  private View repairTimeView;

  private View giveTimeView;

  @UiThread
  public AddExtinguisherActivity_ViewBinding(AddExtinguisherActivity target) {
    // The decor view contains the whole inflated layout, so every id below can be looked up from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddExtinguisherActivity_ViewBinding(final AddExtinguisherActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing from the layout or the
    // view has a different type, so a layout change fails at bind time rather than on first use.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", TextView.class);
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.etDevelop = Utils.findRequiredViewAsType(source, R.id.et_develop, "field 'etDevelop'", EditText.class);
    target.etModel = Utils.findRequiredViewAsType(source, R.id.et_model, "field 'etModel'", EditText.class);
    // This view is both a field and a click source, so it is found once, cast for the field, and
    // then reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_product_time, "field 'tvProductTime' and method 'onClick'");
    target.tvProductTime = Utils.castView(view, R.id.tv_product_time, "field 'tvProductTime'", TextView.class);
    productTimeView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap opens only one date dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repair_time, "field 'tvRepairTime' and method 'onClick'");
    target.tvRepairTime = Utils.castView(view, R.id.tv_repair_time, "field 'tvRepairTime'", TextView.class);
    repairTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give_time, "field 'tvGiveTime' and method 'onClick'");
    target.tvGiveTime = Utils.castView(view, R.id.tv_give_time, "field 'tvGiveTime'", TextView.class);
    giveTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a field only; no listener is attached to it.
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddExtinguisherActivity target = this.target;
    // Checking and clearing target first makes a second unbind fail instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvDevice = null;
    target.tvOrg = null;
    target.etPosition = null;
    target.etNumber = null;
    target.etDevelop = null;
    target.etModel = null;
    target.tvProductTime = null;
    target.tvRepairTime = null;
    target.tvGiveTime = null;
    target.llTime = null;

    // Each anonymous listener captures target, so it is detached to stop the views keeping the
    // activity reachable.
    productTimeView.setOnClickListener(null);
    productTimeView = null;
    repairTimeView.setOnClickListener(null);
    repairTimeView = null;
    giveTimeView.setOnClickListener(null);
    giveTimeView = null;
  }
}
