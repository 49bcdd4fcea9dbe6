/*
 * Ledger-entry form: the user fills in barcode, name, spec, unit and count, picks a category, a
 * production date and an optional expiry date, and submitBooks copies them into the AddBooksBean
 * that arrived with the intent before handing it to the presenter. initData must run first, since
 * it binds the views and loads that bean. Category choices go out through presenter.loadCategories
 * and come back through the public showCategoryPicker, whose dialog writes the chosen item into
 * the category field. finishOrReset reads the complete flag set by whichever button started the
 * submit, and either closes the page or clears the form for another entry.
 */
package com.ixronix.MerchantEdition.activity;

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
import com.ixronix.MerchantEdition.entry.AddBooksBean;
import com.ixronix.MerchantEdition.entry.CategoryBean;
import com.ixronix.MerchantEdition.entry.ChildEvent;

import app.helper.ToastUtils2;
import app.presenter2.EnterBooksPresenter;
import app.ui.dialog.ChooseMenuDialog;
import app.ui.dialog.DialogUtils;
import com.blankj.utilcode.util.TimeUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.Date;
import java.util.List;

/**
 * 台账录入
 */
public class EnterBooksActivity extends BasePActivity<EnterBooksActivity, EnterBooksPresenter> {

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
    /**
     * Clear button for the optional expiry date; it becomes visible only after an expiry date is
     * picked and hides itself when tapped.
     */
    @BindView(R.id.iv_delete)
    public ImageView ivDelete;

    @Override
    public EnterBooksPresenter createPresenter() {
        return new EnterBooksPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enter_books;
    }

    @Override
    public void initEvents() {

    }

    /**
     * Null until a pick is made and again after resetForm; submitBooks refuses to send while it is
     * null.
     */
    private CategoryBean category;//选择的品类
    /**
     * Required; holds the picked date as yyyy-MM-dd text.
     */
    private String productionDate;//生产日期
    /**
     * Optional; submitBooks copies it into the bean unchecked, so it may be null (never picked) or
     * empty (cleared).
     */
    private String warrantyExpireDate;//保质期
    /**
     * Set by tv_complete (true) or tv_submit (false) just before submitBooks, then read by
     * finishOrReset.
     */
    private boolean complete;//提交后是否关闭页面
    /**
     * One instance serves every submission on this page; each submit overwrites all eight fields
     * it sets.
     */
    private AddBooksBean addBooksBean; //台账信息

    @Override
    public void initData() {
        // Binding has to come first, because every view field stays null until it runs.
        ButterKnife.bind(this);
        initTitleBar("新增");
        // The ledger bean travels under the intent key "date".
        addBooksBean = (AddBooksBean) getIntent().getSerializableExtra("date");


    }


    /**
     * A single handler serves six views, telling them apart by view id.
     */
    @OnClick(value = {R.id.tv_submit, R.id.tv_complete, R.id.tv_category, R.id.tv_time, R.id.tv_protect_time, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_category://品类
                // Only starts the category fetch; the list is shown later through
                // showCategoryPicker.
                presenter.loadCategories(this);
                break;
            case R.id.tv_time://生产日期
                // Both date pickers use the same range flags; the lambda adapts the picker
                // callback to the matching handler.
                DialogUtils.createTimePickerWithRange(this, true, false,
                        (date, v) -> onTimeSelected(date, v)).show();
                break;
            case R.id.tv_protect_time://保质期
                DialogUtils.createTimePickerWithRange(this, true, false,
                        (date, v) -> onProtectTimeSelected(date, v)).show();
                break;
            case R.id.iv_delete:
                // Resets the stored value as well as the label, so the next submit sends an empty
                // expiry date rather than the old one.
                warrantyExpireDate = "";
                tvProtectTime.setText("");
                ivDelete.setVisibility(View.GONE);
                break;
            case R.id.tv_complete:
                // Both buttons run the same submit and differ only in this flag.
                complete = true;
                submitBooks();
                break;
            case R.id.tv_submit:
                complete = false;
                submitBooks();
                break;

        }
    }

