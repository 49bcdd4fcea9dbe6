/*
 * Lets the user change their password. initData binds the views, sets the title and a confirm
 * action that runs onSubmitClick, and shows tvNotify only when the launching intent's "class_bean"
 * boolean extra is true. onSubmitClick checks the three fields and passes the new and old
 * passwords to PasswordPresenter. When onPwdUpdateSuccess is called, it stores the updated user
 * info and closes the screen.
 */
package com.ixronix.MerchantEdition.activity;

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
import com.ixronix.MerchantEdition.utils.PrefNormalUtils;

import app.presenter2.PasswordPresenter;

public class UpdatePwdActivity extends BasePActivity<UpdatePwdActivity, PasswordPresenter> {
    @BindView(R.id.et_old_pwd)
    public EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    public EditText etNewPwd;
    @BindView(R.id.et_submit)
    public EditText etSubmit;
    @BindView(R.id.tv_notify)
    public TextView tvNotify;

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("修改密码");
        setTitleRightText("确定", this::onSubmitClick);

        // The extra defaults to false, so an intent without "class_bean" hides the notice.
        if(getIntent().getBooleanExtra("class_bean",false)){
            tvNotify.setVisibility(View.VISIBLE);
        }else {
            tvNotify.setVisibility(View.GONE);
        }

    }

    /**
     * The checks run in a fixed order: old password, new password, confirmation, then whether new
     * and confirmation match. The first one that fails shows its toast and returns, so each tap
     * gives at most one message. All three values are trimmed first, so " abc" and "abc" count as
     * equal and a field of only spaces counts as empty.
     */
    private void onSubmitClick(View view) {
        String oldPwd=etOldPwd.getText().toString().trim();
        String newPwd=etNewPwd.getText().toString().trim();
        String confirmPwd=etSubmit.getText().toString().trim();

        if(TextUtils.isEmpty(oldPwd)){
            ToastUtils.showShort("请输入旧密码");
            return;
        }

        if(TextUtils.isEmpty(newPwd)){
            ToastUtils.showShort("请输入新密码");
            return;
        }

        if(TextUtils.isEmpty(confirmPwd)){
            ToastUtils.showShort("请输入确认密码");
            return;
        }

        if(!newPwd.equals(confirmPwd)){
            ToastUtils.showShort("密码不一致，请重新输入");
            return;
        }

       //申请修改密码
        presenter.changePassword(this, newPwd, oldPwd);
    }

    @Override
    public PasswordPresenter createPresenter() {
        return  new PasswordPresenter();
    }

    @Override
    public void initEvents() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    /**
     * Sets pdFlag to 2 on the user info held by the app object and also writes it to preferences
     * under "user_info", so the flag is kept beyond this process. Only then does it finish the
     * screen.
     */
    public void onPwdUpdateSuccess() {
        ToastUtils.showShort("密码修改成功，下次登录生效");

        UserInfo info = getMyApp().getUserInfo();
        info.setPdFlag(2);
        getMyApp().setUserInfo(info);
        PrefNormalUtils.getInstance(this).putObject("user_info", info);
        finish();
    }
}
