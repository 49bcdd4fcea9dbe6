/*
 * Connects the edit screen's fields to views found under a root view and routes clicks on the
 * select and complete views to the activity's onClick, which switches on the view id. The two view
 * references are kept only so unbind can detach both listeners; unbind also nulls the fields and
 * may be called once.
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

public class EditOutBooksActivity_ViewBinding implements Unbinder {
  private EditOutBooksActivity target;

  private View selectView;

  private View completeView;

  @UiThread
  public EditOutBooksActivity_ViewBinding(EditOutBooksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditOutBooksActivity_ViewBinding(final EditOutBooksActivity target, View source) {
    this.target = target;

    View view;
    // tv_select is both a field and a click target, so it is found once, cast to TextView for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onClick'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    selectView = view;
    // The debouncing listener drops repeat clicks in quick succession, so a double tap does not
    // open two selection screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.mSingleImageLayout = Utils.findRequiredViewAsType(source, R.id.single_image, "field 'mSingleImageLayout'", SingleImageLayout.class);
    // tv_complete has only a click handler and no field, so it is not cast.
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
    completeView = view;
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
    EditOutBooksActivity target = this.target;
    // A second call throws here instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelect = null;
    target.etCount = null;
    target.etPrice = null;
    target.mSingleImageLayout = null;

    selectView.setOnClickListener(null);
    selectView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