    /**
     * 品类选择回调
     *
     * @param o (CategoryBean)
     */
    private void onCategorySelected(Object o) {
        // The dialog hands back an Object; the cast holds because showCategoryPicker builds the
        // dialog from a List<CategoryBean>.
        category = (CategoryBean) o;
        tvCategory.setText(category.getCategoryName());
    }

    private void onTimeSelected(Date date, View v) {
        // Stores the same formatted text that is displayed, so the submitted value matches what
        // the user sees.
        productionDate = TimeUtils.date2String(date, "yyyy-MM-dd");
        tvTime.setText(productionDate);
    }

    private void onProtectTimeSelected(Date date, View v) {
        warrantyExpireDate = TimeUtils.date2String(date, "yyyy-MM-dd");
        tvProtectTime.setText(warrantyExpireDate);
        ivDelete.setVisibility(View.VISIBLE);
    }

    /**
     * 提交台帐信息
     */
    private void submitBooks() {
        String code = etCode.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String rule = etRule.getText().toString().trim();
        String unit = etUnit.getText().toString().trim();
        String count = etCount.getText().toString().trim();

        // Checks run in form order and stop at the first gap, so one tap shows at most one toast;
        // the expiry date is the only value left unchecked.
        if (TextUtils.isEmpty(code)) {
            ToastUtils2.show("请填写产品条码");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils2.show("请填写产品名称");
            return;
        }
        if (TextUtils.isEmpty(rule)) {
            ToastUtils2.show("请填写货品规格");
            return;
        }
        if (TextUtils.isEmpty(unit)) {
            ToastUtils2.show("请填写货品单位");
            return;
        }
        if (category == null) {
            ToastUtils2.show("请选择品类");
            return;
        }

        // isEmpty covers both null (never picked) and the empty text left by resetForm.
        if (TextUtils.isEmpty(productionDate)) {
            ToastUtils2.show("请选择生产/收获日期");
            return;
        }

        // The count is only checked for presence and is sent as trimmed text, not parsed as a
        // number.
        if (TextUtils.isEmpty(count)) {
            ToastUtils2.show("请输入交易数量");
            return;
        }

        addBooksBean.setProductCode(code);
        addBooksBean.setProductName(name);
        addBooksBean.setSpecs(rule);
        addBooksBean.setUnit(unit);
        addBooksBean.setCategoryId(category.getCategoryId());
        addBooksBean.setProductTime(productionDate);
        addBooksBean.setWarrantyExpireDate(warrantyExpireDate);
        addBooksBean.setTradingNumber(count);

        // The activity is passed along with the bean, which gives the presenter access to public
        // methods such as finishOrReset.
        presenter.submitPurchaseOrder(this, addBooksBean);
    }

    /**
     * 重置表单或关闭页面
     */
    public void finishOrReset() {
        // With complete set, an add-success ChildEvent is posted on the default EventBus before
        // the page closes; otherwise the page stays open for another entry.
        if (complete) {
            EventBus.getDefault().post(new ChildEvent(ChildEvent.JUMP_ADD_SUCCESS, 0, null));
            finish();
        } else {
            resetForm();
        }
    }

    /**
     * 重置台帐表单
     */
    public void resetForm() {
        // Clears the inputs and the category and date state, so every required check fails again
        // until the form is refilled; addBooksBean is kept and overwritten on the next submit.
        etCode.setText("");
        etName.setText("");
        etRule.setText("");
        etUnit.setText("");
        category = null;
        tvCategory.setText("");
        productionDate = "";
        warrantyExpireDate = "";
        tvProtectTime.setText("");
        tvTime.setText("");
        etCount.setText("");
    }

    /**
     * 品类选择器
     */
    public void showCategoryPicker(List<CategoryBean> list) {
        // The current category id is passed so the dialog can show the existing choice, or empty
        // text when none has been picked.
        ChooseMenuDialog dialog = new ChooseMenuDialog(this, list,
                category == null ? "" : category.getCategoryId(), "选择品类", false, false);
        dialog.setItemListener(o -> onCategorySelected(o));
        dialog.showDialog();
    }

}
