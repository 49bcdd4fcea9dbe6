/*
 * Edits one field of the logged-in user's profile, chosen by the "type" extra, either
 * "change_mobile" or "change_name". initData shapes the input for that field and fills it with the
 * cached value. The title-bar confirm action validates the input and hands it to the presenter.
 * onInfoUpdated writes the new value into the cached UserInfo, saves it and closes the screen.
 * With any other type the field is left unconfigured and confirm does nothing.
 */
package com.ixronix.MerchantEdition.activity;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.UserInfo;

import app.presenter2.UpdateInfoPresenter;
import app.qrcode.PhoneUtils;

public class UpdateInfoActivity extends BasePActivity<UpdateInfoActivity, UpdateInfoPresenter> {

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.et_content)
    public EditText etContent;

    /**
     * Set once from the intent; initData, saveInput and onInfoUpdated all branch on it.
     */
    private String editType;

    @Override
    public void initData() {

        ButterKnife.bind(this);

        editType = getIntent().getStringExtra("type");

        UserInfo info = getMyApp().getUserInfo();

        if("change_mobile".equals(editType)){ //表示是手机号码

            initTitleBar("修改手机号");
            tvTitle.setText("新手机号");
            etContent.setHint("请输入新的手机号");
            etContent.setInputType(InputType.TYPE_CLASS_PHONE);
            // Input is capped at 11 characters; the filter is set before the current mobile is
            // filled in, so setText is cut to that length too.
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

            etContent.setText(info.getMobile());

        }else if("change_name".equals(editType)){

            initTitleBar("修改昵称");
            tvTitle.setText("新的昵称");
            etContent.setHint("请输入新的昵称");
            etContent.setInputType(InputType.TYPE_CLASS_TEXT);
            // Names are capped at 20 characters.
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

            etContent.setText(info.getUserName());
        }

        setTitleRightText("确定",this::onConfirmClicked);
    }

    /** 点击确定按钮 */
    private void onConfirmClicked(View v) {

        saveInput();
    }

    private void saveInput() {

        String inputStr = etContent.getText().toString().trim();

        if("change_mobile".equals(editType)){ //表示修改手机号码

            if(TextUtils.isEmpty(inputStr)){

                ToastUtils.showShort("请输入手机号码");
                return;
            }

            // A mobile must be non-empty and pass PhoneUtils.isValidPhone; a name only has to be
            // non-empty after trimming.
            if(!PhoneUtils.isValidPhone(inputStr)){

                ToastUtils.showShort("请输入正确的手机号码");
                return;
            }

            presenter.updatePhone(this,inputStr);

        }else if("change_name".equals(editType)) {

            if(TextUtils.isEmpty(inputStr)){

                ToastUtils.showShort("请输入昵称");
                return;
            }

            presenter.updateName(UpdateInfoActivity.this,inputStr);
        }

    }

    /**
     * inputStr is the value that was sent, and it goes into the matching UserInfo field only after
     * the presenter reports success.
     */
    public void onInfoUpdated(String message,String inputStr){

        ToastUtils.showShort(message);

        UserInfo userInfo = getMyApp().getUserInfo();

        if("change_mobile".equals(editType)){ // 修改手机号码

            userInfo.setMobile(inputStr);

        }else if("change_name".equals(editType)){

            userInfo.setUserName(inputStr);

        }

        // The changed object is saved through the app before the screen closes.
        getMyApp().saveUserInfo(userInfo);

        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_info;
    }

    @Override
    public void initEvents() {

    }

    @Override
    public UpdateInfoPresenter createPresenter() {
        return new UpdateInfoPresenter();
    }
}
