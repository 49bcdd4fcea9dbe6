/*
 * Binds sixteen of JoinShopActivity's view fields from a root view and attaches debouncing click
 * listeners to ten views. Every listener forwards to the activity's single onClick, which
 * therefore has to tell the clicks apart by view id. The constructor must run before any of those
 * fields are read. unbind nulls every field, detaches every listener and may run only once.
 * Required lookups throw when a view id is missing from the layout, so the layout and these ids
 * must stay in step.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.EditText;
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

public class JoinShopActivity_ViewBinding implements Unbinder {
  private JoinShopActivity target;

  /**
   * Each of these ten fields holds a clickable view so that unbind can remove its listener. Four
   * of them (ll_address, iv_delete, iv_first_delete, iv_second_delete) have no matching activity
   * field and are reachable only from here.
   */
  private View ivAddView;

  private View ivAddTimeView;

  private View tvFirstView;

  private View tvRoomTypeView;

  private View tvAreaView;

  private View tvSecondView;

  private View llAddressView;

  private View ivDeleteView;

  private View ivFirstDeleteView;

  private View ivSecondDeleteView;

  @UiThread
  public JoinShopActivity_ViewBinding(JoinShopActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinShopActivity_ViewBinding(final JoinShopActivity target, View source) {
    this.target = target;

    View view;
    target.etRoomName = Utils.findRequiredViewAsType(source, R.id.et_room_name, "field 'etRoomName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    // A view that is both a field and a click target is looked up once. It is cast for the field,
    // remembered for unbind and given a listener, so the field and the listener refer to the same
    // instance.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    // Every listener below has this same body, so adding a click target also needs a view id that
    // the activity's onClick recognises.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_time, "field 'ivAddTime' and method 'onClick'");
    target.ivAddTime = Utils.castView(view, R.id.iv_add_time, "field 'ivAddTime'", ImageView.class);
    ivAddTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAddTime = Utils.findRequiredViewAsType(source, R.id.ll_add_time, "field 'llAddTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_first, "field 'tvFirst' and method 'onClick'");
    target.tvFirst = Utils.castView(view, R.id.tv_first, "field 'tvFirst'", TextView.class);
    tvFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSecond = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'llSecond'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_room_type, "field 'tvRoomType' and method 'onClick'");
    target.tvRoomType = Utils.castView(view, R.id.tv_room_type, "field 'tvRoomType'", TextView.class);
    tvRoomTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_second, "field 'tvSecond' and method 'onClick'");
    target.tvSecond = Utils.castView(view, R.id.tv_second, "field 'tvSecond'", TextView.class);
    tvSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvEnvironment = Utils.findRequiredViewAsType(source, R.id.rv_environment, "field 'rvEnvironment'", RecyclerView.class);
    target.rvHygiene = Utils.findRequiredViewAsType(source, R.id.rv_hygiene, "field 'rvHygiene'", RecyclerView.class);
    // The field name and the layout id differ here: rvLicense is looked up as recycler_license, so
    // renaming either side breaks the lookup.
    target.rvLicense = Utils.findRequiredViewAsType(source, R.id.recycler_license, "field 'rvLicense'", RecyclerView.class);
    // These are listener-only views: the description names just the method, and the view is kept
    // only so that unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_first_delete, "method 'onClick'");
    ivFirstDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_second_delete, "method 'onClick'");
    ivSecondDeleteView = view;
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
    JoinShopActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of touching fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once the bindings end.
    target.etRoomName = null;
    target.etMobile = null;
    target.ivAdd = null;
    target.llPic = null;
    target.ivAddTime = null;
    target.llAddTime = null;
    target.tvFirst = null;
    target.llSecond = null;
    target.tvRoomType = null;
    target.tvArea = null;
    target.ivPic = null;
    target.tvAddress = null;
    target.tvSecond = null;
    target.rvEnvironment = null;
    target.rvHygiene = null;
    target.rvLicense = null;

    // Detaching each listener removes the anonymous listener that captures the activity, so the
    // views no longer reach it; each remembered view is then dropped.
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivAddTimeView.setOnClickListener(null);
    ivAddTimeView = null;
    tvFirstView.setOnClickListener(null);
    tvFirstView = null;
    tvRoomTypeView.setOnClickListener(null);
    tvRoomTypeView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvSecondView.setOnClickListener(null);
    tvSecondView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivFirstDeleteView.setOnClickListener(null);
    ivFirstDeleteView = null;
    ivSecondDeleteView.setOnClickListener(null);
    ivSecondDeleteView = null;
  }
}
