/*
 * Runs the sign-up screen: it checks a phone number before asking the presenter for an SMS code,
 * then checks the code and two password fields before asking the presenter to register. Taps on
 * the two eye icons, the code button and the submit button all go through one onClick switch. The
 * presenter reports back through onSendCodeSuccess, which starts the countdown on the code button,
 * and onRegisterSuccess, which closes the screen. The two visibility flags are the only state the
 * activity keeps between taps.
 */
package com.ixronix.MerchantEdition.activity;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.widget.CountDownTextView;

import app.helper.ToastUtils2;
import app.presenter2.RegisterPresenter;
import app.qrcode.PhoneUtils;

/**
 * 名称：RegisterActivity
 * 说明：注册
 */
public class RegisterActivity extends BasePActivity<RegisterActivity, RegisterPresenter> {
    @BindView(R.id.et_pwd)
    public EditText etPwd;
    @BindView(R.id.et_account)
    public EditText etMobile;
    @BindView(R.id.et_verify)
    public EditText etVerify;
    @BindView(R.id.et_submit_pwd)
    public EditText etSubmitPwd;
    @BindView(R.id.iv_pwd_show)
    public ImageView ivPwdShow;
    @BindView(R.id.iv_submit_show)
    public ImageView ivSubmitShow;

    @BindView(R.id.cdt)
    public CountDownTextView cdt;

    /**
     * Both flags start false, so each password field starts masked, and each tap flips its flag.
     */
    private boolean pwdVisible;
    private boolean submitPwdVisible;

    @Override
    public void initData() {
        // Views must be bound before the title bar or any click handler touches them.
        ButterKnife.bind(this);
        initTitleBar("注册");
        // The right-hand "登录" text just finishes this screen, which returns to whatever screen
        // opened it.
        setTitleRightText("登录", this::onBackClick);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @OnClick({R.id.iv_pwd_show, R.id.iv_submit_show, R.id.cdt, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pwd_show:
                pwdVisible = !pwdVisible;
                // On the first tap the flag becomes true, so the field shows plain text and the
                // icon changes to the "hide" image; the next tap masks it again.
                if (pwdVisible) {
                    ivPwdShow.setImageResource(R.mipmap.icon_hide);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivPwdShow.setImageResource(R.mipmap.icon_show);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.iv_submit_show:
                submitPwdVisible = !submitPwdVisible;
                if (submitPwdVisible) {
                    ivSubmitShow.setImageResource(R.mipmap.icon_hide);
                    etSubmitPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivSubmitShow.setImageResource(R.mipmap.icon_show);
                    etSubmitPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.cdt:
                String mobile = etMobile.getText().toString().trim();
                // No code is requested for an invalid number; the toast is shown and the method
                // returns before the presenter is called.
                if (!PhoneUtils.isValidPhone(mobile)) {
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                }
                presenter.sendRegisterSmsCode(this, mobile);
                break;

            case R.id.tv_submit:
                submitRegister();
                break;

        }
    }

    public void onSendCodeSuccess() {
        // The countdown starts here, after the presenter reports success, and not when the button
        // is tapped.
        cdt.startCountDown();
        ToastUtils2.showToast("验证码发送成功");
    }

    /**
     * The checks run in a fixed order and stop at the first failure with one toast: phone, code,
     * password, confirmation, then match. Every value is trimmed first, so "abc " and "abc" count
     * as matching, and the trimmed password is what gets sent.
     */
    private void submitRegister() {
        String pwd = etPwd.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String code = etVerify.getText().toString().trim();
        String submitPwd = etSubmitPwd.getText().toString().trim();
        if (!PhoneUtils.isValidPhone(mobile)) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils2.showToast("请输入验证码");
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            ToastUtils2.showToast("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(submitPwd)) {
            ToastUtils2.showToast("请输入确认密码");
            return;
        }
        if (!pwd.equals(submitPwd)) {
            ToastUtils2.showToast("两次输入的密码不一致");
            return;
        }

        presenter.register(this, mobile, code, pwd);
    }

    public void onRegisterSuccess() {
        ToastUtils2.showToast("注册成功");
        finish();
    }

    private void onBackClick(View view) {
        finish();
    }
}
