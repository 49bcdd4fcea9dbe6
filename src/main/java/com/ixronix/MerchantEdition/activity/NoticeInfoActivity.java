/*
 * Shows one notice: initData binds the views, sets the title and calls initEvents. initEvents
 * reads the notice id from the "date" string extra and asks the presenter to load it. The
 * presenter's result arrives in showNotice, which fills the title, time, organization and content
 * text views.
 */
package com.ixronix.MerchantEdition.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.NoticeBean;

import app.presenter2.NoticeInfoPresenter;
import app.helper.AppUtils;

public class NoticeInfoActivity extends BasePActivity<NoticeInfoActivity, NoticeInfoPresenter> {

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_org_name)
    public TextView tvOrgName;
    @BindView(R.id.tv_content)
    public TextView tvContent;

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("通知详情");
        // The load request starts here, so it runs only after the views are bound.
        initEvents();
    }

    @Override
    public void initEvents() {
        // A missing extra gives a null id, which is still passed to the presenter.
        String noticeId = getIntent().getStringExtra("date");
        presenter.loadNotice(this, noticeId);
    }

    @Override
    public NoticeInfoPresenter createPresenter() {
        return new NoticeInfoPresenter();
    }

    /**
     * Each field goes through AppUtils.emptyIfBlank before it is shown.
     */
    public void showNotice(NoticeBean noticeBean) {
        tvTitle.setText(AppUtils.emptyIfBlank(noticeBean.getNoticeTitle()));
        tvTime.setText(AppUtils.emptyIfBlank(noticeBean.getCreateTime()));
        tvOrgName.setText(AppUtils.emptyIfBlank(noticeBean.getOrgName()));
        tvContent.setText(AppUtils.emptyIfBlank(noticeBean.getNoticeContent()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_info;
    }
}
