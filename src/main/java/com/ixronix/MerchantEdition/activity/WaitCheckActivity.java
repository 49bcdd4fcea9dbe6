/*
 * Shows a single inspection detail screen. initData binds the views, sets the title and asks the
 * presenter to load details for the date passed in the launching intent. showCheckDetail fills the
 * four text views from a SaveHandleBean. The base class gets its presenter from createPresenter
 * and its layout from getLayoutId.
 */
package com.ixronix.MerchantEdition.activity;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.SaveHandleBean;

import app.presenter2.WaitCheckPresenter;
import app.helper.AppUtils;

public class WaitCheckActivity extends BasePActivity<WaitCheckActivity, WaitCheckPresenter> {
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_personal)
    public TextView tvPersonal;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_position)
    public TextView tvPosition;
    @Override
    public void initData() {
        // Binding runs first so the TextView fields are set before any detail is shown.
        ButterKnife.bind(this);
        initTitleBar("检查详情");
        // This is null when the intent carries no "date" extra, and it is passed on unchanged.
        String date = getIntent().getStringExtra("date");
        presenter.loadTaskDetail(this, date);

    }

    @Override
    public void initEvents() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wait_check;
    }

    @Override
    public WaitCheckPresenter createPresenter() {
        return new WaitCheckPresenter();
    }

    public void showCheckDetail(SaveHandleBean bean) {

        String personText = "";
        if (!TextUtils.isEmpty(bean.getUserName())){
            // Comma-separated names are shown one per line, so "A,B" becomes "A" and "B" on
            // separate lines; an empty or null name gives an empty view.
            personText = bean.getUserName().replaceAll(",", "\n");
        }
        tvPersonal.setText(personText);
        tvName.setText(AppUtils.emptyIfBlank(bean.getBaseOrg().getOrgName()));
        tvTime.setText(AppUtils.getColoredText("检查时间：", bean.getTaskStartTime() + "~" + bean.getTaskEndTime(), "#999999"));
        tvPosition.setText(AppUtils.getColoredText("检查地点：", bean.getBaseOrg().getOrgAddress(), "#999999"));
    }
}
