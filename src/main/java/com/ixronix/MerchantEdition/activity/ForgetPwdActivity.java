/*
 * Resets a forgotten password by phone number: the user requests an SMS code, then submits the
 * code, a new password and a confirmation of it. onClick handles four views. It checks the number
 * before calling ForgetPwdPresenter.sendLoginSmsCode, toggles either password field between shown
 * and masked, or hands off to submitReset for full validation and presenter.resetPassword.
 * onCodeSent starts the cdt countdown, and onResetSuccess shows a toast and closes the screen.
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

import app.presenter2.ForgetPwdPresenter;
import app.qrcode.PhoneUtils;

public class ForgetPwdActivity extends BasePActivity<ForgetPwdActivity, ForgetPwdPresenter> {
    @BindView(R.id.et_account)
    public EditText etMobile;
    @BindView(R.id.et_verify)
    public EditText etVerify;
    @BindView(R.id.et_pwd)
    public EditText etPwd;
    @BindView(R.id.et_submit_pwd)
    public EditText etSubmitPwd;
    @BindView(R.id.cdt)
    public CountDownTextView cdt;
    @BindView(R.id.iv_pwd_show)
    public ImageView ivPwdShow;
    @BindView(R.id.iv_submit_show)
    public ImageView ivSubmitShow;

    /**
     * One flag per password field. Both start false, so the first tap on an eye icon switches that
     * field to plain text.
     */
    private boolean pwdVisible = false;
    private boolean submitPwdVisible = false;

    @OnClick({R.id.cdt, R.id.iv_pwd_show, R.id.iv_submit_show, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cdt:
                // The number is checked locally first. An invalid one gets a toast, and no code is
                // requested.
                String mobile = etMobile.getText().toString().trim();
                if (!PhoneUtils.isValidPhone(mobile)) {
                    ToastUtils.showShort("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
                    return;
                }
                presenter.sendLoginSmsCode(this, mobile);
                break;
            case R.id.iv_pwd_show:
            	// The flag flips first, then the icon and transformation are set from its new
            	// value, so they always change together. HideReturnsTransformationMethod shows the
            	// characters and PasswordTransformationMethod masks them.
            	pwdVisible = !pwdVisible;
                if (pwdVisible) {
                    ivPwdShow.setImageResource(R.mipmap.icon_hide);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivPwdShow.setImageResource(R.mipmap.icon_show);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.iv_submit_show:
                // The confirmation field has its own flag, so the two fields toggle independently.
                submitPwdVisible = !submitPwdVisible;
                if (submitPwdVisible) {
                    ivSubmitShow.setImageResource(R.mipmap.icon_hide);
                    etSubmitPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivSubmitShow.setImageResource(R.mipmap.icon_show);
                    etSubmitPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.tv_submit:
                submitReset();
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure with a toast: phone, code, password,
     * confirmation, then that both passwords match. Only when all of them pass is resetPassword
     * called, with the code, password and phone in that order.
     */
    private void submitReset() {
        String mobile = etMobile.getText().toString().trim();
        String verify = etVerify.getText().toString().trim();
        // The passwords are trimmed too, so " abc" and "abc " both become "abc", count as equal,
        // and reach the request without spaces.
        String pwd = etPwd.getText().toString().trim();
        String submitPwd = etSubmitPwd.getText().toString().trim();
        if (!PhoneUtils.isValidPhone(mobile)) {
            ToastUtils.showShort("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
            return;
        }
        if (TextUtils.isEmpty(verify)) {
            ToastUtils.showShort("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShort("\u8bf7\u8f93\u5165\u5bc6\u7801");
            return;
        }

        if (TextUtils.isEmpty(submitPwd)) {
            ToastUtils.showShort("\u8bf7\u8f93\u5165\u786e\u8ba4\u5bc6\u7801");
            return;
        }

        if (!pwd.equals(submitPwd)) {
            ToastUtils.showShort("\u5bc6\u7801\u4e0d\u4e00\u81f4\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
            return;
        }

        presenter.resetPassword(this, verify, pwd, mobile);
    }


    @Override
    public void initData() {
        // Binding comes before anything that touches views, because the fields stay null until
        // then.
        ButterKnife.bind(this);
        initTitleBar("\u5fd8\u8bb0\u5bc6\u7801");
    }

    @Override
    public ForgetPwdPresenter createPresenter() {
        return new ForgetPwdPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initEvents() {

    }

    /**
     * The countdown starts here rather than on the tap, so cdt begins counting only when this
     * method is called.
     */
    public void onCodeSent() {
        ToastUtils.showShort("\u9a8c\u8bc1\u7801\u53d1\u9001\u6210\u529f\uff0c\u8bf7\u6ce8\u610f\u67e5\u6536");
        cdt.startCountDown();
    }

    /**
     * finish closes this screen once the toast is shown.
     */
    public void onResetSuccess() {
        ToastUtils.showShort("\u5bc6\u7801\u91cd\u7f6e\u6210\u529f");
        finish();
    }

}
