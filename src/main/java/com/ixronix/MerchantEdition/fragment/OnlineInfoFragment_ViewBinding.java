/*
 * Binds the views of an OnlineInfoFragment layout to the fragment's fields and sends clicks on
 * four of them to the fragment's onClick, then undoes all of it on unbind. The constructor looks
 * up each view by id in the given root view and casts it to the field's type. It keeps private
 * references to the four clickable views so their listeners can be removed later. unbind is meant
 * to be called once after the constructor: it clears the target, nulls every bound field and
 * detaches the listeners, and a second call throws IllegalStateException.
 */
package com.ixronix.MerchantEdition.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class OnlineInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private OnlineInfoFragment target;

  /**
   * Kept only so unbind can clear the click listener set on the signature image; the same holds
   * for the other three View fields below.
   */
  private View ivSignatureView;

  private View rlVideoView;

  private View tvSubmitView;

  private View tvRetryView;

  @UiThread
  public OnlineInfoFragment_ViewBinding(final OnlineInfoFragment target, View source) {
    this.target = target;

    View view;
    target.tvQyName = Utils.findRequiredViewAsType(source, R.id.tv_qy_name, "field 'tvQyName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPersonal = Utils.findRequiredViewAsType(source, R.id.tv_personal, "field 'tvPersonal'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvZj = Utils.findRequiredViewAsType(source, R.id.tv_zj, "field 'tvZj'", TextView.class);
    target.tvCheckType = Utils.findRequiredViewAsType(source, R.id.tv_check_type, "field 'tvCheckType'", TextView.class);
    target.tvLongTime = Utils.findRequiredViewAsType(source, R.id.tv_long_time, "field 'tvLongTime'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.tvResultTime = Utils.findRequiredViewAsType(source, R.id.tv_result_time, "field 'tvResultTime'", TextView.class);
    target.tvResultDesc = Utils.findRequiredViewAsType(source, R.id.tv_result_desc, "field 'tvResultDesc'", TextView.class);
    target.tvDealType = Utils.findRequiredViewAsType(source, R.id.tv_deal_type, "field 'tvDealType'", TextView.class);
    target.tvDealOption = Utils.findRequiredViewAsType(source, R.id.tv_deal_option, "field 'tvDealOption'", TextView.class);
    target.tvDealTime = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'tvDealTime'", TextView.class);
    // For clickable views the lookup and the cast are separate steps, so the untyped view can be
    // stored and given a listener. The description names both the field and the method, so a
    // failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.iv_signature, "field 'ivSignature' and method 'onClick'");
    target.ivSignature = Utils.castView(view, R.id.iv_signature, "field 'ivSignature'", ImageView.class);
    ivSignatureView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession before calling doClick,
    // so a fast double tap reaches onClick once. All four listeners call the fragment's single
    // onClick and pass it the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.llCheckResult = Utils.findRequiredViewAsType(source, R.id.ll_check_result, "field 'llCheckResult'", LinearLayout.class);
    target.llHandle = Utils.findRequiredViewAsType(source, R.id.ll_handle, "field 'llHandle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'onClick'");
    target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    rlVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onClick'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    tvRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
    target.llConfirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'llConfirm'", LinearLayout.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first so the field can be nulled before the clean-up, which
    // makes any later unbind fail the null check.
    OnlineInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be garbage-collected even
    // while the fragment instance lives on.
    target.tvQyName = null;
    target.tvAddress = null;
    target.tvPersonal = null;
    target.tvMobile = null;
    target.tvType = null;
    target.tvZj = null;
    target.tvCheckType = null;
    target.tvLongTime = null;
    target.tvPerson = null;
    target.tvResultTime = null;
    target.tvResultDesc = null;
    target.tvDealType = null;
    target.tvDealOption = null;
    target.tvDealTime = null;
    target.ivSignature = null;
    target.llResult = null;
    target.llCheckResult = null;
    target.llHandle = null;
    target.rlVideo = null;
    target.tvSubmit = null;
    target.rlBottom = null;
    target.tvRetry = null;
    target.rgGroup = null;
    target.llConfirm = null;
    target.ivThumb = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // holds the fragment and the view would otherwise keep the fragment reachable.
    ivSignatureView.setOnClickListener(null);
    ivSignatureView = null;
    rlVideoView.setOnClickListener(null);
    rlVideoView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvRetryView.setOnClickListener(null);
    tvRetryView = null;
  }
}
