/*
 * Drives the merchant login screen. On start it either sends a user already held by the
 * application straight to the main or settle-in review screen, or asks LoginPresenter for an
 * update check; on first launch that check waits for the service agreement dialog. One account
 * field serves two modes, SMS code and account/password, chosen by verifyLogin, and
 * updateLoginView rebuilds the form from preferences whenever the mode changes. submitLogin
 * validates the input and passes it to the presenter. onLoginSuccess saves the mode and
 * credentials, stores the user and routes by settle-in state.
 */
package com.ixronix.MerchantEdition.activity;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixronix.MerchantEdition.MyApp;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.MenuBean;
import com.ixronix.MerchantEdition.entry.OrgListBean;
import com.ixronix.MerchantEdition.entry.ShopOrgWindowBean;
import com.ixronix.MerchantEdition.entry.UserInfo;
import com.ixronix.MerchantEdition.entry.VersionBean;
import com.ixronix.MerchantEdition.utils.PrefNormalUtils;
import com.ixronix.MerchantEdition.widget.CountDownTextView;

import com.blankj.utilcode.util.BarUtils;
import app.presenter2.LoginPresenter;
import app.qrcode.PhoneUtils;
import app.helper.UpdateDialog;
import app.helper.AppUtils;
import app.ui.dialog.DialogUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

/**
 * 登录页面
 */
