/*
 * Connects CheckInfoFragment's annotated fields to views in its layout, and routes submit and
 * retry clicks to its onClick. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it. It keeps the two clickable views so unbind can detach their
 * listeners later. unbind reverses the work: it drops the target, nulls every view field, then
 * removes both click listeners, and it may run only once per binding.
 */
package com.ixronix.MerchantEdition.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class CheckInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second call is detected.
   */
  private CheckInfoFragment target;

  /**
   * Kept only so unbind can remove the click listener from the submit view.
   */
  private View viewTvSubmit;

  /**
   * Kept only so unbind can remove the click listener from the retry view.
   */
  private View viewTvRetry;

  @UiThread
  public CheckInfoFragment_ViewBinding(final CheckInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout.
    // castView then checks that the view is a TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, so a double tap
    // does not start the signature screen or the upload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvQyName = Utils.findRequiredViewAsType(source, R.id.tv_qy_name, "field 'tvQyName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPersonal = Utils.findRequiredViewAsType(source, R.id.tv_personal, "field 'tvPersonal'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvZj = Utils.findRequiredViewAsType(source, R.id.tv_zj, "field 'tvZj'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvResultRule = Utils.findRequiredViewAsType(source, R.id.tv_result_rule, "field 'tvResultRule'", TextView.class);
    target.tvResultDesc = Utils.findRequiredViewAsType(source, R.id.tv_result_desc, "field 'tvResultDesc'", TextView.class);
    target.tvResultDeal = Utils.findRequiredViewAsType(source, R.id.tv_result_deal, "field 'tvResultDeal'", TextView.class);
    target.tvCheckUser = Utils.findRequiredViewAsType(source, R.id.tv_check_user, "field 'tvCheckUser'", TextView.class);
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'tvCheckTime'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    target.ivSignature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'ivSignature'", ImageView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    // Retry is bound the same way as submit and routed to the same onClick, which tells the two
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onClick'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    viewTvRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox gets no listener here; initViews attaches its change listener.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'mCheckBox'", CheckBox.class);
    target.llConfirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'llConfirm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInfoFragment target = this.target;
    // A second call finds target null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field is nulled so the fragment stops holding views after they are torn down.
    target.tvSubmit = null;
    target.tvQyName = null;
    target.tvAddress = null;
    target.tvPersonal = null;
    target.tvMobile = null;
    target.tvType = null;
    target.tvZj = null;
    target.tvCount = null;
    target.tvTotal = null;
    target.mRecyclerView = null;
    target.tvResultRule = null;
    target.tvResultDesc = null;
    target.tvResultDeal = null;
    target.tvCheckUser = null;
    target.tvCheckTime = null;
    target.rlBottom = null;
    target.llSign = null;
    target.ivSign = null;
    target.tvSubmitTime = null;
    target.ivSignature = null;
    target.llResult = null;
    target.tvRetry = null;
    target.mCheckBox = null;
    target.llConfirm = null;

    // Removing the listeners stops the views from reaching the fragment through the anonymous
    // click handlers.
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewTvRetry.setOnClickListener(null);
    viewTvRetry = null;
  }
}
