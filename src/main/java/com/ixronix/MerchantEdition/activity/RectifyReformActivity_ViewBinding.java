/*
 * Butter Knife view binding for RectifyReformActivity. It assigns the five view fields from the
 * given root and sends clicks on tv_title, tv_submit and rl_video to the same onClick. The views
 * with listeners are kept so that unbind can detach them and then null every field.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class RectifyReformActivity_ViewBinding implements Unbinder {
  private RectifyReformActivity target;

  /**
   * Held only so unbind can remove the listener; the same holds for the two fields below.
   */
  private View viewTvTitle;

  private View viewTvSubmit;

  private View viewRlVideo;

  @UiThread
  public RectifyReformActivity_ViewBinding(RectifyReformActivity target) {
    // With no root given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RectifyReformActivity_ViewBinding(final RectifyReformActivity target, View source) {
    this.target = target;

    View view;
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_chek_time, "field 'tvCheckTime'", TextView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    // tv_title is both a field and a click target, so it is looked up once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click on a bound view
    // is still pending within the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View with no type check and no click handler.
    target.llMain = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video, "method 'onClick'");
    viewRlVideo = view;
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
    RectifyReformActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckTime = null;
    target.ivThumb = null;
    target.etDesc = null;
    target.tvTitle = null;
    target.llMain = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewRlVideo.setOnClickListener(null);
    viewRlVideo = null;
  }
}