public class LoginActivity extends BasePActivity<LoginActivity, LoginPresenter> {
    @BindView(R.id.ll_verify)
    public LinearLayout llVerify;
    @BindView(R.id.ll_pwd)
    public LinearLayout llPwd;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.et_account)
    public EditText etAccount;
    @BindView(R.id.et_verify)
    public EditText etVerify;
    @BindView(R.id.et_pwd)
    public EditText etPwd;
    @BindView(R.id.cdt)
    public CountDownTextView cdt;
    @BindView(R.id.tv_mobile_title)
    public TextView tvMobileTitle;

    @BindView(R.id.cb_check)
    public CheckBox cbCheck;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.iv_close1)
    public ImageView ivClose1;

    /**
     * True selects SMS-code mode and false selects account/password mode. It is loaded from the
     * "login_verify" preference in initData, flipped by ll_switch, and written back only in
     * onLoginSuccess, so the mode of the last successful login is the one shown next time.
     */
    private boolean verifyLogin = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("登录");
        BarUtils.transparentStatusBar(this);
        // "is_first" defaults to true when the preference is absent, so a fresh install takes the
        // agreement-dialog branch below.
        boolean first = PrefNormalUtils.getInstance(this).getBoolean("is_first", true);
        //判断是否有用户信息
        if (getMyApp().hasUserInfo()) {
            // Settle-in state picks the destination: 2 opens MainActivity, 1 opens
            // JoinCheckActivity, and 3 opens JoinCheckActivity with the org id under the "date"
            // extra; this activity finishes in every case.
            UserInfo userInfo = getMyApp().getUserInfo();
            int state = userInfo.getSettleInOrgState();
            if (state == 2) {
                startActivity(new Intent(this, MainActivity.class));
            } else if (state == 1) {
                startActivity(new Intent(this, JoinCheckActivity.class));
            } else if (state == 3) {
                Intent intent = new Intent(this, JoinCheckActivity.class);
                intent.putExtra("date", userInfo.getOrgId());
                startActivity(intent);
            }
            // finish() does not return from initData, so the listeners and updateLoginView below
            // still run on the finishing activity.
            finish();
        } else if (first == false) {
            // When "is_first" is false the agreement dialog is skipped and the update check starts
            // at once.
            presenter.checkAppUpdate(this);
        } else {
            //首次启动，先弹窗，确认后继续
            DialogUtils.showServiceAgreementDialog(this, () -> startLoginFlow());
        }
        // Shows the account clear icon only while the field holds text, including text set by
        // updateLoginView; iv_close empties the field in onClick.
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    ivClose.setVisibility(View.GONE);
                } else {
                    ivClose.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same rule for the password field and its clear icon iv_close1.
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    ivClose1.setVisibility(View.GONE);
                } else {
                    ivClose1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Read after both watchers are attached, so the cached text that updateLoginView fills in
        // also sets the clear icons' visibility.
        verifyLogin = PrefNormalUtils.getInstance(this).getBoolean("login_verify", false);
        updateLoginView();
    }


    @Override
    public void initEvents() {

    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * Starts the resend countdown on cdt; updateLoginView stops it with cdt.reset() on every mode
     * change.
     */
    public void resetCountDown() {
        cdt.startCountDown();
    }

    /**
     * Saves the mode just used. SMS mode keeps only the mobile and blanks the account, the
     * password and the remember flag. Password mode blanks the mobile and keeps the password only
     * when cbCheck is ticked. Both modes write "login_verify", so the next launch reopens in the
     * same mode.
     */
    public void onLoginSuccess(UserInfo userInfo, String account, String password) {
        //保存本次的登录方式
        if (verifyLogin) {
            //验证码登录,只保存手机号
            PrefNormalUtils.getInstance(this).putString("user_mobile", account);
            PrefNormalUtils.getInstance(this).putString("user_account", "");
            PrefNormalUtils.getInstance(this).putString("user_pwd", "");
            PrefNormalUtils.getInstance(this).putBoolean("remember_pwd", false);
        } else {
            //密码登录，保存帐号、密码及是否记住密码
            PrefNormalUtils.getInstance(this).putString("user_account", account);
            PrefNormalUtils.getInstance(this).putString("user_mobile", "");
            PrefNormalUtils.getInstance(this).putString("user_pwd", cbCheck.isChecked() ? password : "");
            PrefNormalUtils.getInstance(this).putBoolean("remember_pwd", cbCheck.isChecked());
        }
        PrefNormalUtils.getInstance(this).putBoolean("login_verify", verifyLogin);

        // Moves the children of the menu entry whose URL is "/app/home" into the home list and
        // removes that entry from the menu list.
        List<MenuBean> menuList = userInfo.getMenuList();
        for (int i = 0; i < menuList.size(); i++) {
            if ("/app/home".equals(menuList.get(i).getMenuUrl())) {
                userInfo.setHomeList(menuList.get(i).getChildren());
                menuList.remove(i);
            }
        }
        //获取机构列表
        List<OrgListBean> orgList = userInfo.getOrgList();
        if (orgList.size() > 0) {
            PrefNormalUtils.getInstance(this).putObject("org_info", orgList.get(0));
        } else {
            if (userInfo.getShopOrgWindow() != null) {
                ShopOrgWindowBean bean = userInfo.getShopOrgWindow();
                OrgListBean orgListBean = new OrgListBean();
                orgListBean.setOrgId(bean.getOrgWindowId());
                orgListBean.setOrgName(bean.getOrgWindowName());
                PrefNormalUtils.getInstance(this).putObject("org_info", orgListBean);
            }
        }

        ToastUtils.showShort("登录成功");
        getMyApp().setUserInfo(userInfo);
        // The user is stored in the application object and in preferences before any screen opens.
        // For example, user id 42 gets push alias "shdTest_42" with alias type "shdTest_"; the
        // callback only logs the result.
        PrefNormalUtils.getInstance(this).putObject("user_info", userInfo);
        // 登录成功，设置推送别名
        MyApp.pushAgent.addAlias("shdTest_" + userInfo.getUserId(), "shdTest_", (b, s) -> Log.e("add_alise", b + "-------" + s));
        //根据入驻状态跳转
        if (userInfo.getSettleInOrgState() == 2) {
            // State 2, and any state other than 1 or 3 in the final else, opens MainActivity. When
            // pdFlag is 1, UpdatePwdActivity with "class_bean" true starts right after it, so it
            // opens above the main screen.
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            int pdFlag = userInfo.getPdFlag();
            if (pdFlag == 1) {
                Intent intent = new Intent(this, UpdatePwdActivity.class);
                intent.putExtra("class_bean", true);
                startActivity(intent);
            }

        } else if (userInfo.getSettleInOrgState() == 1) {
            startActivity(new Intent(LoginActivity.this, JoinCheckActivity.class));

        } else if (userInfo.getSettleInOrgState() == 3) {
            // State 3 passes the org id under the "date" extra, the same as the auto-routing path
            // in initData.
            Intent intent = new Intent(LoginActivity.this, JoinCheckActivity.class);
            intent.putExtra("date", userInfo.getOrgId());
            startActivity(intent);
        } else {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            int pdFlag = userInfo.getPdFlag();
            if (pdFlag == 1) {
                Intent intent = new Intent(this, UpdatePwdActivity.class);
                intent.putExtra("class_bean", true);
                startActivity(intent);
            }
        }
        // Finishing removes the login screen from the back stack, so Back from the next screen
        // does not return to it.
        finish();
    }

    /**
     * Runs once the first-launch agreement dialog is confirmed and does the same update check that
     * later launches start directly.
     */
    private void startLoginFlow() {
        presenter.checkAppUpdate(this);
    }

    /**
     * 更新页面显示
     */
    public void updateLoginView() {
        // Clearing all three fields and resetting cdt first keeps text and a running countdown
        // from one mode out of the other before that mode's cached values are restored.
        etAccount.setText("");
        etPwd.setText("");
        etVerify.setText("");
        cdt.reset();//重置倒计时状态
        if (verifyLogin) {
            //验证码登录
            llVerify.setVisibility(View.VISIBLE);
            llPwd.setVisibility(View.GONE);
            tvMobileTitle.setText("手机号");
            etAccount.setHint("请输入手机号");
            tvType.setText("验证码快捷登录");
            etAccount.setInputType(InputType.TYPE_CLASS_PHONE);
            // setFilters replaces the whole filter array, so switching modes swaps the
            // 11-character phone cap for the 20-character account cap rather than stacking them.
            etAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            // INVISIBLE rather than GONE keeps the checkbox's space, so the layout does not shift
            // between modes.
            cbCheck.setVisibility(View.INVISIBLE);

            //本地读取手机号登录数据
            String account = PrefNormalUtils.getInstance(this).getString("user_mobile", "");
            etAccount.setText(AppUtils.emptyIfBlank(account));
        } else {
            //账号密码登录
            llVerify.setVisibility(View.GONE);
            llPwd.setVisibility(View.VISIBLE);
            tvType.setText("账号密码登录");
            tvMobileTitle.setText("帐号　");
            etAccount.setHint("请输入帐号");
            etAccount.setInputType(InputType.TYPE_CLASS_TEXT);
            etAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            cbCheck.setVisibility(View.VISIBLE);

            //读取账号密码登录数据
            String accountCache = PrefNormalUtils.getInstance(this).getString("user_account", "");
            String pwdCache = PrefNormalUtils.getInstance(this).getString("user_pwd", "");
            // The cached password is filled in only when "remember_pwd" is true; onLoginSuccess
            // stores an empty password whenever that flag is false.
            boolean checked = PrefNormalUtils.getInstance(this).getBoolean("remember_pwd", false);
            etAccount.setText(AppUtils.emptyIfBlank(accountCache));
            if (!verifyLogin && checked) {
                etPwd.setText(AppUtils.emptyIfBlank(pwdCache));
            }
            cbCheck.setChecked(checked);
        }
    }

    /**
     * Every id listed here must have a case in the switch; LoginActivity_ViewBinding attaches
     * listeners for exactly these ids and forwards their clicks here.
     */
    @OnClick({R.id.iv_close, R.id.tv_forget, R.id.tv_submit, R.id.ll_switch, R.id.cdt, R.id.iv_close1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close1:
                etPwd.setText("");
                break;
            case R.id.iv_close:
                //清空输入框
                etAccount.setText("");
                break;
            case R.id.tv_forget:
                //忘记密码
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.tv_submit:
                //登录
                submitLogin();
                break;
            case R.id.ll_switch:
                //切换登录方式
                verifyLogin = !verifyLogin;
                updateLoginView();
                break;
            case R.id.cdt:
                // A code is requested only for a number that passes PhoneUtils.isMobile; an
                // invalid number shows a toast and sends nothing.
                String mobile = etAccount.getText().toString().trim();
                if (!PhoneUtils.isMobile(mobile)) {
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                }
                //用户点击获取验证码
                presenter.sendLoginSmsCode(this, mobile);
                break;
        }
    }

    public static void logAlias(boolean isSuccess, String message) {
        Log.e("add_alise", isSuccess + "-------" + message);
    }

    /**
     * 发送登录操作
     */
    private void submitLogin() {
        // All inputs are trimmed, so a field holding only spaces counts as empty. SMS mode ignores
        // the password field and password mode ignores the code field.
        String account = etAccount.getText().toString().trim();
        String verifyCode = etVerify.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        if (verifyLogin) {
            if (!PhoneUtils.isMobile(account)) {
                ToastUtils.showShort("请输入正确的手机号");
                return;
            }
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.showShort("请输入验证码");
                return;
            }
        } else {
            if (TextUtils.isEmpty(account)) {
                ToastUtils.showShort("请输入帐号");
                return;
            }
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.showShort("请输入密码");
                return;
            }
        }
        // By this point the checks above have passed: the values are non-empty, and in SMS mode
        // the account is a valid mobile.
        if (verifyLogin) {
            presenter.loginBySmsCode(this, account, verifyCode);
        } else {
            presenter.loginByAccount(this, account, pwd);
        }
    }

    /**
     * 检测版本更新
     */
    public void checkVersionUpdate(final VersionBean bean) {
        // RxPermissions emits true only when both storage permissions are granted, and then
        // UpdateDialog checks bean for an update. If either is refused and the update is forced
        // (isForce 1), the process exits. A refused optional update leaves the login screen as it
        // is.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        UpdateDialog updateDialog = new UpdateDialog(this, bean);
                        updateDialog.checkUpdate();
                    } else {
                        if (bean.getIsForce() == 1) {
                            System.exit(0);
                        }
                    }
                });

    }
}
