/*
 * Lets the user edit one product received from the launching screen and returns the edited object
 * as the activity result. initData reads the product from the "date" extra and fills the form. The
 * category, production date and warranty date are held in fields rather than read back from views;
 * the date pickers and the category menu update them, and the presenter opens that menu through
 * showCategoryPicker. saveGoods validates the form, writes every value into the same product
 * instance and finishes with result code 55.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.BooksInfoBean;
import com.ixronix.MerchantEdition.entry.CategoryBean;
import com.ixronix.MerchantEdition.entry.ProductBean;

import app.common.core.util.DateUtils;
import app.presenter2.EditGoodsPresenter;
import app.helper.AppUtils;
import app.helper.ToastUtils2;
import app.ui.dialog.ChooseMenuDialog;
import app.ui.dialog.DialogUtils;

import java.util.Date;
import java.util.List;

/**
 * 编辑商品
 */

public class EditGoodsActivity extends BasePActivity<EditGoodsActivity, EditGoodsPresenter> {
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_rule)
    public EditText etRule;
    @BindView(R.id.et_unit)
    public EditText etUnit;
    @BindView(R.id.tv_category)
    public TextView tvCategory;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_protect_time)
    public TextView tvProtectTime;
    @BindView(R.id.et_count)
    public EditText etCount;
    @BindView(R.id.iv_delete)
    public ImageView ivDelete;
    /**
     * Filled in by saveGoods and returned under the same "date" key it arrived with.
     */
    private ProductBean product;
    /**
     * Seeded from the product in initData so the user can save without picking a category again;
     * replaced whole when the menu returns a choice.
     */
    private CategoryBean category;
    /**
     * Both hold "yyyy-MM-dd" strings. An empty warrantyExpireDate means no warranty date, which
     * saveGoods accepts.
     */
    private String productTime, warrantyExpireDate;

    /**
     * The generated binding sends taps on all five ids here through a debouncing listener, and the
     * switch tells them apart by view id.
     */
    @OnClick({R.id.tv_complete, R.id.tv_category, R.id.tv_time, R.id.tv_protect_time, R.id.iv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_complete:
                saveGoods();
                break;
            case R.id.tv_category:
                // The presenter loads the categories and calls back showCategoryPicker with the
                // list.
                presenter.loadCategories(this);
                break;
            case R.id.tv_time:
                DialogUtils.createTimePickerWithRange(this, true, false, (date, view) -> {
                    onProductDatePicked(date, view);
                }).show();
                break;
            case R.id.tv_protect_time:
                DialogUtils.createTimePickerWithRange(this, true, false, (date, view) -> {
                    onWarrantyDatePicked(date, view);
                }).show();
                break;
            case R.id.iv_delete:
                // The warranty date is optional, so the cross clears it and hides itself;
                // saveGoods will then store an empty string for it.
                warrantyExpireDate = "";
                tvProtectTime.setText("");
                ivDelete.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Checks run in form order and stop at the first missing value with a toast, so each tap shows
     * one message. Inputs are trimmed, so a field holding only spaces counts as empty. The
     * warranty date is the only value not required.
     */
    private void saveGoods() {
        String code = etCode.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String rule = etRule.getText().toString().trim();
        String unit = etUnit.getText().toString().trim();
        String count = etCount.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils2.showToastMessage("请填写产品条码");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils2.showToastMessage("请填写产品名称");
            return;
        }
        if (TextUtils.isEmpty(rule)) {
            ToastUtils2.showToastMessage("请填写货品规格");
            return;
        }
        if (TextUtils.isEmpty(unit)) {
            ToastUtils2.showToastMessage("请填写货品单位");
            return;
        }
        if (category == null) {
            ToastUtils2.showToastMessage("请选择品类");
            return;
        }
        if (TextUtils.isEmpty(productTime)) {
            ToastUtils2.showToastMessage("请选择生产/收获日期");
            return;
        }
        if (TextUtils.isEmpty(count)) {
            ToastUtils2.showToastMessage("请输入交易数量");
            return;
        }
        // Every field is overwritten, including the optional warranty date, which may be empty.
        product.setProductCode(code);
        product.setProductName(name);
        product.setSpecs(rule);
        product.setUnit(unit);
        product.setCategoryId(category.getCategoryId());
        product.setCategoryName(category.getCategoryName());
        product.setProductTime(productTime);
        product.setWarrantyExpireDate(warrantyExpireDate);
        product.setTradingNumber(count);
        Intent intent = new Intent();
        intent.putExtra("date", product);
        // The caller must look for result code 55, not RESULT_OK, to pick up the product.
        setResult(55, intent);
        finish();
    }

    private void onWarrantyDatePicked(Date date, View v) {
        warrantyExpireDate = DateUtils.formatDate(date, "yyyy-MM-dd");
        tvProtectTime.setText(warrantyExpireDate);
        // The cross is shown only once a date exists, the same rule initData applies when it loads
        // the product.
        ivDelete.setVisibility(View.VISIBLE);
    }

    private void onProductDatePicked(Date date, View v) {
        productTime = DateUtils.formatDate(date, "yyyy-MM-dd");
        tvTime.setText(productTime);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_goods;
    }

    @Override
    public void initData() {
        // Binding must come before any use of the view fields below; until then they are null.
        ButterKnife.bind(this);
        initTitleBar("编辑");
        // Precondition: the launching intent must carry a ProductBean under "date". Without one,
        // the dereferences below throw.
        product = (ProductBean) getIntent().getSerializableExtra("date");
        etCode.setText(AppUtils.emptyIfBlank(product.getProductCode()));
        etName.setText(AppUtils.emptyIfBlank(product.getProductName()));
        etRule.setText(AppUtils.emptyIfBlank(product.getSpecs()));
        etUnit.setText(AppUtils.emptyIfBlank(product.getUnit()));
        tvCategory.setText(AppUtils.emptyIfBlank(product.getCategoryName()));
        tvTime.setText(AppUtils.emptyIfBlank(product.getProductTime()));
        tvProtectTime.setText(AppUtils.emptyIfBlank(product.getWarrantyExpireDate()));
        etCount.setText(String.valueOf(product.getTradingNumber()));
        // A category built from the product's own id and name lets validation pass without a new
        // pick. It also gives the picker the current id to mark.
        category = new CategoryBean();
        category.setCategoryId(product.getCategoryId());
        category.setCategoryName(product.getCategoryName());
        productTime = product.getProductTime();
        warrantyExpireDate = product.getWarrantyExpireDate();
        if (TextUtils.isEmpty(warrantyExpireDate)) {
            ivDelete.setVisibility(View.GONE);
        } else {
            ivDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initEvents() {

    }

    @Override
    public EditGoodsPresenter createPresenter() {
        return new EditGoodsPresenter();
    }

    public void onBooksInfoLoaded(BooksInfoBean info) {

    }

    public void showCategoryPicker(List<CategoryBean> list) {
        // The current category id is passed so the menu can mark the existing choice.
        ChooseMenuDialog dialog = new ChooseMenuDialog(this, list, category.getCategoryId(), "选择品类", false, false);
        dialog.setItemListener(this::onCategoryPicked);
        dialog.showDialog();
    }

    private void onCategoryPicked(Object o) {
        // The menu hands back an Object. Its items come from the CategoryBean list passed in
        // above, so the cast holds.
        category = (CategoryBean) o;
        tvCategory.setText(category.getCategoryName());
    }
}
