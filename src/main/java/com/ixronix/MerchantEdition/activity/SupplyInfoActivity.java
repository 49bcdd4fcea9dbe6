/*
 * Shows one supplier's details and licence images and lets the user audit, delete or edit it.
 * initData reads readOnly and supplierId from the intent; each onResume then calls initEvents,
 * which loads either the user's own supplier (readOnly) or the supplier with that id. The
 * presenter's result reaches showSupplyInfo, which fills the views, replaces supplierId with the
 * loaded id and picks the visible buttons from readOnly and the audit status. reload re-runs the
 * load, and onDeleteSuccess shows a toast and closes the screen.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.SupplyBean;

import app.presenter2.SupplyInfoPresenter;
import app.helper.BigImageViewer;
import app.helper.ImageLoader2;
import app.helper.ToastUtils2;
import app.helper.AppUtils;
import app.ui.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 供货方详情
 */

public class SupplyInfoActivity extends BasePActivity<SupplyInfoActivity, SupplyInfoPresenter> {
    /**
     * Starts from the "date" extra and is overwritten by each loaded result, so in readOnly mode,
     * where no id is passed, delete and edit use the loaded supplier's id.
     */
    private String supplierId;
    /**
     * Read from the "boolean" extra, false when absent; true loads the user's own supplier and
     * hides check and delete.
     */
    private boolean readOnly;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_support)
    public TextView tvSupport;
    @BindView(R.id.tv_code)
    public TextView tvCode;
    @BindView(R.id.tv_area)
    public TextView tvArea;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_user)
    public TextView tvUser;
    @BindView(R.id.tv_id_card)
    public TextView tvIdCard;
    @BindView(R.id.tv_license_time)
    public TextView tvLicenseTime;
    @BindView(R.id.iv_license)
    public ImageView ivLicense;
    @BindView(R.id.iv_food_license)
    public ImageView ivFoodLicense;
    @BindView(R.id.tv_food_time)
    public TextView tvFoodTime;
    @BindView(R.id.tv_license_code)
    public TextView tvLicenseCode;
    @BindView(R.id.tv_check)
    public TextView tvCheck;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.tv_state)
    public TextView tvState;
    @BindView(R.id.tv_reason)
    public TextView tvReason;

    /**
     * Same rule as the list screen: empty input sends flag "1" with no message, any text is sent
     * with flag "0"; no row position is involved here.
     */
    private void submitCheck(String input) {
        if (TextUtils.isEmpty(input)) {

            presenter.updateSupplierStatus(this, supplierId, "", "1");
        } else {

            presenter.updateSupplierStatus(this, supplierId, input, "0");
        }
    }

    private void openBusinessLicense(SupplyBean supplyInfo, View view) {
        BigImageViewer.showBigImage(this, supplyInfo.getBusinessLicenseUrl());
    }

    private void openBusinessPermit(SupplyBean supplyInfo, View view) {
        BigImageViewer.showBigImage(this, supplyInfo.getBusinessPermitUrl());
    }


    /**
     * Re-runs the load for the current mode.
     */
    public void reload() {
        initEvents();
    }

    public void showSupplyInfo(SupplyBean result) {
        // Taken from the result so later actions apply to the supplier shown, not just the intent
        // value.
        supplierId = result.getSupplierId();
        tvName.setText(AppUtils.emptyIfBlank(result.getSupplierName()));
        tvSupport.setText("供货方类型：" + AppUtils.emptyIfBlank(result.getSupplierTypeName()));
        tvCode.setText("统一社会信用代码：" + AppUtils.emptyIfBlank(result.getSocialCreditCode()));
        String province = AppUtils.emptyIfBlank(result.getProvinceName());
        String city = AppUtils.emptyIfBlank(result.getCityName());
        String county = AppUtils.emptyIfBlank(result.getCountyName());
        // Example: province A, city B and county C show as "行政区划：A/B/C".
        tvArea.setText("行政区划：" + province + "/" + city + "/" + county);
        tvAddress.setText("经营场所：" + AppUtils.emptyIfBlank(result.getBusinessPlace()));
        String name = AppUtils.emptyIfBlank(result.getLinkPerson());
        String phone = AppUtils.emptyIfBlank(result.getLinkPhone());
        // Name and phone share one line, separated by three spaces.
        tvUser.setText("负责人：" + name + "   " + phone);
        tvIdCard.setText("法人身份证号：" + AppUtils.emptyIfBlank(result.getLegalIdentityCard()));
        tvLicenseTime.setText("营业执照：" + AppUtils.emptyIfBlank(result.getBusinessLicenseStartTime()) + "至" + AppUtils.emptyIfBlank(result.getBusinessLicenseEndTime()));
        ImageLoader2.loadCenterCropImage(this, result.getBusinessLicenseUrl(), ivLicense);
        // Each listener captures this result, so a tap opens the URL from the most recent load.
        ivLicense.setOnClickListener(view -> openBusinessLicense(result, view));
        ImageLoader2.loadCenterCropImage(this, result.getBusinessPermitUrl(), ivFoodLicense);
        ivFoodLicense.setOnClickListener(view -> openBusinessPermit(result, view));
        tvFoodTime.setText("食品经营许可证：" + AppUtils.emptyIfBlank(result.getBusinessPermitEndTime()));
        tvLicenseCode.setText("许可证号码：" + AppUtils.emptyIfBlank(result.getBusinessPermitNo()));
        // TextUtils.isEmpty treats null and "" alike, so the reason line appears only when a
        // message exists.
        if (TextUtils.isEmpty(result.getAuditMessage())) {
            tvReason.setVisibility(View.GONE);
        } else {
            tvReason.setVisibility(View.VISIBLE);
            tvReason.setText("回退说明：" + result.getAuditMessage());
        }
        // In readOnly mode neither check nor delete is offered; otherwise delete always shows and
        // check shows only for a status other than 0 or 2, such as 1.
        if (readOnly) {
            tvCheck.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
        } else {
            if (result.getAuditStatus() == 0 || result.getAuditStatus() == 2) {
                tvCheck.setVisibility(View.GONE);
            } else {
                tvCheck.setVisibility(View.VISIBLE);

            }
            tvDelete.setVisibility(View.VISIBLE);
        }
        // Status 0 is grey 未完成 and 1 is orange 待审核; any other value, not only 2, falls through to
        // green 已审核.
        if (result.getAuditStatus() == 0) {
            tvState.setText("未完成");
            tvState.setTextColor(ContextCompat.getColor(this, R.color.text_color_999));
            tvState.setBackgroundResource(R.drawable.shape_grey_solid_12);
        } else if (result.getAuditStatus() == 1) {
            tvState.setText("待审核");
            tvState.setTextColor(ContextCompat.getColor(this, R.color.orange));
            tvState.setBackgroundResource(R.drawable.shape_orange_12);

        } else {
            tvState.setText("已审核");
            tvState.setTextColor(ContextCompat.getColor(this, R.color.green));
            tvState.setBackgroundResource(R.drawable.shape_green_12);
        }

    }

    @OnClick({R.id.tv_check, R.id.tv_delete, R.id.tv_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_check:
                DialogUtils.createCheckDialog(this, input ->
                        submitCheck(input));
                break;
            // Sends the delete for the current supplierId at once, without a confirm dialog;
            // onDeleteSuccess then closes the screen.
            case R.id.tv_delete:
                List<String> list = new ArrayList<>();
                list.add(supplierId);
                presenter.deleteSuppliers(this, list);

                break;
            case R.id.tv_edit:
                Intent i = new Intent(this, EditSupplyActivity.class);
                i.putExtra("date", supplierId);
                i.putExtra("boolean", true);
                // "boolean" is always true here, while the current readOnly is passed on under
                // "type".
                i.putExtra("type", readOnly);
                // Started without a request code; changes still show here because onResume reloads
                // on return.
                startActivity(i);
                break;
        }
    }

    /**
     * Reloading on every resume keeps the screen current after coming back from the edit screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        initEvents();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_supply_info;
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("供货方详情");
        // initEvents branches on readOnly and uses supplierId, so both must be read here before it
        // runs.
        readOnly = getIntent().getBooleanExtra("boolean", false);
        supplierId = getIntent().getStringExtra("date");
    }

    @Override
    public void initEvents() {
        if (readOnly) {
            presenter.loadUserSuppliers(this);
        } else {
            presenter.loadSupplier(this, supplierId);
        }
    }

    @Override
    public SupplyInfoPresenter createPresenter() {
        return new SupplyInfoPresenter();
    }

    public void onDeleteSuccess() {
        ToastUtils2.showToastMessage("删除成功");
        // Closes the screen right after the toast.
        finish();
    }
}
