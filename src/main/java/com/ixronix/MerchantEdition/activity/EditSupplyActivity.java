/*
 * Lets the user add a new supplier or edit an existing one, gathering text fields, a supplier type
 * from three radio buttons, a region, three dates and two license images, and sending them through
 * EditSupplyPresenter. Two intent extras pick add or edit mode and whether the stricter company
 * checks apply. In edit mode the presenter is asked to load the supplier, and fillData copies a
 * SupplyBean into the form. Images sit in imageUrls under key 1 (business license) and key 2 (food
 * permit). Submitting validates the form, uploads each local image through the presenter and
 * counts finished images in uploadedCount. The add or update request goes out only once every
 * entry holds a remote URL.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.AddressEntity;
import com.ixronix.MerchantEdition.entry.SupplyBean;
import com.ixronix.MerchantEdition.widget.SingleImageLayout;

import com.blankj.utilcode.util.TimeUtils;
import app.presenter2.EditSupplyPresenter;
import app.helper.PicturePicker;
import app.helper.ToastUtils2;
import app.helper.AppUtils;
import com.ixronix.MerchantEdition.widget.AddressPickerDialog;
import app.ui.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The public methods showAddressList, onSubmitSuccess, fillData, onImageUploaded and
 * resetUploadedCount are not called from within this class; other code uses them as entry points.
 */
