/*
 * Connects EditGoodsActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id, casts it and stores it in the activity's public
 * fields. For each of the five clickable ids it also keeps the view and installs a listener that
 * forwards to onClick. unbind reverses this: it nulls the activity fields and detaches the
 * listeners, so the binding no longer reaches the activity's views.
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

public class EditGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A null here marks the bindings as already cleared.
   */
  private EditGoodsActivity target;

  /**
   * Kept only so unbind can remove their listeners.
   */
  private View viewCategory;

  private View viewDelete;

  private View viewProtectTime;

  private View viewTime;

  private View viewComplete;

  @UiThread
  public EditGoodsActivity_ViewBinding(EditGoodsActivity target) {
    // Activity form: search the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditGoodsActivity_ViewBinding(final EditGoodsActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired variants throw IllegalStateException naming the field when an id is missing
    // or has the wrong type, so a mismatched layout fails here at binding time.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etRule = Utils.findRequiredViewAsType(source, R.id.et_rule, "field 'etRule'", EditText.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'tvCategory' and method 'onClick'");
    target.tvCategory = Utils.castView(view, R.id.tv_category, "field 'tvCategory'", TextView.class);
    viewCategory = view;
    // Every listener forwards to the same onClick, which switches on the view id. The debouncing
    // base ignores a further tap until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protect_time, "field 'tvProtectTime' and method 'onClick'");
    target.tvProtectTime = Utils.castView(view, R.id.tv_protect_time, "field 'tvProtectTime'", TextView.class);
    viewProtectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a listener is bound here. The activity has no field for the complete button, so
    // viewComplete is the binding's only reference to it.
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
    viewComplete = view;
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
    EditGoodsActivity target = this.target;
    // A second call throws, so the binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.etName = null;
    target.etRule = null;
    target.etUnit = null;
    target.tvCategory = null;
    target.tvTime = null;
    target.tvProtectTime = null;
    target.etCount = null;
    target.ivDelete = null;

    // Each listener holds the activity through its captured target, so clearing them drops that
    // reference.
    viewCategory.setOnClickListener(null);
    viewCategory = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewProtectTime.setOnClickListener(null);
    viewProtectTime = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
  }
}
