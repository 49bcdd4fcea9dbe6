/*
 * Lets a user apply to close an organization or reopen it, using the company detail passed in the
 * intent. The starting stop state comes from that detail. After that the checkbox decides the
 * state: checked means 2 with the date row shown, unchecked means 1 with it hidden. The two date
 * pickers fill the start and end strings, and submit sends the organization id, both dates and the
 * current state to the presenter. The toast in onStopSuccess is chosen by that same state.
 */
package com.ixronix.MerchantEdition.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.CompaniesDetailBean;

import app.common.core.util.DateUtils;
import app.presenter2.RequestStopPresenter;
import app.ui.dialog.DialogUtils;

import java.util.Date;

/**
 * 名称：RequestStopActivity
 * 说明：申请停业
 */
public class RequestStopActivity extends BasePActivity<RequestStopActivity, RequestStopPresenter> {
    @BindView(R.id.tv_org_name)
    public TextView tvOrgName;

    @BindView(R.id.ll_start_time)
    public TextView llStartTime;
    @BindView(R.id.ll_end_time)
    public TextView llEndTime;

    @BindView(R.id.cb_check)
    public CheckBox mCbCheck;

    @BindView(R.id.ll_time)
    public LinearLayout llTime;


    //申请停业
    private String startDate;
    /**
     * Both dates start as the values stored in the company detail and are replaced when the user
     * picks a date.
     */
    private String endDate;

    /**
     * This field holds the state that will be sent. It starts as the stored state, and each
     * checkbox change overwrites it.
     */
    private int stopState;//1未停，2停业中

    private CompaniesDetailBean companyDetail;

    @Override
    public void initData() {
        ButterKnife.bind(this);
        // The intent extra "date" must hold a CompaniesDetailBean; if it does not, the next line
        // fails.
        companyDetail = (CompaniesDetailBean) getIntent().getSerializableExtra("date");//餐厅详情
        stopState = companyDetail.getClosedownState();

        startDate = companyDetail.getStopStarTime();
        endDate = companyDetail.getStopEndTime();
        llStartTime.setText(startDate);
        llEndTime.setText(endDate);
        if (stopState == 1) {
            initTitleBar("停业申请");
            mCbCheck.setChecked(false);
            llTime.setVisibility(View.GONE);

        } else {
            initTitleBar("恢复营业");
            mCbCheck.setChecked(true);
            llTime.setVisibility(View.VISIBLE);
        }
        tvOrgName.setText(companyDetail.getOrgName());

        // The listener is attached after setChecked above, so setting the starting checkbox state
        // does not change stopState.
        mCbCheck.setOnCheckedChangeListener(this::onCheckedChanged);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public RequestStopPresenter createPresenter() {
        return new RequestStopPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_stop;
    }

    @OnClick({R.id.ll_end_time, R.id.ll_start_time, R.id.tv_commit})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_end_time://结束时间
                // Both pickers use the same settings; only the callback decides which date gets
                // filled.
                DialogUtils.createTimePickerWithRange(this, true, false, this::onEndDateSelected).show();
                break;
            case R.id.ll_start_time://开始时间
                DialogUtils.createTimePickerWithRange(this, true, false, this::onStartDateSelected).show();
                break;

            case R.id.tv_commit:
                submitStop();//提交停业
                break;
        }
    }

    /**
     * 开始时间
     *
     * @param date
     * @param v
     */
    private void onStartDateSelected(Date date, View v) {
        // The date is stored as a year-month-day string, and that string is what gets submitted.
        startDate = DateUtils.formatDate(date, "yyyy-MM-dd");
        llStartTime.setText(startDate);
    }

    private void onEndDateSelected(Date date, View v) {
        endDate = DateUtils.formatDate(date, "yyyy-MM-dd");
        llEndTime.setText(endDate);
    }

    /**
     * 提交停业
     */
    private void submitStop() {
        // Dates are required only when the state to send is 2 (stopped). State 1 is sent with
        // whatever date strings are held, even empty or null ones.
        if (stopState == 2) {
            if (TextUtils.isEmpty(startDate)) {
                ToastUtils.showShort("请选择开始时间");
                return;
            }
            if (TextUtils.isEmpty(endDate)) {
                ToastUtils.showShort("请选择结束时间");
                return;
            }
        }
        presenter.submitStopApply(this, companyDetail.getOrgId(), startDate, endDate, stopState);
    }


    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            llTime.setVisibility(View.VISIBLE);
            stopState = 2;
        } else {
            llTime.setVisibility(View.GONE);
            // Unchecking only hides the date row; the chosen dates are kept and are still sent
            // with state 1.
            stopState = 1;
        }
    }


    public void onStopSuccess() {
        // The toast is chosen from the state that was just submitted: 1 gives "reopened" and 2
        // gives "closed".
        if (stopState == 1) {
            ToastUtils.showShort("餐厅已恢复营业");
        } else {
            ToastUtils.showShort("餐厅已停业");
        }
        finish();
    }


}
