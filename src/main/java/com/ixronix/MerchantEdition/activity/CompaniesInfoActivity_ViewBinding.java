/*
 * Assigns CompaniesInfoActivity's view fields from views found by id in a source view, and sends
 * clicks on the request and VR views to the activity's onClick. Both click listeners are
 * DebouncingOnClickListener instances. The two clickable views are also kept in this object's
 * fields, so unbind can detach their listeners after nulling every activity field. Each lookup
 * throws if its id is missing or has the wrong type, so the layout must be inflated before
 * construction. unbind may run only once per instance.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.widget.LoadingLayout;

public class CompaniesInfoActivity_ViewBinding implements Unbinder {
  private CompaniesInfoActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's own field has been nulled.
   */
  private View requestView;

  private View vrView;

  @UiThread
  public CompaniesInfoActivity_ViewBinding(CompaniesInfoActivity target) {
    // Uses the window's decor view as the search root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompaniesInfoActivity_ViewBinding(final CompaniesInfoActivity target, View source) {
    // target is final so the anonymous listeners below can call back into the activity.
    this.target = target;

    View view;
    target.recyclerLicense = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerLicense'", RecyclerView.class);
    target.recyclerEnvironment = Utils.findRequiredViewAsType(source, R.id.recycler_environment, "field 'recyclerEnvironment'", RecyclerView.class);
    target.recyclerHealthy = Utils.findRequiredViewAsType(source, R.id.recycler_healthy, "field 'recyclerHealthy'", RecyclerView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.tvManage = Utils.findRequiredViewAsType(source, R.id.tv_manage, "field 'tvManage'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    target.tvHealthy = Utils.findRequiredViewAsType(source, R.id.tv_healthy, "field 'tvHealthy'", TextView.class);
    target.tvWorkNum = Utils.findRequiredViewAsType(source, R.id.tv_work_num, "field 'tvWorkNum'", TextView.class);
    target.tvHg = Utils.findRequiredViewAsType(source, R.id.tv_hg, "field 'tvHg'", TextView.class);
    target.tvBhg = Utils.findRequiredViewAsType(source, R.id.tv_bhg, "field 'tvBhg'", TextView.class);
    target.tvHgl = Utils.findRequiredViewAsType(source, R.id.tv_hgl, "field 'tvHgl'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvStopTime = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'tvStopTime'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    // findRequiredView followed by castView keeps a plain View reference that serves both the
    // field and the listener. The description string names both uses so a lookup failure reports
    // either one.
    view = Utils.findRequiredView(source, R.id.tv_request, "field 'tvRequest' and method 'onClick'");
    target.tvRequest = Utils.castView(view, R.id.tv_request, "field 'tvRequest'", TextView.class);
    requestView = view;
    // The debouncing listener ignores taps that arrive too quickly after the previous one, so
    // rapid repeated taps don't each reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.tvLegalPerson = Utils.findRequiredViewAsType(source, R.id.legal_person, "field 'tvLegalPerson'", TextView.class);
    target.tvFzPerson = Utils.findRequiredViewAsType(source, R.id.tv_fz_person, "field 'tvFzPerson'", TextView.class);
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'ivNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_vr, "field 'tvVr' and method 'onClick'");
    target.tvVr = Utils.castView(view, R.id.tv_vr, "field 'tvVr'", TextView.class);
    vrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompaniesInfoActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerLicense = null;
    target.recyclerEnvironment = null;
    target.recyclerHealthy = null;
    target.tvOrgName = null;
    target.tvManage = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.ivThumb = null;
    target.tvHealthy = null;
    target.tvWorkNum = null;
    target.tvHg = null;
    target.tvBhg = null;
    target.tvHgl = null;
    target.tvState = null;
    target.tvStopTime = null;
    target.tvMobile = null;
    target.ivState = null;
    target.tvRequest = null;
    target.mLoadingLayout = null;
    target.tvLegalPerson = null;
    target.tvFzPerson = null;
    target.ivNew = null;
    target.tvVr = null;

    // Detaching the listeners drops the views' references to the anonymous classes that hold the
    // activity.
    requestView.setOnClickListener(null);
    requestView = null;
    vrView.setOnClickListener(null);
    vrView = null;
  }
}
