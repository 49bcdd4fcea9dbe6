/*
 * Shows a notification page for a checked organization and collects a handwritten signature
 * confirming it. initData picks one of two modes from the launching Intent. With a "class_bean"
 * SaveHandleBean it shows a finished record read-only; otherwise it reads a "date" string and asks
 * the presenter for task details, which come back through bindHandleInfo. Submitting runs a chain:
 * SignatureActivity returns a signature file in onActivityResult, the presenter uploads it and
 * calls uploadSignature with a URL, confirmInfo follows, and onConfirmed closes the screen, with
 * recordDate and signatureFile carried between these steps.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.BaseOrgBean;
import com.ixronix.MerchantEdition.entry.SaveHandleBean;

import app.common.core.util.DateUtils;
import app.presenter2.NotificationPresenter;
import app.qrcode.FileUtil;
import app.helper.ImageLoader2;
import app.helper.AppUtils;

import java.io.File;
import java.util.Date;

public class NotificationActivity extends BasePActivity<com.ixronix.MerchantEdition.activity.NotificationActivity, NotificationPresenter> {
    /**
     * Set only when launched without a "class_bean" extra, and used as the key for both
     * getTaskDetail and confirmInfo; in read-only mode it stays null.
     */
    private String recordDate;

    @OnClick({R.id.tv_submit, R.id.tv_retry})
    public void onClick(View view) {
        switch (view.getId()) {
            //确认告知信息
            case R.id.tv_submit:
                // The first tap with no signature opens the signature screen, and once a signature
                // exists the same button uploads it instead.
                if (signatureFile == null) {
                    Intent intent = new Intent(this, SignatureActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    presenter.uploadFile(this, signatureFile);
                }
                break;
            // Retry always reopens the signature screen, and its result overwrites signatureFile.
            case R.id.tv_retry:
                Intent intent = new Intent(this, SignatureActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked, so any returned Intent carrying a File under
        // "date" replaces the current signature.
        if (data == null) {
            return;
        }
        signatureFile = (File) data.getSerializableExtra("date");
        if (signatureFile == null) {
            return;
        }
        // Decodes the file bytes to preview the signature, then relabels submit and reveals the
        // result area and retry button so the next submit tap uploads.
        byte[] byteArray = FileUtil.readBytes(signatureFile);
        Bitmap bm = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        ivSignature.setImageBitmap(bm);
        ivSignature.setVisibility(View.VISIBLE);
        tvSubmit.setText("下一步");
        llResult.setVisibility(View.VISIBLE);
        tvRetry.setVisibility(View.VISIBLE);
    }

    /**
     * Null until a signature comes back, and whether it is null decides what the submit button
     * does.
     */
    private File signatureFile;
    @BindView(R.id.tv_personal)
    public TextView tvPersonal;
    @BindView(R.id.tv_qy_name)
    public TextView tvName;
    @BindView(R.id.tc_check_time)
    public TextView tvCheckTime;
    @BindView(R.id.tv_location)
    public TextView tvLocation;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.iv_signature)
    public ImageView ivSignature;
    @BindView(R.id.rb_yes)
    public RadioButton rbYes;
    @BindView(R.id.rb_no)
    public RadioButton rbNo;
    @BindView(R.id.rg_group)
    public RadioGroup rgGroup;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.ll_result)
    public LinearLayout llResult;
    @BindView(R.id.tv_retry)
    public TextView tvRetry;

    /**
     * Checking the yes button disables submit, and any other checked id, including no, enables it
     * again.
     */
    private void onCheckChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_yes) {
            tvSubmit.setEnabled(false);
        } else {
            tvSubmit.setEnabled(true);
        }
    }

    /**
     * Receives task details fetched in the "date" mode. Comma-separated names are shown one per
     * line, so "A,B" becomes two lines, and the check time is today's date as yyyy-MM-dd rather
     * than a value from the data.
     */
    public void bindHandleInfo(SaveHandleBean data) {
        String userName = TextUtils.isEmpty(data.getUserName()) ? "" : data.getUserName().replaceAll(",", "\n");
        tvPersonal.setText(userName);
        tvName.setText(AppUtils.emptyIfBlank(data.getBaseOrg().getOrgName()));
        tvCheckTime.setText(AppUtils.getColoredText("检查时间：", DateUtils.formatDate(new Date(), "yyyy-MM-dd"), "#999999"));
        tvLocation.setText(AppUtils.getColoredText("检查地点：", data.getBaseOrg().getOrgAddress(), "#999999"));
    }

    /**
     * Last step of the confirm chain: it reports success and closes the screen.
     */
    public void onConfirmed(){
        ToastUtils.showShort("已确认");
        finish();
    }

    /**
     * Receives the uploaded signature's URL and sends it with recordDate to confirm the record.
     */
    public void uploadSignature(String url) {
        presenter.confirmInfo(this, recordDate, url);
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);

        initTitleBar("告知页");

        // A "class_bean" extra selects read-only display of an existing record, and its absence
        // selects the fetch-and-sign flow.
        SaveHandleBean data = (SaveHandleBean) getIntent().getSerializableExtra("class_bean");
        if (data == null) {
            recordDate = getIntent().getStringExtra("date");

            // The bottom bar holding submit is shown only in the fetch-and-sign mode.
            rlBottom.setVisibility(View.VISIBLE);
            presenter.getTaskDetail(this, recordDate);
        } else {
            rlBottom.setVisibility(View.GONE);

            BaseOrgBean org = data.getBaseOrg();
            String userName = TextUtils.isEmpty(org.getUserName()) ? "" : org.getUserName().replaceAll(",", "\n");
            tvPersonal.setText(userName);
            tvName.setText(AppUtils.emptyIfBlank(org.getOrgName()));
            tvCheckTime.setText(AppUtils.getColoredText("检查时间：", data.getCheckTime(), "#999999"));
            tvLocation.setText(AppUtils.getColoredText("检查地点：", org.getOrgAddress(), "#999999"));
            ImageLoader2.loadCenterCropImage(this, data.getInfoConfirm(), ivSignature);
            // The radio buttons are locked and preset from getIsAvoid, where 1 checks yes and any
            // other value checks no.
            rbYes.setClickable(false);
            rbNo.setClickable(false);
            if (data.getIsAvoid() == 1) {
                rbYes.setChecked(true);
            } else {
                rbNo.setChecked(true);
            }
            llResult.setVisibility(View.VISIBLE);
            ivSignature.setVisibility(View.VISIBLE);
            ImageLoader2.loadCenterCropImage(this, data.getInfoConfirm(), ivSignature);
        }

        // The listener is attached after the preset checks above, so those checks do not reach
        // onCheckChanged.
        rgGroup.setOnCheckedChangeListener((group, checkedId) -> {
            onCheckChanged(group, checkedId);
        });
    }

    @Override
    public NotificationPresenter createPresenter() {
        return new NotificationPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    public void initEvents() {

    }
}
