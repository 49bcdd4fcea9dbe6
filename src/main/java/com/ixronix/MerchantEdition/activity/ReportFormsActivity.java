/*
 * Shows the organization's behavior report and lets the user pick a day, week, month or year
 * range. The organization id comes from getOrgInfo. Changing the range reloads the totals from the
 * presenter, and showReport fills the count list, total, view/comment/feedback numbers, self-check
 * status and grade line. On each resume the presenter is asked for the video flag, and showAiState
 * chooses between the "open" panel and the "closed" panel. Taps on the total or its arrow show or
 * hide the count list; other taps open the AI settings screen or the violation list.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.AiItemAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.AiSettingBean;
import com.ixronix.MerchantEdition.entry.CheckMsg;
import com.ixronix.MerchantEdition.entry.ReportBean;

import app.helper.AppUtils;
import app.presenter2.ReportFormsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称：ReportFormsActivity
 * 说明：报表界面
 */
public class ReportFormsActivity extends BasePActivity<ReportFormsActivity, ReportFormsPresenter> {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.tv_total)
    public TextView tvTotal;

    @BindView(R.id.iv_image)
    public ImageView ivImage;

    @BindView(R.id.rg_group)
    public RadioGroup rgGroup;
    @BindView(R.id.rg_day)
    public RadioButton rgDay;

    @BindView(R.id.tv_ai)
    public TextView tvAi;
    @BindView(R.id.tv_look)
    public TextView tvLook;
    @BindView(R.id.tv_comment)
    public TextView tvComment;
    @BindView(R.id.tv_feed)
    public TextView tvFeed;
    @BindView(R.id.tv_check)
    public TextView tvCheck;
    @BindView(R.id.ll_close)
    public View llClose;
    @BindView(R.id.nsv)
    public View llOpen;

    @BindView(R.id.tv_state)
    public TextView tvState;//情况检测

    private AiItemAdapter itemAdapter;
    //1日，2周，3月，4年
    private int dateType = 1;

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("报表");
        // The day button is checked before the listener is attached, so this does not start a
        // load; the load comes from initEvents below with dateType still 1.
        rgDay.setChecked(true);
        rgGroup.setOnCheckedChangeListener(this::onDateTypeChanged);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; showReport fills it later with the three count strings.
        itemAdapter = new AiItemAdapter(R.layout.item_ai_intro, null);
        mRecyclerView.setAdapter(itemAdapter);
        initEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to the screen, so changes made in the AI settings screen show
        // up when the user comes back.
        presenter.checkVideoFlag(this, getOrgInfo().getOrgId());
    }

    @Override
    public void initEvents() {
        presenter.loadViolationTotal(this, dateType,getOrgInfo().getOrgId());//统计总共的
    }

    @Override
    public ReportFormsPresenter createPresenter() {
        return new ReportFormsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_forms;
    }

    @OnClick({R.id.tv_open, R.id.tv_total, R.id.iv_image, R.id.ll_wg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_total:
            case R.id.iv_image:
                // isShown is false if the list or any of its parents is hidden, so in that case a
                // tap makes the list visible and shows the "up" arrow.
                if (mRecyclerView.isShown()) {
                    mRecyclerView.setVisibility(View.GONE);
                    ivImage.setImageResource(R.mipmap.icon_down);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    ivImage.setImageResource(R.mipmap.icon_up);
                }

                break;
            case R.id.tv_open:
                openAiSetting();//开启设置
                break;
            case R.id.ll_wg://查看更多
                Intent intent=new Intent(this,ViolationListActivity.class);
                // The organization id is passed under the key "date", which is the key the list
                // screen must read.
                intent.putExtra("date",getOrgInfo().getOrgId());
                startActivity(intent);
                break;
        }
    }


    /**
     * 开启ai设置
     */
    public void openAiSetting() {
        Intent intent = new Intent(this, AiSettingActivity.class);
        // The settings screen gets a title-like string under "date" and the organization id under
        // "id".
        intent.putExtra("date", "开启报表功能");
        intent.putExtra("id",getOrgInfo().getOrgId());
        startActivity(intent);
    }


    /**
     * Each radio id maps to a range code from 1 to 4. Any other id keeps the previous code, and
     * the totals are still reloaded.
     */
    private void onDateTypeChanged(RadioGroup group, int id) {
        switch (id) {
            case R.id.rg_day:
                dateType = 1;
                break;
            case R.id.rg_week:
                dateType = 2;
                break;
            case R.id.rg_month:
                dateType = 3;
                break;
            case R.id.rg_year:
                dateType = 4;
                break;
        }
        presenter.loadViolationTotal(this, dateType,getOrgInfo().getOrgId());//统计总共的
    }

    /**
     * 展示违规统计
     *
     * @param item
     */
    public void showReport(ReportBean item) {
        // The list order is fixed, hat first, then mask, then both, and each adapter row takes its
        // meaning from its position.
        List<String> list = new ArrayList<>();

        list.add(String.valueOf(item.getHat()));
        list.add(String.valueOf(item.getMask()));
        list.add(String.valueOf(item.getHatAndMask()));

        // The total is the sum of the three counts; for example 2 hat, 1 mask and 0 both gives
        // "发现3条不规范行为".
        int total = item.getHat() + item.getMask() + item.getHatAndMask();
        tvTotal.setText("发现" + total + "条不规范行为");
        itemAdapter.setNewData(list);

        tvLook.setText(String.valueOf(item.getLookNumber()));
        tvComment.setText(String.valueOf(item.getCommentNumber()));
        tvFeed.setText(String.valueOf(item.getSuggNumber()));
        if (item.getCheckMsg() == null) {//未检查
            tvState.setText("今日自查情况未检查");
        } else {
            tvState.setText("今日自查情况" + item.getCheckMsg().getTaskStateName());
        }
        CheckMsg checkMsg = item.getCheckMsg();
        // With no check message the count line keeps whatever text it already had.
        if (checkMsg != null) {
            tvCheck.setText("已查" + checkMsg.getCheckItemNum() + "项  合格" + checkMsg.getPassItemNum() + "项  不合格" + checkMsg.getNopassItemNum() + "项");
        }
        // Grades 1, 2 and 3 set green, orange and red text with a rating phrase; any other grade
        // leaves tvAi as it was.
        if (item.getGrade() == 1) {
            tvAi.setTextColor(getResources().getColor(R.color.green));
            tvAi.setText(AppUtils.getColoredText("今日后厨整体行为规范", "表现优秀", "#333333"));
        } else if (item.getGrade() == 2) {
            tvAi.setTextColor(getResources().getColor(R.color.orange));
            tvAi.setText(AppUtils.getColoredText("今日后厨整体行为规范", "表现良好", "#333333"));
        } else if (item.getGrade() == 3) {
            tvAi.setTextColor(getResources().getColor(R.color.red1));
            tvAi.setText(AppUtils.getColoredText("今日后厨整体行为规范", "表现较差", "#333333"));
        }


    }


    public void showAiState(AiSettingBean item) {
        // Only a value of exactly 1 counts as on; any other value shows the closed panel.
        if (item.getAiOpen() == 1) {//开启
            llOpen.setVisibility(View.VISIBLE);
            llClose.setVisibility(View.GONE);
        } else {
            llOpen.setVisibility(View.GONE);
            llClose.setVisibility(View.VISIBLE);
        }
    }
}
