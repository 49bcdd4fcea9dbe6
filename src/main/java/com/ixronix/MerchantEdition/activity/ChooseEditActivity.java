/*
 * Menu screen with four choices. The base choice opens EditRoomActivity; license, healthy and
 * environment each open EditImageActivity with that word in the "type" extra. It has no presenter
 * and loads nothing.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;

import app.base.BasePresenter;

public class ChooseEditActivity extends BasePActivity {

    @OnClick({R.id.ll_base, R.id.ll_healthy, R.id.ll_license, R.id.ll_environment})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_base:
                intent = new Intent(this, EditRoomActivity.class);
                break;
            case R.id.ll_license:
                intent = new Intent(this, EditImageActivity.class);
                intent.putExtra("type", "license");
                break;
            case R.id.ll_healthy:
                intent = new Intent(this, EditImageActivity.class);
                intent.putExtra("type", "healthy");
                break;
            case R.id.ll_environment:
                intent = new Intent(this, EditImageActivity.class);
                intent.putExtra("type", "environment");
                break;
        }
        // intent stays null only for an id not handled above, and then nothing is started.
        if (intent == null) return;
        startActivity(intent);
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("请选择");

    }

    @Override
    public void initEvents() {

    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null because this screen makes no requests.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_edit;
    }
}
