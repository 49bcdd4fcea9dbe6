/*
 * Shows a paged list of self-check reports for one shop and task, filtered by a report state and a
 * year-month, with per-state counts shown above it. The launching intent supplies a
 * SelfCheckingBean; the month arrows, date picker, state tabs, pull-to-refresh, load-more and a
 * bus event all end in initEvents. initEvents asks the presenter for one page of reports and for
 * the counts. The presenter answers through showReports, showCount or showLoadError. The fields
 * currentDate and reportState hold the current filter, and every request reads them at call time.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.SelfReportAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.ChildEvent;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.SelfCheckingBean;
import com.ixronix.MerchantEdition.entry.SelfReportBean;
import com.ixronix.MerchantEdition.entry.SelfReportCountBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

import com.blankj.utilcode.util.TimeUtils;
import app.presenter2.SelfReportPresenter;
import app.helper.ToastUtils2;
import app.helper.AppUtils;
import app.ui.dialog.DialogUtils;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registers itself with the pager view as its PagerRefreshListener, so refresh and load-more
 * gestures come back into onRefresh and onLoadMore.
 */
public class SelfReportActivity extends BasePActivity<SelfReportActivity, SelfReportPresenter>
        implements PagerRefreshView.PagerRefreshListener {
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_task_name)
    public TextView tvTaskName;
    @BindView(R.id.tv_complete_num)
    public TextView tvCompleteNum;
    @BindView(R.id.tv_complete)
    public TextView tvComplete;
    @BindView(R.id.tv_wait_num)
    public TextView tvWaitNum;
    @BindView(R.id.tv_wait)
    public TextView tvWait;
    @BindView(R.id.tv_no_num)
    public TextView tvNoNum;
    @BindView(R.id.tv_no)
    public TextView tvNo;

    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;
    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;

    /**
     * Read once from the intent; it supplies the shop id and task id for every request and the two
     * header lines.
     */
    private SelfCheckingBean checkingBean;

    /**
     * Only its year and month are ever used: for the tvDate label and for the year and month
     * request parameters.
     */
    private Date currentDate;
    /**
     * One of "1", "2" or "3", set by the ll_complete, ll_wait and ll_no tabs. It starts at "1",
     * the value the ll_complete tab sets.
     */
    private String reportState = "1";

    private SelfReportAdapter reportAdapter;

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("自查报告");
        currentDate = new Date();
        tvDate.setText(TimeUtils.date2String(currentDate, "yyyy-MM"));
        // Precondition: the intent must carry a SelfCheckingBean under "date", because its getters
        // are called right away.
        checkingBean = (SelfCheckingBean) getIntent().getSerializableExtra("date");
        tvName.setText("企业 / 档口名称：" + AppUtils.emptyIfBlank(checkingBean.getShopName()));
        tvTaskName.setText("自查名称：" + AppUtils.emptyIfBlank(checkingBean.getTaskName()));
        // The adapter starts with no rows and the initial state; showReports updates its check
        // type later.
        reportAdapter = new SelfReportAdapter(R.layout.item_self_report, null, reportState);
        mPagerRefreshView.init(this,
                reportAdapter, 1, "暂无自检自查", R.mipmap.pic_zwnr, this);
        reportAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // Sends the first list and count requests, using the current month and state "1".
        initEvents();
    }

    /**
     * Items are opened differently by state. In state "2" the item needs authority other than 2
     * and a reached execution start, and it opens the edit screen. Any other state opens
     * EnterpriseInfoActivity. Both pass the item's executeId under "date" and true under
     * "boolean".
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SelfReportBean item = (SelfReportBean) adapter.getData().get(position);
        int isAuthority = item.getIsAuthority();
        if ("2".equals(reportState)) {//待完成
            if (isAuthority == 2) {
                ToastUtils2.show("您暂无检查权限");
                return;
            }
            String executeStart = item.getExecuteStart();
            // Today is formatted day-precise, as yyyy-MM-dd, to compare against the item's
            // executeStart string.
            String currData = TimeUtils.date2String(new Date(), "yyyy-MM-dd");
            int i = AppUtils.compareDates(currData, executeStart);
            // 3: the execution start has not been reached yet
            if (i == 3) {
                ToastUtils2.show("未到检查时间");
                return;
            }
            Intent intent = new Intent(this, EditEnterpriseActivity.class);
            intent.putExtra("date", item.getExecuteId());
            intent.putExtra("boolean", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, EnterpriseInfoActivity.class);
            intent.putExtra("date", item.getExecuteId());
            intent.putExtra("boolean", true);
            startActivity(intent);
        }

    }

    /**
     * Each call sends both requests. The list request takes the pager's current position as its
     * page; the count request has no page. So a load-more also refreshes the counts.
     */
    @Override
    public void initEvents() {
        String year = TimeUtils.date2String(currentDate, "yyyy");
        String month = TimeUtils.date2String(currentDate, "MM");
        presenter.listSelfReports(this, reportState, checkingBean.getShopId(),
                checkingBean.getTaskId(), year, month, mPagerRefreshView.getCurrentPos());
        presenter.getReportCount(this, reportState, checkingBean.getShopId(),
                checkingBean.getTaskId(), year, month);
    }

    @Override
    public SelfReportPresenter createPresenter() {
        return new SelfReportPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_report;
    }

    /**
     * Every branch but tv_date changes the filter and then calls onRefresh(1), so the list always
     * reloads from the first page.
     */
    @OnClick({R.id.iv_left, R.id.iv_right1, R.id.tv_date, R.id.ll_complete, R.id.ll_wait, R.id.ll_no})
    public void onClick(View view) {
        Calendar calendar;
        switch (view.getId()) {
            case R.id.iv_left:
                calendar = Calendar.getInstance();
                calendar.setTime(currentDate);
                // Calendar month arithmetic rolls the year over. Stepping back from January gives
                // December of the year before, so year and month in initEvents change together.
                calendar.add(Calendar.MONTH, -1);
                currentDate = calendar.getTime();
                tvDate.setText(TimeUtils.date2String(currentDate, "yyyy-MM"));
                onRefresh(1);
                break;
            case R.id.iv_right1:
                calendar = Calendar.getInstance();
                calendar.setTime(currentDate);
                calendar.add(Calendar.MONTH, 1);
                currentDate = calendar.getTime();
                tvDate.setText(TimeUtils.date2String(currentDate, "yyyy-MM"));
                onRefresh(1);
                break;
            case R.id.ll_complete:
                // Each tab branch highlights its own number and label with main_color and the
                // solid shape, and greys the other two; reportState is set before the reload so
                // the request uses the new state.
                reportState = "1";
                tvCompleteNum.setTextColor(ContextCompat.getColor(this, R.color.main_color));
                tvComplete.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvComplete.setBackgroundResource(R.drawable.shape_main_solid_16);
                tvWaitNum.setTextColor(ContextCompat.getColor(this, R.color.text_color_666));
                tvWait.setTextColor(ContextCompat.getColor(this, R.color.text_color_666));
                tvWait.setBackgroundResource(R.drawable.shape_white_solid);
                tvNoNum.setTextColor(ContextCompat.getColor(this, R.color.text_color_666));
                tvNo.setTextColor(ContextCompat.getColor(this, R.color.text_color_666));
                tvNo.setBackgroundResource(R.drawable.shape_white_solid);
                onRefresh(1);
                break;
            case R.id.ll_wait:
                reportState = "2";
                tvCompleteNum.setTextColor(ContextCompat.getColor(this, R.color.text_color_666));
                tvComplete.setTextColor(ContextCompat.getColor(this, R.color.text_color_666));
                tvComplete.setBackgroundResource(R.drawable.shape_white_solid);
                tvWaitNum.setTextColor(ContextCompat.getColor(this, R.color.main_color));
                tvWait.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvWait.setBackgroundResource(R.drawable.shape_main_solid_16);
                tvNoNum.setTextColor(ContextCompat.getColor(this, R.color.text_color_666));
                tvNo.setTextColor(ContextCompat.getColor(this, R.color.text_color_666));
                tvNo.setBackgroundResource(R.drawable.shape_white_solid);
                onRefresh(1);
                break;
            case R.id.ll_no:
                reportState = "3";
                tvCompleteNum.setTextColor(ContextCompat.getColor(this, R.color.text_color_666));
                tvComplete.setTextColor(ContextCompat.getColor(this, R.color.text_color_666));
                tvComplete.setBackgroundResource(R.drawable.shape_white_solid);
                tvWaitNum.setTextColor(ContextCompat.getColor(this, R.color.text_color_666));
                tvWait.setTextColor(ContextCompat.getColor(this, R.color.text_color_666));
                tvWait.setBackgroundResource(R.drawable.shape_white_solid);
                tvNoNum.setTextColor(ContextCompat.getColor(this, R.color.main_color));
                tvNo.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvNo.setBackgroundResource(R.drawable.shape_main_solid_16);
                onRefresh(1);
                break;
            case R.id.tv_date:
                // The picker result goes to onDatePicked, which replaces the whole date and
                // reloads.
                DialogUtils.createTimePicker(this, this::onDatePicked).show();
                break;
        }
    }

    /**
     * Callback from the time picker: it adopts the picked date, relabels it as year-month and
     * reloads page 1.
     */
    private void onDatePicked(Date date, View v) {
        currentDate = date;
        tvDate.setText(TimeUtils.date2String(currentDate, "yyyy-MM"));
        onRefresh(1);
    }

    /**
     * Fills the three tab numbers from the count response: completed, processing and uncompleted
     * map to the complete, wait and no tabs.
     */
    public void showCount(SelfReportCountBean item) {
        tvCompleteNum.setText(String.valueOf(item.getCompletedNum()));
        tvWaitNum.setText(String.valueOf(item.getProcessingNum()));
        tvNoNum.setText(String.valueOf(item.getUnCompletedNum()));
    }

    public void showReports(PagerBean<SelfReportBean> bean) {
        // The adapter's check type is set when the response arrives, so rows render with the state
        // current at that moment.
        reportAdapter.setCheckType(reportState);
        mPagerRefreshView.setData(bean.getList(), bean.getPages());
        mLoadingLayout.showContent();
    }

    /**
     * Tells the pager that the load failed, and still switches the loading layout to its content
     * view.
     */
    public void showLoadError() {
        mPagerRefreshView.loadFailed();
        mLoadingLayout.showContent();
    }

    @Override
    public void onRefresh(int currentPage) {
        mPagerRefreshView.setCurrentPos(currentPage);
        initEvents();
    }

    @Override
    public void onLoadMore(int currentPage) {
        initEvents();
    }

    @Subscribe
    public void onEvent(ChildEvent event) {
        // Only event type 45 reloads, with the current state and month, from the first page.
        if (event.type == ChildEvent.TYPE_CHECK_REFRESH) {
            onRefresh(1);
        }
    }
}
