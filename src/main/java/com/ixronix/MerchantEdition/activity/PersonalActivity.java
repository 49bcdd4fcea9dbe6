/*
 * Shows the signed-in user's name and circular avatar, and lets the user change either one.
 * Tapping the name row opens UpdateInfoActivity, and the view is refreshed in onResume from the
 * app's cached UserInfo. Tapping the photo row opens a popup that offers the camera, the picker or
 * cancel. A picker result goes to AvatarPresenter.uploadAvatar, which calls back onUploadSuccess.
 * That callback updates the image, the app's cached user and the stored preference.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.UserInfo;
import com.ixronix.MerchantEdition.utils.PrefNormalUtils;

import app.presenter2.AvatarPresenter;
import app.qrcode.StringUtils;
import app.helper.ImageLoader2;
import app.helper.PicturePicker;
import app.helper.PopupUtils;
import app.ui.dialog.ReplyPopupWindow;

import java.util.List;

public class PersonalActivity extends BasePActivity<PersonalActivity, AvatarPresenter> {

    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.iv_image)
    public ImageView ivImage;

    /**
     * It is refreshed on every onResume, so the name reflects edits made on the update screen.
     */
    private UserInfo userInfo;

    /**
     * The picker is started before the popup is dismissed, and the popup closes in either case.
     */
    private void onTakePhotoClick(ReplyPopupWindow popupWindow, View v) {
        PicturePicker.openCameraCapture(this);
        popupWindow.dismiss();
    }

    private void onChooseClick(ReplyPopupWindow popupWindow, View v) {
        PicturePicker.openAvatarPicker(this);
        popupWindow.dismiss();
    }

    /**
     * 显示拍照弹出框
     */
    private void showPhotoPopup() {
        View photoView = LayoutInflater.from(this).inflate(R.layout.item_take_photo, null);
        // The content view is passed with width -1 and height -2; in Android layout params these
        // are match-parent and wrap-content.
        ReplyPopupWindow popupWindow = new ReplyPopupWindow(photoView, -1, -2);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        PopupUtils.showPopupTransparent(popupWindow, ivImage, true, false);

        // The listeners are attached after showing. They capture popupWindow so that each button
        // can close it.
        photoView.findViewById(R.id.tv_take_photo).setOnClickListener(v -> {
            onTakePhotoClick(popupWindow, v);
        });
        photoView.findViewById(R.id.tv_choose).setOnClickListener(v -> {
            onChooseClick(popupWindow, v);
        });
        photoView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            popupWindow.dismiss();
        });
    }

    public void onUploadSuccess(String userPicture) {
        ToastUtils.showShort("头像上传成功");
        ImageLoader2.loadCircleImage(this, userPicture, ivImage);
        // The edited user is saved both in the app object and under the "user_info" preference
        // key, so later readers of either see the new picture.
        UserInfo userInfo = getMyApp().getUserInfo();
        userInfo.setUserPicture(userPicture);
        getMyApp().setUserInfo(userInfo);
        PrefNormalUtils.getInstance(this).putObject("user_info", userInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only a successful picker result with the choose request code is handled, and only
            // its first item is used.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    // The compressed file is preferred, and the original path is used when no
                    // compressed path was set.
                    String path = TextUtils.isEmpty(selectList.get(0).getCompressPath()) ? selectList.get(0).getPath()
                            : selectList.get(0).getCompressPath();
                    presenter.uploadAvatar(this, path);
                }
            }
        }
    }

    @OnClick({R.id.ll_name, R.id.ll_photo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_name: {
                Intent intent = new Intent(this, UpdateInfoActivity.class);
                intent.putExtra("type", "change_name");
                startActivity(intent);
                break;
            }
            case R.id.ll_photo:
                showPhotoPopup();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        userInfo = getMyApp().getUserInfo();
        // With no cached user the views are left as they are.
        if (userInfo == null) {
            return;
        }
        // A null or empty name shows as blank instead of the text "null".
        tvName.setText(StringUtils.isEmpty(userInfo.getUserName()) ? "" : userInfo.getUserName());
        ImageLoader2.loadCircleImage(this, userInfo.getUserPicture(), ivImage);
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);

        initTitleBar("个人信息");
    }

    @Override
    public void initEvents() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_persoinal;
    }

    @Override
    public AvatarPresenter createPresenter() {
        return new AvatarPresenter();
    }
}
