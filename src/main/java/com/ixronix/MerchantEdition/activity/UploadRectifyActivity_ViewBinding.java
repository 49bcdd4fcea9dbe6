/*
 * Binds UploadRectifyActivity's description field and image grid, and routes taps on the commit
 * view to the activity's onClick. unbind clears the fields and the click listener, and throws if
 * it is called a second time.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class UploadRectifyActivity_ViewBinding implements Unbinder {
  private UploadRectifyActivity target;

  private View commitView;

  @UiThread
  public UploadRectifyActivity_ViewBinding(UploadRectifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadRectifyActivity_ViewBinding(final UploadRectifyActivity target, View source) {
    this.target = target;

    target.etOpinion = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'etOpinion'", EditText.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    View view;
    // The commit view is required: a layout without tv_commit makes binding throw, and the message
    // names the onClick method.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    commitView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current click has been
    // handled, so a quick double tap reaches onClick once.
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
    UploadRectifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOpinion = null;
    target.rvImage = null;

    // commitView is kept only so that its listener, which captures the activity, can be removed
    // here.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
