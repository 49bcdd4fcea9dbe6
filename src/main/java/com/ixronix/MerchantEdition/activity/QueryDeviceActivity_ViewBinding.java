/*
 * Butter Knife view binding for QueryDeviceActivity. It finds the views in the given root, assigns
 * tvSize and etNumber, and sends clicks on tv_size, tv_submit and iv_scanner to the same onClick.
 * The views with listeners are kept so that unbind can detach the listeners and clear the fields.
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

public class QueryDeviceActivity_ViewBinding implements Unbinder {
  private QueryDeviceActivity target;

  /**
   * Held only so unbind can remove the click listener; the same holds for the two fields below.
   */
  private View viewTvSize;

  private View viewTvSubmit;

  private View viewIvScanner;

  @UiThread
  public QueryDeviceActivity_ViewBinding(QueryDeviceActivity target) {
    // With no root given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryDeviceActivity_ViewBinding(final QueryDeviceActivity target, View source) {
    this.target = target;

    View view;
    // tv_size is both a bound field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_size, "field 'tvSize' and method 'onClick'");
    target.tvSize = Utils.castView(view, R.id.tv_size, "field 'tvSize'", TextView.class);
    viewTvSize = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click on a bound view
    // is still pending within the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scanner, "method 'onClick'");
    viewIvScanner = view;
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
    QueryDeviceActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSize = null;
    target.etNumber = null;

    viewTvSize.setOnClickListener(null);
    viewTvSize = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewIvScanner.setOnClickListener(null);
    viewIvScanner = null;
  }
}
