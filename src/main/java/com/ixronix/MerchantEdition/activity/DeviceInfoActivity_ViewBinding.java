/*
 * Binds and releases every view field of DeviceInfoActivity following the ButterKnife Unbinder
 * contract. The two-argument constructor looks up each required view under the given root by id,
 * casts it to the field's type and assigns it to the activity's public field. unbind takes the
 * activity back and sets each of those fields to null. The activity's show methods write into
 * these fields, so they must run after binding and before unbind.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class DeviceInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind and null afterwards, which is how a repeated unbind is
   * detected.
   */
  private DeviceInfoActivity target;

  @UiThread
  public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target) {
    // Delegates with the window's decor view as the search root, so the activity's content view
    // has to be in place first or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent from the
    // layout. Every id below must therefore exist in the bound layout, including those for the
    // section the current mode hides.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerHistory = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'mRecyclerHistory'", RecyclerView.class);
    // Views filled by showDeviceInfo in the general device mode.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvFlower = Utils.findRequiredViewAsType(source, R.id.tv_flower, "field 'tvFlower'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'tvDeviceNo'", TextView.class);
    target.tvDeviceDevelop = Utils.findRequiredViewAsType(source, R.id.tv_device_develop, "field 'tvDeviceDevelop'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvRepairTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_time, "field 'tvRepairTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Views filled by showFireInfo in the fire-facility mode.
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceState = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tvDeviceState'", TextView.class);
    target.tvFireDevelop = Utils.findRequiredViewAsType(source, R.id.tv_fire_develop, "field 'tvFireDevelop'", TextView.class);
    target.tvFireNumber = Utils.findRequiredViewAsType(source, R.id.tv_fire_number, "field 'tvFireNumber'", TextView.class);
    target.tvFireSize = Utils.findRequiredViewAsType(source, R.id.tv_fire_size, "field 'tvFireSize'", TextView.class);
    target.tvFireTime = Utils.findRequiredViewAsType(source, R.id.tv_fire_time, "field 'tvFireTime'", TextView.class);
    target.tvFireRepair = Utils.findRequiredViewAsType(source, R.id.tv_fire_repair, "field 'tvFireRepair'", TextView.class);
    target.tvFireEnd = Utils.findRequiredViewAsType(source, R.id.tv_fire_end, "field 'tvFireEnd'", TextView.class);
    target.tvFireCompany = Utils.findRequiredViewAsType(source, R.id.tv_fire_company, "field 'tvFireCompany'", TextView.class);
    target.tvFireAddress = Utils.findRequiredViewAsType(source, R.id.tv_fire_address, "field 'tvFireAddress'", TextView.class);
    // Section containers whose visibility initData and showFireInfo toggle between the two modes
    // and facility types.
    target.llInstallInfo = Utils.findRequiredViewAsType(source, R.id.ll_install_info, "field 'llInstallInfo'", LinearLayout.class);
    target.llFireInfo = Utils.findRequiredViewAsType(source, R.id.ll_fire_info, "field 'llFireInfo'", LinearLayout.class);
    target.llDeviceInfo = Utils.findRequiredViewAsType(source, R.id.ll_device_info, "field 'llDeviceInfo'", LinearLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.llRepair = Utils.findRequiredViewAsType(source, R.id.ll_repair, "field 'llRepair'", LinearLayout.class);
    target.llGive = Utils.findRequiredViewAsType(source, R.id.ll_give, "field 'llGive'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceInfoActivity target = this.target;
    // A second call finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view hierarchy, so any later show
    // call on this activity would hit a null field.
    target.mRecyclerView = null;
    target.mRecyclerHistory = null;
    target.tvName = null;
    target.tvState = null;
    target.tvInfo = null;
    target.tvFlower = null;
    target.tvType = null;
    target.tvDeviceNo = null;
    target.tvDeviceDevelop = null;
    target.tvSize = null;
    target.tvRepairTime = null;
    target.tvTime = null;
    target.tvCompany = null;
    target.tvAddress = null;
    target.tvDeviceName = null;
    target.tvDeviceState = null;
    target.tvFireDevelop = null;
    target.tvFireNumber = null;
    target.tvFireSize = null;
    target.tvFireTime = null;
    target.tvFireRepair = null;
    target.tvFireEnd = null;
    target.tvFireCompany = null;
    target.tvFireAddress = null;
    target.llInstallInfo = null;
    target.llFireInfo = null;
    target.llDeviceInfo = null;
    target.llHistory = null;
    target.llRepair = null;
    target.llGive = null;
  }
}
