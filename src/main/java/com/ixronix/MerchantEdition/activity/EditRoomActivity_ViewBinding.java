/*
 * Connects EditRoomActivity to the views of its layout and later disconnects them. The
 * two-argument constructor looks up each view by id, stores it in the activity's fields, and sends
 * clicks on the clickable views to the activity's single onClick method. unbind reverses all of
 * this. Views that only carry a click handler are held in this object's own fields, because the
 * activity has no reference to them that unbind could use to remove their listeners. Construction
 * needs the activity's layout to be in place, and unbind may run only once.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class EditRoomActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private EditRoomActivity target;

  /**
   * Click-handled views are kept here only so unbind can remove their listeners. Where the
   * activity also has a field for one, both refer to the same view object.
   */
  private View tvFirst;

  private View tvSecond;

  private View ivAdd;

  private View ivAddTime;

  private View ivFirstDelete;

  private View ivSecondDelete;

  /**
   * From here on the views are only click targets. The activity has no field for them, so these
   * references are the only way unbind can reach them.
   */
  private View ivDelete;

  private View llAddress;

  private View llArea;

  private View llRoomType;

  private View ivAddPersonal;

  /**
   * Binds against the whole window through the decor view, so every id is searched in the
   * activity's full view tree. The window content must already be set, or the required lookups
   * fail.
   */
  @UiThread
  public EditRoomActivity_ViewBinding(EditRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required and throws when its id is absent, with the quoted description in the
   * error message. A layout missing any of these ids therefore fails here rather than leaving a
   * null field to fail later.
   */
  @UiThread
  public EditRoomActivity_ViewBinding(final EditRoomActivity target, View source) {
    this.target = target;

    View view;
    // A clickable field takes two steps. The view is found as a plain View for the listener and
    // the stored reference, then cast to the declared widget type for the activity field, so a
    // wrong widget type in the layout fails at the cast.
    view = Utils.findRequiredView(source, R.id.tv_first, "field 'tvFirst' and method 'onClick'");
    target.tvFirst = Utils.castView(view, R.id.tv_first, "field 'tvFirst'", TextView.class);
    tvFirst = view;
    // Every listener forwards to the same target.onClick, which must tell the sources apart by the
    // view it receives. The debouncing wrapper suppresses repeated clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second, "field 'tvSecond' and method 'onClick'");
    target.tvSecond = Utils.castView(view, R.id.tv_second, "field 'tvSecond'", TextView.class);
    tvSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display and input views need no listener, so each is found and cast in one call.
    target.tvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type, "field 'tvRoomType'", TextView.class);
    target.etRoomName = Utils.findRequiredViewAsType(source, R.id.et_room_name, "field 'etRoomName'", EditText.class);
    target.etRoomMobile = Utils.findRequiredViewAsType(source, R.id.et_room_mobile, "field 'etRoomMobile'", EditText.class);
    target.etLegalName = Utils.findRequiredViewAsType(source, R.id.et_legal_name, "field 'etLegalName'", EditText.class);
    target.etLegalMobile = Utils.findRequiredViewAsType(source, R.id.et_legal_mobile, "field 'etLegalMobile'", EditText.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_time, "field 'ivAddTime' and method 'onClick'");
    target.ivAddTime = Utils.castView(view, R.id.iv_add_time, "field 'ivAddTime'", ImageView.class);
    ivAddTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llAddTime = Utils.findRequiredViewAsType(source, R.id.ll_add_time, "field 'llAddTime'", LinearLayout.class);
    target.llSecond = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'llSecond'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_first_delete, "field 'ivFirstDelete' and method 'onClick'");
    target.ivFirstDelete = Utils.castView(view, R.id.iv_first_delete, "field 'ivFirstDelete'", ImageView.class);
    ivFirstDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_second_delete, "field 'ivSecondDelete' and method 'onClick'");
    target.ivSecondDelete = Utils.castView(view, R.id.iv_second_delete, "field 'ivSecondDelete'", ImageView.class);
    ivSecondDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Only a click handler is wanted for this view, so it is found but never cast or stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    ivDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    llAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area, "method 'onClick'");
    llArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_room_type, "method 'onClick'");
    llRoomType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_personal, "method 'onClick'");
    ivAddPersonal = view;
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
    // Copies target before clearing the field so the activity's fields can still be nulled below.
    // Clearing the field is what makes a second unbind throw.
    EditRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references so it no longer holds these views after unbinding.
    target.tvFirst = null;
    target.tvSecond = null;
    target.tvRoomType = null;
    target.etRoomName = null;
    target.etRoomMobile = null;
    target.etLegalName = null;
    target.etLegalMobile = null;
    target.tvArea = null;
    target.tvAddress = null;
    target.llPic = null;
    target.ivPic = null;
    target.ivAdd = null;
    target.ivAddTime = null;
    target.llAddTime = null;
    target.llSecond = null;
    target.ivFirstDelete = null;
    target.ivSecondDelete = null;
    target.mNestedScrollView = null;
    target.mRecyclerView = null;

    // Each listener is removed before its reference is cleared. The anonymous listeners capture
    // the activity, so leaving them attached would keep it reachable from the views.
    tvFirst.setOnClickListener(null);
    tvFirst = null;
    tvSecond.setOnClickListener(null);
    tvSecond = null;
    ivAdd.setOnClickListener(null);
    ivAdd = null;
    ivAddTime.setOnClickListener(null);
    ivAddTime = null;
    ivFirstDelete.setOnClickListener(null);
    ivFirstDelete = null;
    ivSecondDelete.setOnClickListener(null);
    ivSecondDelete = null;
    ivDelete.setOnClickListener(null);
    ivDelete = null;
    llAddress.setOnClickListener(null);
    llAddress = null;
    llArea.setOnClickListener(null);
    llArea = null;
    llRoomType.setOnClickListener(null);
    llRoomType = null;
    ivAddPersonal.setOnClickListener(null);
    ivAddPersonal = null;
  }
}
