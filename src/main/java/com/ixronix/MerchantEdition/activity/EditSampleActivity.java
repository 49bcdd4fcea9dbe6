/*
 * Screen for creating or editing a single sample record, which consists of a dish name, a date and
 * one image. initData chooses create or edit mode from the serialized SampleManagerBean extra and
 * checks menu permissions to decide what is visible or editable. The date picker, the image-layout
 * callbacks and the picker result fill sampleTime and imagePath. submit validates these and calls
 * the presenter, either saving directly or first uploading a local image, and saveWithImage
 * performs the save once an uploaded path is known. Deletion goes through a confirm dialog and
 * ends in onDeleteSuccess.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.ixronix.MerchantEdition.entry.SampleManagerBean;
import com.ixronix.MerchantEdition.widget.SingleImageLayout;

import app.common.core.util.DateUtils;
import app.ui.dialog.DialogUtils;
import app.presenter2.EditSamplePresenter;
import app.helper.AppUtils;
import app.helper.PicturePicker;
import app.helper.ToastUtils2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EditSampleActivity extends BasePActivity<EditSampleActivity, EditSamplePresenter> {
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.tv_complete)
    public TextView tvComplete;
    @BindView(R.id.single_image)
    public SingleImageLayout mSingleImageLayout;
    /**
     * Null when creating a record. When non-null, the screen edits this record, and its id is used
     * for both update and delete.
     */
    private SampleManagerBean sample;
    /**
     * The date as text, set from the record or from the picker. submit refuses to continue while
     * it is empty.
     */
    private String sampleTime;
    private boolean canEdit;
    /**
     * Holds either a remote URL, from the record or an upload, or a local file path from the
     * picker, and is empty after the image is deleted. Its prefix decides whether submit uploads
     * first.
     */
    private String imagePath;

    @Override
    public void initEvents() {
    }

    @Override
    public void initData() {
        // Binds the views before any of them are used below.
        ButterKnife.bind(this);
        // The record arrives under the extra key "date". When that extra is absent, sample stays
        // null and create mode is chosen.
        sample = (SampleManagerBean) getIntent().getSerializableExtra("date");
        canEdit = AppUtils.containsMenuUrl("/app/home/samplemanage/edit");
        if (sample != null) {
            tvTime.setText(sample.getSampleTime());
            etName.setText(sample.getGreensName());
            if (AppUtils.containsMenuUrl("/app/home/samplemanage/delete")) {
                tvDelete.setVisibility(View.VISIBLE);
            }
            // Without edit permission the inputs and the image are disabled, and the complete
            // button is not made visible. An existing record is then shown read-only.
            if (canEdit) {
                tvComplete.setVisibility(View.VISIBLE);
            } else {
                etName.setEnabled(false);
                tvTime.setEnabled(false);
                mSingleImageLayout.setCanEdit(false);
            }
            tvComplete.setText("编辑");
            mSingleImageLayout.setImageUrl(sample.getSampletUrl());
            // Seeding imagePath with the stored URL lets an unchanged image pass submit's check
            // without a new upload.
            imagePath = sample.getSampletUrl();
            sampleTime = sample.getSampleTime();
            initTitleBar("编辑");
        } else {
            if (canEdit) tvComplete.setVisibility(View.VISIBLE);
            initTitleBar("新增");
        }
        // Deleting the image clears imagePath, so submit then asks for a new image. Tapping the
        // image opens the picker, whose result arrives in onActivityResult.
        mSingleImageLayout.setOnClickListener(new SingleImageLayout.EditCallback() {
            @Override
            public void onDelete() {
                imagePath = "";
            }

            @Override
            public void onClick() {
                PicturePicker.openAvatarPicker(EditSampleActivity.this);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_sample;
    }

    @Override
    public EditSamplePresenter createPresenter() {
        return new EditSamplePresenter();
    }

    @OnClick({R.id.tv_complete, R.id.tv_delete, R.id.tv_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                // The chosen date goes through onDateSelected, which updates both the stored value
                // and the label.
                DialogUtils.createTimePickerWithRange(this, true, false,
                        (date, view) -> onDateSelected(date, view)).show();
                break;
            case R.id.tv_delete:
                // tvDelete is made visible only in the branch where sample is non-null, so sample
                // is set when this dialog is confirmed.
                DialogUtils.showOkCancelDialog(this, "删除留样", "是否确认删除该留样",
                        "确认", "取消", new DialogUtils.OkCancelListener() {
                            @Override
                            public void onOk() {
                                // The presenter takes a list of ids, and here the list always
                                // holds exactly one.
                                List<String> ids = new ArrayList<>();
                                ids.add(sample.getSampleId());
                                presenter.deleteSamples(EditSampleActivity.this, ids);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });

                break;
            case R.id.tv_complete:
                submit();
                break;
        }
    }

    private void onDateSelected(Date date, View v) {
        // Formats the date as year-month-day with zero-padded month and day. The same text is
        // shown in the label and sent on submit.
        sampleTime = DateUtils.format(date, "yyyy-MM-dd");
        tvTime.setText(sampleTime);
    }

    private void submit() {
        // Checks run in the order name, date, image. The first missing value shows its toast and
        // stops the submit.
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils2.showToast("请输入菜品名称");
            return;
        }
        if (TextUtils.isEmpty(sampleTime)) {
            ToastUtils2.showToast("请选择留样时间");
            return;
        }
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtils2.showToast("请选择留样图片");
            return;
        }
        // A remote URL is already uploaded; a local path must be uploaded first
        if (imagePath.startsWith("http")) {
            if (sample == null) {
                presenter.saveSample(this, name, sampleTime, imagePath, getOrgInfo().getOrgId());
            } else {
                presenter.updateSample(this, name, sampleTime, imagePath, sample.getSampleId(), getOrgInfo().getOrgId());
            }
        } else {
            // This branch only starts the upload. The save or update is done by saveWithImage once
            // a path for the uploaded image is available.
            presenter.uploadSamplePic(this, imagePath);
        }
    }

    /**
     * Sends result code 10 with an empty intent back to the calling screen and closes.
     */
    public void onDeleteSuccess(String msg) {
        ToastUtils2.showToast(msg);
        setResult(10, new Intent());
        finish();
    }

    /**
     * Performs the save or update that submit skips for local images. It re-reads the name and
     * reuses the sampleTime that submit already checked. Storing imgPath means a later submit
     * skips the upload when the stored path starts with http.
     */
    public void saveWithImage(String imgPath) {
        String name = etName.getText().toString().trim();
        imagePath = imgPath;
        if (sample == null) {
            presenter.saveSample(this, name, sampleTime, imgPath, getOrgInfo().getOrgId());
        } else {
            presenter.updateSample(this, name, sampleTime, imgPath, sample.getSampleId(), getOrgInfo().getOrgId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    // Only the first picked item is used. The compressed file is preferred, and
                    // the original path is the fallback when no compressed path was produced. A
                    // local path stored here makes submit upload before saving.
                    imagePath = TextUtils.isEmpty(localMedia.get(0).getCompressPath()) ?
                            localMedia.get(0).getPath() : localMedia.get(0).getCompressPath();
                    mSingleImageLayout.setImageUrl(imagePath);
                    break;
            }
        }
    }
}
