/*
 * Connects EditSampleActivity to its layout. The constructor finds each view by id, stores it on
 * the activity, and sends clicks on the time, delete and complete views to the activity's onClick.
 * unbind clears those fields and listeners, and may run only once.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.widget.SingleImageLayout;

public class EditSampleActivity_ViewBinding implements Unbinder {
  private EditSampleActivity target;

  /**
   * Kept so unbind can remove the listeners. These are the same view objects the activity's fields
   * hold.
   */
  private View tvTime;

  private View tvDelete;

  private View tvComplete;

  /**
   * Searches the activity's whole window through its decor view, so the content view must be set
   * before this runs.
   */
  @UiThread
  public EditSampleActivity_ViewBinding(EditSampleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSampleActivity_ViewBinding(final EditSampleActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here, with the quoted description in the message. The custom
    // SingleImageLayout is found the same way and must really be that type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTime = view;
    // The debouncing listener suppresses quick repeated taps before forwarding to onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    tvComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSingleImageLayout = Utils.findRequiredViewAsType(source, R.id.single_image, "field 'mSingleImageLayout'", SingleImageLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSampleActivity target = this.target;
    // Reading and then clearing target is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvTime = null;
    target.tvDelete = null;
    target.tvComplete = null;
    target.mSingleImageLayout = null;

    // The listeners capture the activity, so they are removed before the references are dropped.
    tvTime.setOnClickListener(null);
    tvTime = null;
    tvDelete.setOnClickListener(null);
    tvDelete = null;
    tvComplete.setOnClickListener(null);
    tvComplete = null;
  }
}
