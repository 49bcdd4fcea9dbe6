/*
 * Looks up the views of a BooksInfoActivity by resource id, assigns them to its fields, and sends
 * clicks on three of those views to the activity's onClick. Construction does all the lookups and
 * listener setup. unbind reverses it: it clears the activity's fields and detaches every listener.
 * The private view fields exist only so unbind can reach the clickable views again. unbind may run
 * only once, because it clears target first and a second call finds it null and throws.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class BooksInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is what marks the bindings as
   * already cleared.
   */
  private BooksInfoActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners after the
   * activity's own fields have been cleared.
   */
  private View ivDeleteView;

  private View tvScannerView;

  private View tvAddView;

  @UiThread
  public BooksInfoActivity_ViewBinding(BooksInfoActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's full view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BooksInfoActivity_ViewBinding(final BooksInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error quoting the description string if the id is missing
    // or the view has the wrong type, so a layout change shows up at bind time rather than as a
    // later null.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvDevelop = Utils.findRequiredViewAsType(source, R.id.tv_develop, "field 'tvDevelop'", TextView.class);
    target.tvSupport = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tvSupport'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvGg = Utils.findRequiredViewAsType(source, R.id.tv_gg, "field 'tvGg'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvSingle = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'tvSingle'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvTradeTime = Utils.findRequiredViewAsType(source, R.id.tv_trade_time, "field 'tvTradeTime'", TextView.class);
    target.tvInName = Utils.findRequiredViewAsType(source, R.id.tv_in_name, "field 'tvInName'", TextView.class);
    target.ivBarCde = Utils.findRequiredViewAsType(source, R.id.iv_bar_code, "field 'ivBarCde'", ImageView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.recyclerReport = Utils.findRequiredViewAsType(source, R.id.recycler_report, "field 'recyclerReport'", RecyclerView.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    // This view serves both as a field and as a click source, so it is found once, then cast for
    // the field and kept untyped for the listener; the description names both uses so a failure
    // points at each.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    // The debouncing listener suppresses rapid repeated clicks, so one tap reaches onClick once;
    // onClick receives the view and tells the three sources apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scanner, "field 'tvScanner' and method 'onClick'");
    target.tvScanner = Utils.castView(view, R.id.tv_scanner, "field 'tvScanner'", TextView.class);
    tvScannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // tv_add has no field on the activity; it is looked up only to attach the click listener, so
    // only the untyped reference is kept.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    tvAddView = view;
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
    BooksInfoActivity target = this.target;
    // Reading and then nulling target makes this the single-use guard: a second unbind throws
    // instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released while the activity object may still be
    // alive.
    target.tvName = null;
    target.tvCategory = null;
    target.tvDevelop = null;
    target.tvSupport = null;
    target.tvDate = null;
    target.tvGg = null;
    target.tvCount = null;
    target.tvSingle = null;
    target.tvSale = null;
    target.tvTradeTime = null;
    target.tvInName = null;
    target.ivBarCde = null;
    target.ivQrCode = null;
    target.ivImage = null;
    target.recyclerReport = null;
    target.llImage = null;
    target.tvNo = null;
    target.ivDelete = null;
    target.tvScanner = null;
    target.tvTotal = null;

    // Each listener captured the final target, so leaving it attached would keep the activity
    // reachable from its own views.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvScannerView.setOnClickListener(null);
    tvScannerView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
