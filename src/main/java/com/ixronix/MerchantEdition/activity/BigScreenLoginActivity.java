/*
 * Confirms a scan-code login: the code arrives as the "date" extra, and tapping login passes it to
 * the presenter's loginTv, while cancel just closes the screen. onLoginSuccess shows a toast and
 * finishes.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;

import app.presenter2.BigScreenLoginPresenter;

public class BigScreenLoginActivity extends BasePActivity<BigScreenLoginActivity, BigScreenLoginPresenter> {

    /**
     * Set in initData and null if the extra is missing; it is passed to loginTv as it is.
     */
    private String qrCode;

    @OnClick({R.id.tv_cancel, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_login:
                presenter.loginTv(BigScreenLoginActivity.this, qrCode);
                break;
        }
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("扫码登录");
        qrCode = getIntent().getStringExtra("date");
    }

    @Override
    public BigScreenLoginPresenter createPresenter() {
        return new BigScreenLoginPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_screen_login;
    }

    /**
     * Closing the screen here means a second login tap cannot follow a success.
     */
    public void onLoginSuccess() {
        ToastUtils.showShort("登录成功");
        finish();
    }
}
