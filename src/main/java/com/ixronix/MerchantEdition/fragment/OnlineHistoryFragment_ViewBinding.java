/*
 * Connects OnlineHistoryFragment's layout views and the submit button's click to the fragment, and
 * undoes both on unbind. The submit view is kept so its listener can be removed later.
 */
package com.ixronix.MerchantEdition.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class OnlineHistoryFragment_ViewBinding implements Unbinder {
  private OnlineHistoryFragment target;

  /**
   * Kept only so unbind can detach the click listener that was set on it.
   */
  private View submitView;

  @UiThread
  public OnlineHistoryFragment_ViewBinding(final OnlineHistoryFragment target, View source) {
    this.target = target;

    View view;
    target.layoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.etIntro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'etIntro'", EditText.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    // The description string tells ButterKnife to name the onClick method in its error if
    // tv_submit is missing.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, which keeps a double tap from
    // starting two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineHistoryFragment target = this.target;
    // Clearing target first means a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutEmpty = null;
    target.llMain = null;
    target.etIntro = null;
    target.rvImage = null;
    target.llMenu = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
