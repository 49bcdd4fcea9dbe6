/*
 * Hosts one fragment in R.id.container that shows a check result chosen from the intent extras.
 * Type 221 picks OnlineInfoFragment with the date extra. Any other type, including a missing one
 * that defaults to 0, picks CheckInfoFragment with the date, the serialized SaveHandleBean and the
 * state flag, which defaults to true. No events are loaded here.
 */
package com.ixronix.MerchantEdition.activity;

import butterknife.ButterKnife;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.SaveHandleBean;
import com.ixronix.MerchantEdition.fragment.CheckInfoFragment;
import com.ixronix.MerchantEdition.fragment.OnlineInfoFragment;

import app.presenter2.CheckResultPresenter;

public class CheckResultActivity extends BasePActivity<CheckResultActivity, CheckResultPresenter> {

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("检查结果");

        String date = getIntent().getStringExtra("date");
        int type = getIntent().getIntExtra("type", 0);
        boolean state = getIntent().getBooleanExtra("state", true);
        // May be null when the caller put no "class_bean" extra; it is passed on to the fragment
        // as it is.
        SaveHandleBean calbackBean = (SaveHandleBean) getIntent().getSerializableExtra("class_bean");

        // A fragment restored with the activity stays; adding another would overlap it.
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
            return;
        }
        if (type == 221) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, OnlineInfoFragment.
                    newInstance(date, true)).commit();
        } else {
            getSupportFragmentManager().beginTransaction().add(R.id.container, CheckInfoFragment.
                    newInstance(date, calbackBean, state)).commit();
        }
    }

    @Override
    public void initEvents() {

    }

    @Override
    public CheckResultPresenter createPresenter() {
        return new CheckResultPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_result;
    }
}
