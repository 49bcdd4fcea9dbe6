/*
 * Collects a check result and returns it to the calling activity. The user picks a result from a
 * menu dialog, picks a date when the date row is shown (only for result id "1"), and types an
 * opinion. Submitting sends all three back in an Intent with result code 11. The state lives in
 * resultType and time: the two selection callbacks set them and the close icon clears time, while
 * initEvents validates and submits.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.DistInfoBean;

import app.common.core.util.DateUtils;
import app.ui.dialog.ChooseMenuDialog;
import app.ui.dialog.DialogUtils;
import app.helper.AppUtils;
import app.helper.ToastUtils2;
import app.presenter2.CheckOpinionPresenter;

import java.util.Date;

public class CheckOpinionActivity extends BasePActivity<CheckOpinionActivity, CheckOpinionPresenter> {

    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.tv_result)
    public TextView tvResult;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.et_opinion)
    public EditText etOpinion;
    @BindView(R.id.ll_time)
    public LinearLayout llTime;
    /**
     * Dict id of the chosen result; while it is null or empty, submitting only shows an error.
     */
    private String resultType;
    /**
     * Date text in yyyy-MM-dd form; null until a date is picked and "" after the close icon clears
     * it.
     */
    private String time;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_opinion;
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("结果提交");
    }

    @Override
    public void initEvents() {

        if (TextUtils.isEmpty(resultType)) {
            ToastUtils2.showError("请选择处理结果");
            return;
        }
        // The trimmed opinion may be empty; it is returned under the key "date", not "opinion".
        String date = etOpinion.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("type", resultType);
        intent.putExtra("time", time);
        intent.putExtra("date", date);
        // The caller reads the keys "type", "time" and "date" under result code 11; finish ends
        // this screen right after.
        setResult(11, intent);
        finish();
    }

    @Override
    public CheckOpinionPresenter createPresenter() {
        return new CheckOpinionPresenter();
    }

    @OnClick({R.id.ll_result, R.id.ll_time, R.id.tv_commit, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_result:
                //选择处理方案
                ChooseMenuDialog dialog = new ChooseMenuDialog(this, AppUtils.getRectifyOptions(), resultType, "选择处理结果", false, false);
                dialog.setItemListener((s) -> this.onResultSelected(s));
                dialog.showDialog();
                break;
            case R.id.ll_time:
                //纠正时间
                DialogUtils.createTimePickerWithRange(this, true, false, (date, v) -> this.onDateSelected(date, v)).show();
                break;
            case R.id.tv_commit:
                //提交信息
                initEvents();
                break;
            case R.id.iv_close:
                //清理时间信息
                ivClose.setVisibility(View.GONE);
                tvTime.setText("");
                // Cleared to "" rather than null, so after a clear the caller receives an empty
                // string for "time".
                time = "";
                break;

        }
    }

    /**
     * 选择日期
     */
    private void onDateSelected(Date date, View view) {
        // For example, a picked date becomes a four-digit year, two-digit month and two-digit day
        // joined by hyphens.
        time = DateUtils.format(date, "yyyy-MM-dd");
        tvTime.setText(time);
        ivClose.setVisibility(View.VISIBLE);
    }

    /**
     * 处理结果选择
     */
    private void onResultSelected(Object selected) {
        // The dialog items must be DistInfoBean, or this cast throws ClassCastException.
        DistInfoBean distInfoBean = (DistInfoBean) selected;
        tvResult.setText(distInfoBean.getValue());
        resultType = distInfoBean.getDictId();
        // Hiding the date row does not clear time, so a date picked under result "1" is still sent
        // after switching to another result.
        if ("1".equals(resultType)) {
            llTime.setVisibility(View.VISIBLE);
        } else {
            llTime.setVisibility(View.GONE);
        }
    }
}
