/*
 * Hosts a MessageTabFragment, created with the argument "2", inside the container view under a
 * fixed title.
 */
package com.ixronix.MerchantEdition.activity;

import butterknife.ButterKnife;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.fragment.MessageTabFragment;

import app.presenter2.HomeMessagePresenter;

public class HomeMessageActivity extends BasePActivity<HomeMessageActivity, HomeMessagePresenter> {
    @Override
    public HomeMessagePresenter createPresenter() {
        // Returns null: this screen creates no presenter, and all of its content comes from the
        // fragment added in initData.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_message;
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {
        initTitleBar("执法通知");
        // ButterKnife.bind runs after initTitleBar here; the activity has no @BindView fields, so
        // the order does not matter.
        ButterKnife.bind(this);
        // R.id.container must exist in activity_home_message. The fragment is added only when
        // the container does not already hold one.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().
                    beginTransaction().add(R.id.container, MessageTabFragment.newInstance("2")).commit();
        }
    }
}
