/*
 * Shows an inspection task's details: enterprise info, check type, duration and inspectors, plus
 * result, handling and video sections when the "type" argument is true. initViews requests the
 * detail from the presenter, and showHandleInfo fills the views from the returned bean.
 * Confirmation works in steps. Submitting without a signature opens SignatureActivity. Its
 * returned File is previewed and the button switches to confirm mode. The next submit uploads that
 * file. submitSignature then saves the resulting URL, and onSubmitSuccess closes the screen. The
 * submit button is enabled only while the rb_yes radio option is checked.
 */
package com.ixronix.MerchantEdition.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.activity.SignatureActivity;
import com.ixronix.MerchantEdition.activity.VideoPlayActivity;
import com.ixronix.MerchantEdition.base.BaseLazyFragment;
import com.ixronix.MerchantEdition.entry.SaveHandleBean;

import app.presenter.OnlineInfoPresenter;
import app.qrcode.FileUtil;
import app.helper.BigImageViewer;
import app.helper.ImageLoader2;
import app.helper.AppUtils;

import java.io.File;

public class OnlineInfoFragment extends BaseLazyFragment<OnlineInfoFragment, OnlineInfoPresenter> {

    @BindView(R.id.tv_mobile)
    public TextView tvMobile;
    @BindView(R.id.ll_check_result)
    public LinearLayout llCheckResult;
    @BindView(R.id.ll_result)
    public LinearLayout llResult;
    @BindView(R.id.ll_confirm)
    public LinearLayout llConfirm;
    @BindView(R.id.iv_signature)
    public ImageView ivSignature;
    @BindView(R.id.iv_thumb)
    public ImageView ivThumb;
    @BindView(R.id.rg_group)
    public RadioGroup rgGroup;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.tv_retry)
    public TextView tvRetry;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.tv_qy_name)
    public TextView tvQyName;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_personal)
    public TextView tvPersonal;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_zj)
    public TextView tvZj;
    @BindView(R.id.tv_check_type)
    public TextView tvCheckType;
    @BindView(R.id.tv_person)
    public TextView tvPerson;
    @BindView(R.id.tv_long_time)
    public TextView tvLongTime;
    @BindView(R.id.tv_result_time)
    public TextView tvResultTime;
    @BindView(R.id.tv_result_desc)
    public TextView tvResultDesc;
    @BindView(R.id.tv_deal_time)
    public TextView tvDealTime;
    @BindView(R.id.tv_deal_option)
    public TextView tvDealOption;
    @BindView(R.id.tv_deal_type)
    public TextView tvDealType;
    @BindView(R.id.ll_handle)
    public LinearLayout llHandle;
    @BindView(R.id.rl_video)
    public RelativeLayout rlVideo;

    /**
     * Task key from the "date" argument, used both to load the detail and to save the
     * confirmation.
     */
    private String date;

    /**
     * Set from the boolean "type" argument; it controls whether check-result and handling data are
     * shown and filled.
     */
    private boolean isChecked;

    /**
     * Last bean received by showHandleInfo; the signature click reads its state and image URL.
     */
    private SaveHandleBean saveHandle;

    /**
     * Signature captured in SignatureActivity. Null means the next submit tap opens the signature
     * screen instead of uploading.
     */
    private File signatureFile;

    /**
     * Handling video URL set by showHandleInfo; the video click does nothing while it is empty.
     */
    private String videoPath;

    public static OnlineInfoFragment newInstance(String date, boolean type) {
        Bundle args = new Bundle();
        args.putString("date", date);
        args.putBoolean("type", type);
        OnlineInfoFragment fragment = new OnlineInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_online_info;
    }

    @Override
    public void initViews(View view) {
        date = getArguments().getString("date");
        isChecked = getArguments().getBoolean("type");
        // The detail is requested here, not in lazyLoad, so it loads as soon as the views are set
        // up.
        presenter.loadTaskDetail(getActivity(), date);

        if (isChecked) {
            llCheckResult.setVisibility(View.VISIBLE);
            llHandle.setVisibility(View.VISIBLE);
        } else {
            llCheckResult.setVisibility(View.GONE);
            llHandle.setVisibility(View.GONE);
        }
        // Any checked option other than rb_yes disables submitting.
        rgGroup.setOnCheckedChangeListener((group, checkedId) -> onConfirmChecked(group, checkedId));
    }

    /**
     * Left empty because loading already starts in initViews.
     */
    @Override
    public void lazyLoad() {

    }

    @Override
    public OnlineInfoPresenter createPresenter() {
        return new OnlineInfoPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries a File under the "date" extra is handled, whatever the request
        // or result code.
        if (data == null) {
            return;
        }
        signatureFile = (File) data.getSerializableExtra("date");
        if (signatureFile == null) {
            return;
        }
        // The file bytes are decoded into a bitmap so the new signature can be previewed before it
        // is uploaded.
        byte[] bytes = FileUtil.readBytes(signatureFile);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        ivSignature.setImageBitmap(bitmap);
        ivSignature.setVisibility(View.VISIBLE);

        // The button text and the visible retry option show that the next submit tap uploads this
        // signature.
        tvSubmit.setText("确认");
        llResult.setVisibility(View.VISIBLE);
        tvRetry.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_submit, R.id.tv_retry, R.id.iv_signature, R.id.rl_video})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // The first tap only collects a signature; the upload happens on a later tap once
                // signatureFile is set.
                if (signatureFile == null) {
                    startActivityForResult(new Intent(getActivity(), SignatureActivity.class), 1);
                    return;
                }
                presenter.uploadFile(getActivity(), signatureFile);
                break;
            case R.id.tv_retry:
                // Retry always opens a new signature screen; its result replaces signatureFile in
                // onActivityResult.
                startActivityForResult(new Intent(getActivity(), SignatureActivity.class), 1);
                break;
            case R.id.iv_signature:
                // For any state other than 195, a tap shows the stored signature image full size.
                if (saveHandle.getTaskState() != 195) {
                    // The task handle's resulted-confirm image is used when a handle exists,
                    // otherwise the bean's info-confirm image.
                    String url = saveHandle.getTaskHandle() == null ?
                            saveHandle.getInfoConfirm() : saveHandle.getTaskHandle().getResultedConfirm();
                    BigImageViewer.showBigImage(getActivity(), url);
                }
                break;
            case R.id.rl_video:
                // Empty when the task had no handling video, so the tap is ignored.
                if (TextUtils.isEmpty(videoPath)) {
                    return;
                }
                Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                intent.putExtra("date", videoPath);
                startActivity(intent);
                break;
            default:
        }
    }

    public void showHandleInfo(SaveHandleBean info) {
        saveHandle = info;
        // Enterprise fields are filled only when the bean carries a base organisation. Each value
        // is blanked if empty, then combined with its label and the grey #999999.
        if (info.getBaseOrg() != null) {
            tvQyName.setText(AppUtils.emptyIfBlank(info.getBaseOrg().getOrgName()));
            tvAddress.setText(AppUtils.getColoredText("地址：", AppUtils.emptyIfBlank(info.getBaseOrg().getOrgAddress()), "#999999"));
            tvPersonal.setText(AppUtils.getColoredText("联系人：", AppUtils.emptyIfBlank(info.getBaseOrg().getUserName()), "#999999"));
            tvMobile.setText(AppUtils.getColoredText("联系方式：", AppUtils.emptyIfBlank(info.getBaseOrg().getOrgTelephone()), "#999999"));
            tvType.setText(AppUtils.getColoredText("经营类型：", AppUtils.emptyIfBlank(info.getBaseOrg().getManageName()), "#999999"));
            tvZj.setText(AppUtils.getColoredText("许可证号：", AppUtils.emptyIfBlank(info.getBaseOrg().getLicenceNumber()), "#999999"));
        }
        tvCheckType.setText(AppUtils.getColoredText("检查类型：", AppUtils.emptyIfBlank(info.getTaskTypeName()), "#999999"));
        tvLongTime.setText(AppUtils.getColoredText("检查时长：", AppUtils.emptyIfBlank(info.getOnlineTime()), "#999999"));
        // A comma-separated name list is shown one name per line, so "a,b" becomes "a" and "b" on
        // two lines; an empty value shows 无.
        String userName = TextUtils.isEmpty(info.getUserName()) ? "无" : info.getUserName().replaceAll(",", "\n");
        tvPerson.setText(AppUtils.emptyIfBlank(userName));

        // Result and handling fields are filled only in the checked mode; each falls back to 无
        // when the task handle is missing.
        if (isChecked) {
            tvResultTime.setText(AppUtils.getColoredText("取证时间：", info.getCheckTime(), "#999999"));
            tvResultDesc.setText(AppUtils.getColoredText("问题描述：", info.getTaskHandle() == null ? "无" : info.getTaskHandle().getResultDesc(), "#999999"));
            tvDealType.setText(AppUtils.getColoredText("处置模式：", info.getTaskHandle() == null ? "无" : info.getTaskHandle().getHandleModelName(), "#999999"));
            tvDealOption.setText(AppUtils.getColoredText("处置意见：", info.getTaskHandle() == null ? "无" : info.getTaskHandle().getHandleOpinions(), "#999999"));
            tvDealTime.setText(AppUtils.getColoredText("整改时间：", info.getTaskHandle() == null ? "无" : info.getTaskHandle().getHandleTime(), "#999999"));

            // A video URL both enables the video entry and supplies the thumbnail loaded into
            // ivThumb.
            if (info.getTaskHandle() != null && !TextUtils.isEmpty(info.getTaskHandle().getHandleVideo())) {
                videoPath = info.getTaskHandle().getHandleVideo();
                rlVideo.setVisibility(View.VISIBLE);
                AppUtils.loadImage(ivThumb, videoPath, getActivity());
            } else {
                rlVideo.setVisibility(View.GONE);
            }

            // State 195 hides the stored result and shows the bottom bar with the confirm
            // controls. Any other state shows the stored result and its signature image instead.
            if (info.getTaskState() == 195) {
                llResult.setVisibility(View.GONE);
                rlBottom.setVisibility(View.VISIBLE);
                llConfirm.setVisibility(View.VISIBLE);
            } else {
                llResult.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.GONE);
                llConfirm.setVisibility(View.GONE);
                // Same image choice as the signature click: the handle's resulted-confirm image
                // when a handle exists, otherwise the bean's info-confirm image.
                String url = info.getTaskHandle() == null ?
                        info.getInfoConfirm() : info.getTaskHandle().getResultedConfirm();
                ImageLoader2.loadCenterCropImage(getActivity(), url, ivSignature);
            }
        }
    }

    public void onSubmitSuccess() {
        ToastUtils.showShort("已确认");
        getActivity().finish();
    }

    /**
     * Receives the URL of the uploaded signature and saves it against this task's date key.
     */
    public void submitSignature(String url) {
        presenter.saveResultConfirm(getActivity(), date, url);
    }

    private void onConfirmChecked(RadioGroup group, @IdRes int checkedId) {
        // Only a rb_yes check enables submit; checking any other option disables it again.
        if (checkedId == R.id.rb_yes) {
            tvSubmit.setEnabled(true);
        } else {
            tvSubmit.setEnabled(false);
        }
    }
}
