/*
 * Screen for changing the account's mobile number from an old number, a new number and an SMS
 * code. Tapping the countdown view checks the new number and asks the presenter to send a code;
 * onCodeSent then confirms and starts the countdown. The title bar's right action checks all three
 * inputs and passes them to the presenter. On success, onChangeSuccess writes the new number into
 * the app's saved user info and closes the screen.
 */
package com.ixronix.MerchantEdition.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.UserInfo;
import com.ixronix.MerchantEdition.widget.CountDownTextView;

import app.presenter2.ChangeMobilePresenter;
import app.qrcode.PhoneUtils;

/**
 * 修改手机号Activity
 */
public class ChangeMobileActivity extends BasePActivity<ChangeMobileActivity, ChangeMobilePresenter> {

    @BindView(R.id.et_old_mobile)
    public EditText etOldMobile;

    @BindView(R.id.et_mobile)
    public EditText etMobile;

    @BindView(R.id.cdt)
    public CountDownTextView cdt;

    @BindView(R.id.et_verify)
    public EditText etVerify;

    /**
     * Checks run in order and stop at the first failure with a single toast. For example, a valid
     * old number with a new number of "123" shows the new-number message and sends nothing. The
     * presenter is called only when both numbers pass PhoneUtils.isMobileNumber and the trimmed
     * code is non-empty.
     */
    private void submitChange() {
        String oldMobile = etOldMobile.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String smsCode = etVerify.getText().toString().trim();
        if (!PhoneUtils.isMobileNumber(oldMobile)) {
            ToastUtils.showShort("请输入正确的旧手机号");
        } else if (!PhoneUtils.isMobileNumber(mobile)) {
            ToastUtils.showShort("请输入正确的新手机号");
        } else if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.showShort("请输入验证码");
        } else {
            presenter.changeMobile(this, oldMobile, mobile, smsCode);
        }
    }

    @OnClick(R.id.cdt)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cdt:
                // The code is requested for the new number typed in etMobile, not the old one, and
                // only after it passes the same phone check used on submit.
                String mobile = etMobile.getText().toString().trim();
                if (!PhoneUtils.isMobileNumber(mobile)) {
                    ToastUtils.showShort("请输入正确的手机号");
                } else {
                    presenter.sendSmsCode(this, mobile);
                }
                break;
        }
    }

    public void onCodeSent() {
        ToastUtils.showShort("验证码发送成功，请注意查收");
        // The countdown starts only here, after a successful send, so a rejected number or failed
        // request leaves the view free to tap again.
        cdt.startCountDown();
    }

    public void onChangeSuccess(String msg, String mobile) {
        ToastUtils.showShort(msg);
        // Changes the app's cached user info and then saves it, so later reads of the user's
        // mobile see the new number before the screen finishes.
        UserInfo userInfo = getMyApp().getUserInfo();
        userInfo.setMobile(mobile);//更新用户信息中的手机号
        getMyApp().saveUserInfo(userInfo);
        finish();
    }

    @Override
    public void initData() {
        initTitleBar("修改手机号");
        // Binding happens here, after the title bar is set up, and the bound fields stay null
        // until this line runs.
        ButterKnife.bind(this);
        setTitleRightText("确定", view -> submitChange());
    }

    @Override
    public void initEvents() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_mobile;
    }

    @Override
    public ChangeMobilePresenter createPresenter() {
        return new ChangeMobilePresenter();
    }
}
