/*
 * ButterKnife binding for VrFragment. The constructor finds the panorama view, the video UI and
 * the root layout by id in source and assigns them to the fragment's fields, failing if a view is
 * missing or of the wrong type. unbind nulls those fields.
 */
package com.ixronix.MerchantEdition.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.vr.MonoscopicView;
import com.ixronix.MerchantEdition.vr.VideoUiView;

public class VrFragment_ViewBinding implements Unbinder {
  private VrFragment target;

  @UiThread
  public VrFragment_ViewBinding(VrFragment target, View source) {
    this.target = target;

    target.mVrPanoramaView = Utils.findRequiredViewAsType(source, R.id.vr_pic, "field 'mVrPanoramaView'", MonoscopicView.class);
    target.mVideoUi = Utils.findRequiredViewAsType(source, R.id.video_ui_view, "field 'mVideoUi'", VideoUiView.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.rl_fu, "field 'layoutRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VrFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVrPanoramaView = null;
    target.mVideoUi = null;
    target.layoutRoot = null;
  }
}
