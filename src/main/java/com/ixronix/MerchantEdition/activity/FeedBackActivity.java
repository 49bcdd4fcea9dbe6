/*
 * Feedback form with title, content and mobile fields. A tap on the submit button validates the
 * three trimmed values in order and, when all pass, shows a confirmation toast and closes the
 * screen. The screen has no presenter.
 */
package com.ixronix.MerchantEdition.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;

import app.base.BasePresenter;
import app.helper.ToastUtils2;

public class FeedBackActivity extends BasePActivity {
    @BindView(R.id.et_title)
    public EditText etTitle;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.et_mobile)
    public EditText etMobile;

    @OnClick({R.id.tv_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btn:
                submitFeedback();
                break;
        }
    }

    /**
     * Checks stop at the first failure, so only that field's toast is shown and the screen stays
     * open.
     */
    private void submitFeedback() {
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            ToastUtils2.show("请输入意见反馈标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils2.show("请输入意见反馈内容");
            return;
        }

        // The mobile value is checked only for emptiness and a length of exactly 11 characters
        // after trimming.
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            ToastUtils2.show("请输入正确的手机号");
            return;
        }
        ToastUtils2.show("您的意见反馈已成功提交");
        finish();

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("意见反馈");
    }

    @Override
    public BasePresenter createPresenter() {
        // Returning null means the inherited presenter field is not set up for this screen.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }
}
