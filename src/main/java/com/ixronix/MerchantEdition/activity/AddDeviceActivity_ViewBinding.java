/*
 * Binds the add-device screen's views into AddDeviceActivity fields and routes clicks on the
 * connect-type, device-develop, time and submit views to the activity's onClick. The constructor
 * fills the fields and attaches the listeners. unbind later nulls those fields and detaches the
 * same four listeners through the views kept here, and it may run only once per binding.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class AddDeviceActivity_ViewBinding implements Unbinder {
  private AddDeviceActivity target;

  /**
   * Each of these four view fields holds a view that got a click listener, so unbind can still
   * detach it after the activity's own fields are cleared.
   */
  private View viewConnectType;

  private View viewDeviceDevelop;

  private View viewTime;

  private View viewSubmit;

  @UiThread
  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    // With no explicit root, lookups search the whole window from the decor view, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws when the id is absent or the view has another type, and
    // the quoted text names the field in that error message.
    target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'etDeviceName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_connect_type, "field 'tvConnectType' and method 'onClick'");
    target.tvConnectType = Utils.castView(view, R.id.tv_connect_type, "field 'tvConnectType'", TextView.class);
    viewConnectType = view;
    // The debouncing listener drops clicks that follow too quickly after one that already passed
    // through, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_develop, "field 'tvDeviceDevelop' and method 'onClick'");
    target.tvDeviceDevelop = Utils.castView(view, R.id.tv_device_develop, "field 'tvDeviceDevelop'", TextView.class);
    viewDeviceDevelop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etDay = Utils.findRequiredViewAsType(source, R.id.et_day, "field 'etDay'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    // The submit view has no matching field, so it is kept only in viewSubmit, which lets unbind
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewSubmit = view;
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
    AddDeviceActivity target = this.target;
    // Clearing target before anything else makes a second unbind call fail with this exception
    // instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDeviceName = null;
    target.tvConnectType = null;
    target.tvDeviceDevelop = null;
    target.tvTime = null;
    target.etDay = null;
    target.etCompany = null;
    target.etAddress = null;
    target.tvState = null;
    target.mRecyclerView = null;
    target.cbCheck = null;

    viewConnectType.setOnClickListener(null);
    viewConnectType = null;
    viewDeviceDevelop.setOnClickListener(null);
    viewDeviceDevelop = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
