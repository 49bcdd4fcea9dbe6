/*
 * Collects the details of a new extinguisher (type "4") or fire blanket (any other type), with at
 * most one photo, and saves them through the presenter. initData reads the scanned facility and
 * the type from the intent. For type "4" it prefills and locks the scanned fields; for other types
 * it hides the time row. Submission runs in two passes: submitForm(false) validates and either
 * saves at once or uploads each selected image, and onUploadSuccess collects the returned urls and
 * calls submitForm(true) once every image is back.
 */
package com.ixronix.MerchantEdition.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.GridImageAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.ImageUpload;
import com.ixronix.MerchantEdition.entry.ScannerBean;
import com.ixronix.MerchantEdition.entry.UploadBean;
import com.ixronix.MerchantEdition.widget.ItemDecoration;

import app.helper.ImageEngineProvider;
import app.helper.PicturePicker;
import app.helper.ToastUtils2;
import app.presenter2.AddExtinguisherPresenter;
import app.ui.dialog.DialogUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddExtinguisherActivity extends BasePActivity<AddExtinguisherActivity,AddExtinguisherPresenter>implements
        GridImageAdapter.OnAddPicClickListener,GridImageAdapter.OnItemClickListener{
    @BindView(R.id.et_position)
    public EditText etPosition;
    @BindView(R.id.et_number)
    public EditText etNumber;
    @BindView(R.id.et_develop)
    public EditText etDevelop;
    @BindView(R.id.et_model)
    public EditText etModel;
    @BindView(R.id.tv_org)
    public TextView tvOrg;
    @BindView(R.id.tv_product_time)
    public TextView tvProductTime;
    @BindView(R.id.ll_time)
    public LinearLayout llTime;
    @BindView(R.id.tv_give_time)
    public TextView tvGiveTime;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_repair_time)
    public TextView tvRepairTime;
    @BindView(R.id.tv_device)
    public TextView tvDevice;
    /**
     * Dates are kept as yyyy-MM-dd strings. They stay null until a picker sets them or, for type
     * "4", the scan prefills the produce and repair dates, and null values go to the save call
     * unchanged.
     */
    private String produceDate;
    private String issueTime;
    private String repairDate;

    private GridImageAdapter imageAdapter;
    /**
     * selectedMedia holds the picked photos and uploadedImages holds the urls returned so far.
     * Their sizes are compared to know when every upload has finished.
     */
    private List<LocalMedia>  selectedMedia = new ArrayList<>();
    private List<ImageUpload> uploadedImages = new ArrayList<>();
    private TextView uploadProgress;
    private Dialog uploadDialog;
    private ScannerBean scanner;
    private String type;

    @Override
    public void initEvents() {

    }

    private void initRecycler() {
        mRecyclerView.setHasFixedSize(true);
        // The adapter takes the RecyclerView's width, which is only measured after layout, which
        // is why initData runs initRecycler through post.
        imageAdapter = new GridImageAdapter(this, this, mRecyclerView.getWidth(), 3);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        ItemDecoration itemDecoration =
                new ItemDecoration(this.getResources().getDimensionPixelOffset(R.dimen.margin_10));
        mRecyclerView.addItemDecoration(itemDecoration);
        imageAdapter.setSelectList(selectedMedia);
        // Only one photo may be chosen, which matches the limit passed to the picker in
        // onAddPicClick.
        imageAdapter.setMaxSelectNum(1);
        mRecyclerView.setAdapter(imageAdapter);
        /** 图片选择点击 */
        imageAdapter.setOnItemClickListener(this);
    }


    private void onProductDateSelected(Date date, View v) {
        produceDate = TimeUtils.date2String(date,"yyyy-MM-dd");
        tvProductTime.setText(produceDate);

    }

    private void onGiveDateSelected(Date date, View v) {
        issueTime = TimeUtils.date2String(date, "yyyy-MM-dd");
        tvGiveTime.setText(issueTime);

    }

    private void onRepairDateSelected(Date date, View v) {
        repairDate = TimeUtils.date2String(date, "yyyy-MM-dd");
        tvRepairTime.setText(repairDate);

    }


    /**
     * 提交表单
     *
     * @param isForce 图片已全部上传时为 true
     */
    private void submitForm(boolean isForce) {
        // The first pass validates, then either saves with no images or starts one upload per
        // image. The second pass, reached from onUploadSuccess, skips uploading and saves with the
        // collected urls. Validation stops at the first missing value and shows a toast.
        String position = etPosition.getText().toString().trim();
        String number = etNumber.getText().toString().trim();
        String develop = etDevelop.getText().toString().trim();
        String model = etModel.getText().toString().trim();
        if (TextUtils.isEmpty(position)) {
            ToastUtils2.showToastMessage("请输入所在位置");
            return;
        }
        // Type "5" needs the number, maker, model and produce date; every other type needs only
        // the issue time.
        if ("5".equals(type)) {
            if (TextUtils.isEmpty(number)) {
                ToastUtils2.showToastMessage("请输入标签编号");
                return;
            }
            if (TextUtils.isEmpty(develop)) {
                ToastUtils2.showToastMessage("请输入生产厂家");
                return;
            }
            if (TextUtils.isEmpty(model)) {
                ToastUtils2.showToastMessage("请输入型号");
                return;
            }
            if (TextUtils.isEmpty(produceDate)) {
                ToastUtils2.showToastMessage("请选择生产日期");
                return;
            }

        } else {
            if (TextUtils.isEmpty(issueTime)) {
                ToastUtils2.showToastMessage("请选择报废时间");
                return;
            }
        }
        String typeId;
        // The save call gets typeId "7" when type is "4" and "22" for every other type.
        if ("4".equals(type)){
            typeId = "7";
        }else {
            typeId = "22";
        }
        if (isForce) {
            StringBuffer buffer = new StringBuffer();
            // Urls are joined with a leading comma that substring(1) removes, e.g. urls a and b
            // give ",a,b" and then "a,b". With no urls, the empty buffer is sent as it is.
            for (int i = 0; i < uploadedImages.size(); i++) {
                buffer.append(",");
                buffer.append(uploadedImages.get(i).getImg());
            }
            presenter.savePatrolPoint(this, position, model, number, buffer.length() > 0 ? buffer.substring(1) : buffer.toString(),
                    typeId, repairDate, develop, getOrgInfo().getOrgId(), produceDate, issueTime);
        } else {
            // With no photo picked there is nothing to upload, so the save happens at once with an
            // empty image string.
            if (selectedMedia.size() == 0) {
                presenter.savePatrolPoint(this, position, model, number, "",
                        typeId, repairDate, develop, getOrgInfo().getOrgId(), produceDate, issueTime);
                return;
            }
            showUploadDialog();
            // All uploads start together. onUploadSuccess counts each result and starts the second
            // pass once the counts match.
            for (int i = 0; i < selectedMedia.size(); i++) {
                presenter.uploadImage(this, selectedMedia.get(i).getCompressPath());
            }
        }
    }

    private void onSubmitClick(View view) {
        submitForm(false);
    }


    /**
     * Drops any urls already collected and closes the progress dialog if one was created, so a
     * later submit starts counting uploads from zero.
     */
    public void resetUploads() {
        uploadedImages.clear();
        if (uploadDialog!=null) {
            uploadDialog.dismiss();
        }
    }


    public void onSaveSuccess() {
        if ("4".equals(type)){
            ToastUtils2.showToastMessage("添加灭火器成功");
        }else {
            ToastUtils2.showToastMessage("添加灭火毯成功");
        }
        finish();
    }

    /**
     * Progress is counted by matching sizes. With 3 photos selected, the first two results show
     * 1/3 and 2/3, and the third closes the dialog and calls submitForm(true).
     */
    public void onUploadSuccess(UploadBean bean) {
        ImageUpload image = new ImageUpload();
        image.setImg(bean.getUrl());
        uploadedImages.add(image);
        if (selectedMedia.size() == uploadedImages.size()) {
            uploadDialog.dismiss();
            submitForm(true);
        } else {
            uploadProgress.setText(uploadedImages.size() + "/" + selectedMedia.size());
        }
    }

    public void showUploadDialog() {
        // Builds a new full-screen dialog each time. Back and outside touches cannot cancel it, so
        // it closes only through onUploadSuccess or resetUploads.
        View vView = LayoutInflater.from(this).inflate(R.layout.dialog_upload, null);
        uploadDialog = new Dialog(this, R.style.MyDialogStyle);
        uploadProgress = vView.findViewById(R.id.tv_text);
        uploadDialog.setContentView(vView, new LinearLayout.LayoutParams(-1, -1));
        uploadDialog.setCanceledOnTouchOutside(false);
        uploadDialog.setCancelable(false);
        uploadDialog.show();
    }


    @Override
    public void onAddPicClick() {
        PicturePicker.openImagePicker(AddExtinguisherActivity.this, selectedMedia, 1);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker's request code is handled. The new list
        // replaces selectedMedia as a whole, and the size check in onUploadSuccess then uses it.
        if (resultCode == RESULT_OK) {
            if (requestCode == com.luck.picture.lib.config.PictureConfig.CHOOSE_REQUEST) {
                selectedMedia =  PictureSelector.obtainMultipleResult(data);
                imageAdapter.setSelectList(selectedMedia);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.tv_repair_time, R.id.tv_give_time, R.id.tv_product_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_repair_time:
                // Each picker's callback writes only its own field, so the three dates are set
                // independently.
                DialogUtils.createTimePickerWithRange(
                        this, true, false,
                        (date, v) -> onRepairDateSelected(date, v)).show();
                break;
            case R.id.tv_give_time:
                DialogUtils.createTimePickerWithRange(
                        this, true, false,
                        (date, v) -> onGiveDateSelected(date, v)).show();
                break;
            case R.id.tv_product_time:
                DialogUtils.createTimePickerWithRange(
                        this, true, false,
                        (date, v) -> onProductDateSelected(date, v)).show();
                break;
        }
    }

    @Override
    public void onItemClick(int position, View v) {
        // Opens a full-screen preview of the selected photos, starting at the tapped position.
        PictureSelector.create(AddExtinguisherActivity.this).themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true).loadImageEngine(ImageEngineProvider.getEngine()).openExternalPreview(position, selectedMedia);
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        // The scanned facility arrives under "date" and the type under "id". The scan may be
        // absent, so prefilling is guarded by a null check.
        scanner = (ScannerBean) getIntent().getSerializableExtra("date");
        type = getIntent().getStringExtra("id");
        if ("4".equals(type)) {
            initTitleBar("新增灭火器");
            tvDevice.setText("灭火器");
            if (scanner != null) {
                etNumber.setText(scanner.getFacilityNo());
                etDevelop.setText(scanner.getManufacturer());
                etModel.setText(scanner.getFacilityModel());
                tvProductTime.setText(scanner.getProduceDate());
                tvRepairTime.setText(scanner.getMaintenanceDate());
                produceDate = scanner.getProduceDate();
                repairDate = scanner.getMaintenanceDate();
            }
            // For type "4", number, maker and model can only come from the scan and cannot be
            // edited.
            etNumber.setEnabled(false);
            etDevelop.setEnabled(false);
            etModel.setEnabled(false);
        } else {
            initTitleBar("新增灭火毯");
            tvDevice.setText("灭火毯");
            // For other types the ll_time row is hidden.
            llTime.setVisibility(View.GONE);
        }
        tvOrg.setText(getOrgInfo().getOrgName());
        setTitleRightText("提交", view -> onSubmitClick(view));
        // Deferring initRecycler until after layout gives the adapter a measured width instead of
        // zero.
        mRecyclerView.post(() -> {
            initRecycler();
        });
    }

    @Override
    public AddExtinguisherPresenter createPresenter() {
        return new AddExtinguisherPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_extinguisher;
    }


}