public class EditSupplyActivity extends BasePActivity<EditSupplyActivity, EditSupplyPresenter> {

    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.et_place)
    public EditText etPlace;
    @BindView(R.id.et_user)
    public EditText etUser;
    @BindView(R.id.et_mobile)
    public EditText etMobile;
    @BindView(R.id.et_card)
    public EditText etCard;
    @BindView(R.id.et_license_code)
    public EditText etLicenseCode;
    @BindView(R.id.tv_area)
    public TextView tvArea;
    @BindView(R.id.rb_single)
    public RadioButton rbSingle;
    @BindView(R.id.rb_company)
    public RadioButton rbCompany;
    @BindView(R.id.rb_out)
    public RadioButton rbOut;
    @BindView(R.id.tv_start_time)
    public TextView tvLicenseStart;
    @BindView(R.id.tv_end_time)
    public TextView tvLicenseEnd;
    @BindView(R.id.tv_food_end)
    public TextView tvFoodEnd;
    @BindView(R.id.single_image)
    public SingleImageLayout ivImage;
    @BindView(R.id.single_food)
    public SingleImageLayout ivFood;
    /**
     * Ten star labels that initData hides when companyMode is false, the same flag that turns on
     * the extra field checks in submit.
     */
    @BindView(R.id.tv_star)
    public TextView tvStar;
    @BindView(R.id.tv_star1)
    public TextView tvStar1;
    @BindView(R.id.tv_star2)
    public TextView tvStar2;
    @BindView(R.id.tv_star3)
    public TextView tvStar3;
    @BindView(R.id.tv_star4)
    public TextView tvStar4;
    @BindView(R.id.tv_star5)
    public TextView tvStar5;
    @BindView(R.id.tv_star6)
    public TextView tvStar6;
    @BindView(R.id.tv_star7)
    public TextView tvStar7;
    @BindView(R.id.tv_star8)
    public TextView tvStar8;
    @BindView(R.id.tv_star9)
    public TextView tvStar9;
    private AddressPickerDialog addressPicker;
    /**
     * Taken from the "boolean" extra; it selects the update request over the add request and
     * triggers loading of the existing supplier.
     */
    private boolean editMode;
    private String licenseStartTime;
    private String licenseEndTime;
    private String foodPermitEndTime;
    /**
     * Slot that the next picker result belongs to: 1 for the business license view, 2 for the food
     * permit view. It is set just before the picker opens.
     */
    private int imageIndex;
    /**
     * Maps an image slot to a local file path until that image is uploaded, and to the remote URL
     * after that. A missing key means the slot has no image.
     */
    private HashMap<Integer, String> imageUrls = new HashMap<>();
    /**
     * Holds "0", "1" or "2" for the single, company and out buttons. It stays null until a button
     * is checked or a supplier is loaded.
     */
    private String supplierType;
    /**
     * Id of the last entity in the picked region chain; submit requires it in company mode.
     */
    private String countyId;
    /**
     * Taken from the "type" extra. When true, submit also requires credit code, region, place, ID
     * card, both license dates, license number and both images.
     */
    private boolean companyMode;
    private String supplyDate;
    /**
     * Number of imageUrls entries that already hold a remote URL during a submit. It is compared
     * with imageUrls.size() to decide when to send the form.
     */
    private int uploadedCount;
    /**
     * Cached region list. It is empty until showAddressList stores one, and later tv_area clicks
     * reuse it.
     */
    private List<AddressEntity> addressList = new ArrayList<>();

    @Override
    public EditSupplyPresenter createPresenter() {
        return new EditSupplyPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_supply;
    }

    @Override
    public void initData() {
        // Binding has to run first because every following line touches bound views.
        ButterKnife.bind(this);
        // The "date" extra is never parsed. It is passed unchanged to loadSupplier and
        // updateSupplier.
        editMode = getIntent().getBooleanExtra("boolean", false);
        companyMode = getIntent().getBooleanExtra("type", false);
        supplyDate = getIntent().getStringExtra("date");
        if (editMode)
            initTitleBar("编辑供货方");
        else {
            // This runs before the check listeners are attached below, so supplierType is not set,
            // and rbSingle ends up unchecked.
            rbSingle.setChecked(true);
            initTitleBar("新增供货方");
            rbSingle.setChecked(false);
        }
        if (!companyMode) {
            tvStar.setVisibility(View.INVISIBLE);
            tvStar1.setVisibility(View.INVISIBLE);
            tvStar2.setVisibility(View.INVISIBLE);
            tvStar3.setVisibility(View.INVISIBLE);
            tvStar4.setVisibility(View.INVISIBLE);
            tvStar5.setVisibility(View.INVISIBLE);
            tvStar6.setVisibility(View.INVISIBLE);
            tvStar7.setVisibility(View.INVISIBLE);
            tvStar8.setVisibility(View.INVISIBLE);
            tvStar9.setVisibility(View.INVISIBLE);
        }
        // On check, each listener sets supplierType and unchecks the other two buttons, so only
        // one stays selected.
        rbSingle.setOnCheckedChangeListener((button, checked) -> onSingleChecked(button, checked));
        rbCompany.setOnCheckedChangeListener((button, checked) -> onCompanyChecked(button, checked));
        rbOut.setOnCheckedChangeListener((button, checked) -> onOutChecked(button, checked));
        // Slot 1 is the business license image. Deleting drops its entry, so submit sees no image.
        // Clicking records the slot and opens the picker, whose result arrives in
        // onActivityResult.
        ivImage.setOnClickListener(new SingleImageLayout.EditCallback() {
            @Override
            public void onDelete() {
                imageUrls.remove(1);
            }

            @Override
            public void onClick() {
                imageIndex = 1;
                PicturePicker.openAvatarPicker(EditSupplyActivity.this);
            }
        });
        // Same handling for slot 2, the food permit image.
        ivFood.setOnClickListener(new SingleImageLayout.EditCallback() {
            @Override
            public void onDelete() {
                imageUrls.remove(2);
            }

            @Override
            public void onClick() {
                imageIndex = 2;
                PicturePicker.openAvatarPicker(EditSupplyActivity.this);
            }
        });
        addressPicker = new AddressPickerDialog(EditSupplyActivity.this, R.style.Dialog);
        addressPicker.setAreaPickerViewCallback(
                new AddressPickerDialog.AreaPickerViewCallback() {
                    @Override
                    public void addressCallBack(AddressEntity... addressEntities) {
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < addressEntities.length; i++) {
                            if (i == addressEntities.length - 1)
                                countyId = addressEntities[i].getId();
                            String name = addressEntities[i].getName();
                            stringBuffer.append(name);
                        }
                        tvArea.setText(stringBuffer.toString());
                    }

                    @Override
                    public void callback(int... ints) {

                    }
                }
        );
        initEvents();
    }

    @Override
    public void initEvents() {
        // Only edit mode loads existing data, keyed by supplyDate; add mode starts with an empty
        // form.
        if (editMode) {
            presenter.loadSupplier(this, supplyDate);
        }
    }

    /**
     * Stores the list so later tv_area clicks skip loadRegions, then opens the picker with it.
     */
    public void showAddressList(List<AddressEntity> addressList) {
        this.addressList = addressList;
        addressPicker.initData(addressList);
        addressPicker.show();
    }

    public void onSubmitSuccess(String msg) {
        ToastUtils2.show(msg);
        // Returns result code 9 with an empty Intent before the screen closes.
        setResult(9, new Intent());
        finish();
    }

    public void fillData(SupplyBean supplyBean) {
        etName.setText(AppUtils.emptyIfBlank(supplyBean.getSupplierName()));
        supplierType = supplyBean.getSupplierType();
        // Checking a button fires its listener, which sets supplierType to the same value again.
        // Any other type leaves all three buttons as they were.
        if ("0".equals(supplierType)) {
            rbSingle.setChecked(true);
            rbCompany.setChecked(false);
            rbOut.setChecked(false);
        } else if ("1".equals(supplierType)) {
            rbSingle.setChecked(false);
            rbCompany.setChecked(true);
            rbOut.setChecked(false);
        } else if ("2".equals(supplierType)) {
            rbSingle.setChecked(false);
            rbCompany.setChecked(false);
            rbOut.setChecked(true);
        }
        etCode.setText(AppUtils.emptyIfBlank(supplyBean.getSocialCreditCode()));
        countyId = supplyBean.getCountyId();
        tvArea.setText(AppUtils.emptyIfBlank(supplyBean.getProvinceName()) + AppUtils.emptyIfBlank(supplyBean.getCityName()) + AppUtils.emptyIfBlank(supplyBean.getCountyName()));
        etPlace.setText(AppUtils.emptyIfBlank(supplyBean.getBusinessPlace()));
        etUser.setText(AppUtils.emptyIfBlank(supplyBean.getLinkPerson()));
        etMobile.setText(AppUtils.emptyIfBlank(supplyBean.getLinkPhone()));
        etCard.setText(AppUtils.emptyIfBlank(supplyBean.getLegalIdentityCard()));
        licenseStartTime = supplyBean.getBusinessLicenseStartTime();
        licenseEndTime = supplyBean.getBusinessLicenseEndTime();
        foodPermitEndTime = supplyBean.getBusinessPermitEndTime();
        tvLicenseStart.setText(AppUtils.emptyIfBlank(licenseStartTime));
        tvLicenseEnd.setText(AppUtils.emptyIfBlank(licenseEndTime));
        tvFoodEnd.setText(AppUtils.emptyIfBlank(foodPermitEndTime));
        // Only non-empty URLs go into imageUrls, so an existing remote image counts as present in
        // submit and is not uploaded again.
        if (!TextUtils.isEmpty(supplyBean.getBusinessLicenseUrl()))
            imageUrls.put(1, supplyBean.getBusinessLicenseUrl());
        if (!TextUtils.isEmpty(supplyBean.getBusinessPermitUrl()))
            imageUrls.put(2, supplyBean.getBusinessPermitUrl());
        ivImage.setImageUrl(supplyBean.getBusinessLicenseUrl());
        ivFood.setImageUrl(supplyBean.getBusinessPermitUrl());
        etLicenseCode.setText(AppUtils.emptyIfBlank(supplyBean.getBusinessPermitNo()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            if (localMedia.size() > 0) {
                // Prefers the compressed file and falls back to the original path when no
                // compressed path exists. Only the first selected item is used.
                boolean empty = TextUtils.isEmpty(localMedia.get(0).getCompressPath());
                String path = empty ? localMedia.get(0).getPath() : localMedia.get(0).getCompressPath();
                // Any index other than 1 goes to the food permit view. The path replaces whatever
                // was stored for that slot, including an earlier remote URL.
                if (imageIndex == 1)
                    ivImage.setImageUrl(path);
                else
                    ivFood.setImageUrl(path);
                imageUrls.put(imageIndex, path);
            }
        }
    }

    @OnClick({R.id.tv_area, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_food_end, R.id.tv_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_area:
                // The first tap fetches regions through the presenter and returns without showing
                // anything; showAddressList both caches and shows the list.
                if (addressList.size() == 0) {
                    presenter.loadRegions(this);
                    return;
                }
                addressPicker.initData(addressList);
                addressPicker.show();
                break;
            case R.id.tv_start_time:
                // All three date fields open the same picker and differ only in the handler that
                // receives the chosen date.
                DialogUtils.createTimePickerWithRange(this, true, false, this::onLicenseStartPicked).show();
                break;
            case R.id.tv_end_time:
                DialogUtils.createTimePickerWithRange(this, true, false, this::onLicenseEndPicked).show();
                break;
            case R.id.tv_food_end:
                DialogUtils.createTimePickerWithRange(this, true, false, this::onFoodEndPicked).show();
                break;
            case R.id.tv_add:
                // false starts with validation and the upload phase, not with the final request.
                submit(false);
                break;
        }
    }

    private void onSingleChecked(CompoundButton compoundButton, boolean checked) {
        // Unchecking the other buttons fires their listeners with false, and those do nothing.
        if (checked) {
            supplierType = "0";
            rbCompany.setChecked(false);
            rbOut.setChecked(false);
        }
    }

    private void onCompanyChecked(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            supplierType = "1";
            rbSingle.setChecked(false);
            rbOut.setChecked(false);
        }
    }

    private void onOutChecked(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            supplierType = "2";
            rbSingle.setChecked(false);
            rbCompany.setChecked(false);
        }
    }

    private void onLicenseStartPicked(final Date date, View v) {
        // Stored as yyyy-MM-dd text, the same string that is displayed and passed to the
        // presenter.
        licenseStartTime = TimeUtils.date2String(date, "yyyy-MM-dd");
        tvLicenseStart.setText(licenseStartTime);
    }

    private void onLicenseEndPicked(final Date date, View v) {
        licenseEndTime = TimeUtils.date2String(date, "yyyy-MM-dd");
        tvLicenseEnd.setText(licenseEndTime);
    }

    private void onFoodEndPicked(final Date date, View v) {
        foodPermitEndTime = TimeUtils.date2String(date, "yyyy-MM-dd");
        tvFoodEnd.setText(foodPermitEndTime);
    }

    /**
     * With withUrl false, this validates the form and then runs the upload phase. With withUrl
     * true, reached from the upload counting, it sends the request with the current imageUrls
     * values.
     */
    private void submit(boolean withUrl) {
        String name = etName.getText().toString().trim();
        String creditCode = etCode.getText().toString().trim();
        String place = etPlace.getText().toString().trim();
        String contact = etUser.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String idCard = etCard.getText().toString().trim();
        String licenseCode = etLicenseCode.getText().toString().trim();
        // Checks run in order and stop at the first failure with a toast. Name, contact and mobile
        // are required in every mode.
        if (TextUtils.isEmpty(name)) {
            ToastUtils2.show("请输入企业名称");
            return;
        }
        if (companyMode) {
            if (TextUtils.isEmpty(creditCode)) {
                ToastUtils2.show("请填写社会信用代码");
                return;
            }
            if (TextUtils.isEmpty(countyId)) {
                ToastUtils2.show("请选择行政区");
                return;
            }
            if (TextUtils.isEmpty(place)) {
                ToastUtils2.show("请填写经营场所");
                return;
            }
        }
        if (TextUtils.isEmpty(contact)) {
            ToastUtils2.show("请填写负责人");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils2.show("请填写负责人号码");
            return;
        }
        if (companyMode) {
            if (TextUtils.isEmpty(idCard)) {
                ToastUtils2.show("请填写法人身份证号码");
                return;
            }
            if (TextUtils.isEmpty(licenseStartTime)) {
                ToastUtils2.show("请选择营业执照的起始时间");
                return;
            }
            if (TextUtils.isEmpty(licenseEndTime)) {
                ToastUtils2.show("请选择营业执照的终止时间");
                return;
            }
            // Image presence is checked by key, so a slot cleared through onDelete fails here.
            if (imageUrls.get(1) == null) {
                ToastUtils2.show("请上传营业执照");
                return;
            }
            if (TextUtils.isEmpty(foodPermitEndTime)) {
                ToastUtils2.show("请选择食品经营许可证的结束时间");
                return;
            }
            if (TextUtils.isEmpty(licenseCode)) {
                ToastUtils2.show("请输入许可证号");
                return;
            }
            if (imageUrls.get(2) == null) {
                ToastUtils2.show("请上传食品经营许可证");
                return;
            }
        }
        // Local images are uploaded first; once every image has a remote URL the form is submitted again
        if (editMode) {
            // On this path imageUrls holds remote URLs. A slot absent in non-company mode is
            // passed as null.
            if (withUrl)
                presenter.updateSupplier(this, countyId, name, supplierType, creditCode, place, contact, mobile, idCard, licenseStartTime, licenseEndTime, imageUrls.get(1), foodPermitEndTime, licenseCode, imageUrls.get(2), supplyDate);
            else {
                // With no images at all, the request is sent right away with empty strings for
                // both URLs.
                if (imageUrls.size() == 0) {
                    presenter.updateSupplier(this, countyId, name, supplierType, creditCode, place, contact, mobile, idCard, licenseStartTime, licenseEndTime, "", foodPermitEndTime, licenseCode, "", supplyDate);
                } else for (Map.Entry<Integer, String> entry : imageUrls.entrySet()) {
                    if (entry.getValue().contains("http")) {
                        uploadedCount++;
                        if (uploadedCount == imageUrls.size()) {
                            submit(true);
                        }
                    } else
                        presenter.uploadLicense(this, entry.getValue(), entry.getKey());
                }
            }
        } else {
            // Mirrors the update path, without supplyDate.
            if (withUrl)
                presenter.addSupplier(this, countyId, name, supplierType, creditCode, place, contact, mobile, idCard, licenseStartTime, licenseEndTime, imageUrls.get(1), foodPermitEndTime, licenseCode, imageUrls.get(2));
            else {
                if (imageUrls.size() == 0) {
                    presenter.addSupplier(this, countyId, name, supplierType, creditCode, place, contact, mobile, idCard, licenseStartTime, licenseEndTime, "", foodPermitEndTime, licenseCode, "");
                } else for (Map.Entry<Integer, String> entry : imageUrls.entrySet()) {
                    if (entry.getValue().contains("http")) {
                        uploadedCount++;
                        if (uploadedCount == imageUrls.size()) {
                            submit(true);
                        }
                    } else
                        presenter.uploadLicense(this, entry.getValue(), entry.getKey());
                }
            }
        }
    }

    /**
     * Puts the returned URL over the slot's local path, so the map size stays the same and the
     * counter can reach it.
     */
    public void onImageUploaded(String url, Integer key) {
        uploadedCount++;
        imageUrls.put(key, url);
        if (uploadedCount == imageUrls.size()) {
            submit(true);
        }
    }

    /**
     * This is the only place the counter is zeroed. Without it, a later submit would start
     * counting from the previous value.
     */
    public void resetUploadedCount() {
        uploadedCount = 0;
    }
}
