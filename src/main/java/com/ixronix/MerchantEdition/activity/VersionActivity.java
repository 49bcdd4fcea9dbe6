/*
 * Shows the about-and-help screen. On start it runs a version check through the presenter with
 * isClick false, and the ll_update row runs the same check with isClick true. checkVersion takes
 * the VersionBean and that flag. A null bean shows the up-to-date text. A start check compares the
 * installed version name with the server's. A clicked check asks for storage permissions and, if
 * they are granted, hands the bean to UpdateDialog. The other rows open a version-info dialog, the
 * service and privacy pages in WebViewActivity, or the feedback screen.
 */
package com.ixronix.MerchantEdition.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.VersionBean;

import com.blankj.utilcode.util.AppUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.ui.dialog.DialogUtils;
import app.helper.UpdateDialog;
import app.presenter2.VersionPresenter;
import app.common.core.util.AppInfo;

public class VersionActivity extends BasePActivity<VersionActivity, VersionPresenter> {

    @BindView(R.id.tv_version)
    public TextView tvVersion;

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("关于与帮助");
        // initEvents is called directly here, so the start check runs every time initData runs.
        initEvents();
    }

    @Override
    public void initEvents() {
        presenter.checkVersion(this, false);
    }

    @Override
    public VersionPresenter createPresenter() {
        return new VersionPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_version;
    }

    @OnClick({R.id.ll_info, R.id.ll_update, R.id.ll_service, R.id.ll_ys, R.id.ll_feed_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_info:
                // The dialog text is the app name, "V" and the version name on one line, with the
                // app description on the next; the close callback does nothing.
                DialogUtils.createIntroDialog(this, "版本信息", getResources().getString(R.string.app_name) + "V" + AppInfo.getVersionName(this)
                        + "\n" + getResources().getString(R.string.app_desc), () -> {});
                break;

            case R.id.ll_update:
                presenter.checkVersion(this, true);
                break;

            case R.id.ll_service:
                Intent serviceIntent = new Intent(this, WebViewActivity.class);
                // WebViewActivity receives the page title in "name" and the page address in
                // "date".
                serviceIntent.putExtra("name", "服务协议");
                serviceIntent.putExtra("date", "http://www.service-portal.example/fwxy.html");
                startActivity(serviceIntent);
                break;

            case R.id.ll_ys:
                Intent ysIntent = new Intent(this, WebViewActivity.class);
                ysIntent.putExtra("name", "隐私政策");
                ysIntent.putExtra("date", "http://www.service-portal.example/yinsi.html");
                startActivity(ysIntent);
                break;

            case R.id.ll_feed_back:
                startActivity(new Intent(this,FeedBackActivity.class));
                break;

            default:
                break;
        }
    }

    /**
     * A null bean ends the method in both modes, so a clicked check with no update information
     * only sets the label and never asks for permissions.
     */
    public void checkVersion(VersionBean bean, boolean isClick) {
        if (null == bean) {
            tvVersion.setText("已是最新版本");
            return;
        }

        if (!isClick) {
            // When the value from AppUtils.getAppVersionName() differs from the server's version number, that value is
            // shown. Otherwise the up-to-date text is shown.
            String version = AppUtils.getAppVersionName();
            if (!version.equals(bean.getVersionNumber())) {
                tvVersion.setText(version);
            } else {
                tvVersion.setText("已是最新版本");
            }
        } else {
            //检查并申请存储权限
            new RxPermissions(this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> {
                        // RxPermissions emits true only when both storage permissions are granted.
                        // If either is refused and the bean's isForce is 1, the whole process ends
                        // through System.exit(0); otherwise nothing happens.
                        if (aBoolean) {
                            UpdateDialog dialog = new UpdateDialog(this, bean);
                            dialog.checkUpdate();
                        } else {
                            if (bean.getIsForce() == 1)
                                System.exit(0);
                        }
                    });
        }
    }
}
