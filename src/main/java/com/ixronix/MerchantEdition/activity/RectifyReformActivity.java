/*
 * Records an event against a video. initData reads the video URL from the "type" extra and the
 * video id from the "id" extra, shows the thumbnail and stamps today's date. Tapping the title
 * loads event titles through the presenter on first use, and setEventTitles then opens the picker.
 * Submit requires a description and a chosen title before calling saveEvent. onRecordSuccess
 * closes the screen.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.DistInfoBean;

import app.common.core.util.DateUtils;
import app.ui.dialog.ChooseMenuDialog;
import app.helper.AppUtils;
import app.presenter2.RectifyReformPresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 发送事件记录
 */
public class RectifyReformActivity extends BasePActivity<RectifyReformActivity,
        RectifyReformPresenter> {


    @BindView(R.id.ll_main)
    public View llMain;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.et_desc)
    public EditText etDesc;
    @BindView(R.id.iv_thumb)
    public ImageView ivThumb;
    @BindView(R.id.tv_chek_time)
    public TextView tvCheckTime;


    /**
     * Read from the "type" extra; it is used for the thumbnail, for playback and in the saved
     * record.
     */
    private String videoUrl;
    /**
     * Formatted once in initData, so a screen left open past midnight still submits the earlier
     * day.
     */
    private String checkDate;
    private String videoId;

    /**
     * Empty until the presenter delivers titles; an empty list makes the next tap load them again.
     */
    private List<DistInfoBean> eventTitles = new ArrayList<>();
    /**
     * Null until a title is picked; submit refuses to send while it is null.
     */
    private DistInfoBean selectedEvent;


    @Override
    public RectifyReformPresenter createPresenter() {
        return new RectifyReformPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_rectify_reform;
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("事件记录");
        videoUrl = getIntent().getStringExtra("type");
        videoId = getIntent().getStringExtra("id");

        AppUtils.loadImage(ivThumb, videoUrl, this);

        // The pattern gives year-month-day with zero padding, and the same string is shown and
        // submitted.
        checkDate = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
        tvCheckTime.setText(checkDate);

    }

    @Override
    public void initEvents() {
    }

    @OnClick({R.id.tv_title, R.id.tv_submit, R.id.rl_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                submit();
                break;
            case R.id.rl_video:
                Intent orgIntent = new Intent(this, VideoPlayActivity.class);
                orgIntent.putExtra("date", videoUrl);
                startActivity(orgIntent);
                break;

            case R.id.tv_title:
                // Hides the keyboard first so it does not cover the picker dialog.
                KeyboardUtils.hideSoftInput(etDesc);
                // Titles are fetched only when none are held; later taps reuse the stored list.
                if (eventTitles.size() == 0) {
                    presenter.loadEventTitles(this);
                }else {
                    showTitlePicker();
                }
                break;
        }
    }

    private void submit() {
        String desc = etDesc.getText().toString().trim();
        // The description is checked before the title, so with both missing only the description
        // prompt appears.
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.showShort("请输入事件描述");
            return;
        }

        if (selectedEvent == null) {
            ToastUtils.showShort("请选择事件标题");
            return;
        }

        // Sends the chosen title's dictId together with videoId from the "id" extra.
        presenter.saveEvent(this, desc,
                videoUrl, checkDate,
                selectedEvent.getDictId(), videoId);
    }

    /**
     * Picker callback; the cast means every item in eventTitles must be a DistInfoBean.
     */
    private void onTitleSelected(Object object) {
        selectedEvent = (DistInfoBean) object;
        tvTitle.setText(selectedEvent.getValue());
    }

    /**
     * Replaces the list and opens the picker at once, so the first tap shows the picker after
     * loading.
     */
    public void setEventTitles(List<DistInfoBean> titles) {
        this.eventTitles = titles;
        showTitlePicker();
    }

    /**
     * Closes the screen after a successful save.
     */
    public void onRecordSuccess() {
        ToastUtils.showShort("记录成功");
        finish();
    }


    public void showTitlePicker() {
        // The selected title's dictId is passed so the dialog can mark it; an empty string is
        // passed before any pick.
        ChooseMenuDialog dialog = new ChooseMenuDialog(this,
                eventTitles,
                selectedEvent == null ? "" : selectedEvent.getDictId(),
                "选择事件",
                false,
                false);
        dialog.setItemListener(this::onTitleSelected);
        dialog.showDialog();
    }
}
