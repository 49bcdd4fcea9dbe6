/*
 * Assigns the views of EditSupplyActivity, looked up by ID, to its public fields, and routes
 * clicks on five views to its onClick; ButterKnife.bind(this) in initData creates it. Every lookup
 * is required, so a layout missing one of these IDs fails at bind time instead of leaving a null
 * field. The clickable views are kept in their own fields so unbind can detach their listeners.
 * unbind also nulls every bound field and the target, and can run only once.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.widget.SingleImageLayout;

public class EditSupplyActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bindings. It becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private EditSupplyActivity target;

  /**
   * Views whose click listeners this class sets, kept only so unbind can clear them.
   */
  private View areaClickView;
  private View startTimeClickView;
  private View endTimeClickView;
  private View foodEndClickView;
  private View addClickView;

  @UiThread
  public EditSupplyActivity_ViewBinding(EditSupplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSupplyActivity_ViewBinding(final EditSupplyActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // One lookup serves both the field and the click listener, and the description string names
    // both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    areaClickView = view;
    // DebouncingOnClickListener drops rapid repeated clicks and forwards the rest to the
    // activity's single onClick, which switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPlace = Utils.findRequiredViewAsType(source, R.id.et_place, "field 'etPlace'", EditText.class);
    target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.rbSingle = Utils.findRequiredViewAsType(source, R.id.rb_single, "field 'rbSingle'", RadioButton.class);
    target.rbCompany = Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'rbCompany'", RadioButton.class);
    target.rbOut = Utils.findRequiredViewAsType(source, R.id.rb_out, "field 'rbOut'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvLicenseStart' and method 'onClick'");
    target.tvLicenseStart = Utils.castView(view, R.id.tv_start_time, "field 'tvLicenseStart'", TextView.class);
    startTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvLicenseEnd' and method 'onClick'");
    target.tvLicenseEnd = Utils.castView(view, R.id.tv_end_time, "field 'tvLicenseEnd'", TextView.class);
    endTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_food_end, "field 'tvFoodEnd' and method 'onClick'");
    target.tvFoodEnd = Utils.castView(view, R.id.tv_food_end, "field 'tvFoodEnd'", TextView.class);
    foodEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etLicenseCode = Utils.findRequiredViewAsType(source, R.id.et_license_code, "field 'etLicenseCode'", EditText.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.single_image, "field 'ivImage'", SingleImageLayout.class);
    target.ivFood = Utils.findRequiredViewAsType(source, R.id.single_food, "field 'ivFood'", SingleImageLayout.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.tvStar1 = Utils.findRequiredViewAsType(source, R.id.tv_star1, "field 'tvStar1'", TextView.class);
    target.tvStar2 = Utils.findRequiredViewAsType(source, R.id.tv_star2, "field 'tvStar2'", TextView.class);
    target.tvStar3 = Utils.findRequiredViewAsType(source, R.id.tv_star3, "field 'tvStar3'", TextView.class);
    target.tvStar4 = Utils.findRequiredViewAsType(source, R.id.tv_star4, "field 'tvStar4'", TextView.class);
    target.tvStar5 = Utils.findRequiredViewAsType(source, R.id.tv_star5, "field 'tvStar5'", TextView.class);
    target.tvStar6 = Utils.findRequiredViewAsType(source, R.id.tv_star6, "field 'tvStar6'", TextView.class);
    target.tvStar7 = Utils.findRequiredViewAsType(source, R.id.tv_star7, "field 'tvStar7'", TextView.class);
    target.tvStar8 = Utils.findRequiredViewAsType(source, R.id.tv_star8, "field 'tvStar8'", TextView.class);
    target.tvStar9 = Utils.findRequiredViewAsType(source, R.id.tv_star9, "field 'tvStar9'", TextView.class);
    // tv_add has no field in the activity, only a click handler, so it is looked up without a
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    addClickView = view;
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
    EditSupplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etCode = null;
    target.tvArea = null;
    target.etPlace = null;
    target.etUser = null;
    target.etCard = null;
    target.etMobile = null;
    target.rbSingle = null;
    target.rbCompany = null;
    target.rbOut = null;
    target.tvLicenseStart = null;
    target.tvLicenseEnd = null;
    target.tvFoodEnd = null;
    target.etLicenseCode = null;
    target.ivImage = null;
    target.ivFood = null;
    target.tvStar = null;
    target.tvStar1 = null;
    target.tvStar2 = null;
    target.tvStar3 = null;
    target.tvStar4 = null;
    target.tvStar5 = null;
    target.tvStar6 = null;
    target.tvStar7 = null;
    target.tvStar8 = null;
    target.tvStar9 = null;

    // Removing the listeners drops the references to the activity that the anonymous listener
    // classes hold.
    areaClickView.setOnClickListener(null);
    areaClickView = null;
    startTimeClickView.setOnClickListener(null);
    startTimeClickView = null;
    endTimeClickView.setOnClickListener(null);
    endTimeClickView = null;
    foodEndClickView.setOnClickListener(null);
    foodEndClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
  }
}
