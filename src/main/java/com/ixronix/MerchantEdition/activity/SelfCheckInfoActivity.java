/*
 * Shows a month calendar of self-check tasks for the current organisation and the list of tasks
 * for the chosen day. Every calendar change passes through onCalendarChanged, which records the
 * visible date range and selected day and asks SelfCheckInfoPresenter for the month statistics,
 * the day list, or both. showTimeStats turns the statistics into three sets of calendar dots and a
 * summary line, and showRecords fills the list. Tapping a task opens SelfCheckActivity or
 * SelfWaitActivity depending on its state and on whether the user's menus include the submit path.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.EmuiCalendar;
import com.necer.painter.InnerPainter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.CheckInfoAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.HomeTimeBean;
import com.ixronix.MerchantEdition.entry.SelfCheckListBean;
import com.ixronix.MerchantEdition.entry.SelfTimeBean;
import com.ixronix.MerchantEdition.entry.TimePointData;

import com.blankj.utilcode.util.TimeUtils;
import com.necer.enumeration.CalendarState;
import com.necer.enumeration.DateChangeBehavior;
import app.presenter2.SelfCheckInfoPresenter;
import app.helper.AppUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;

public class SelfCheckInfoActivity extends BasePActivity<SelfCheckInfoActivity,
        SelfCheckInfoPresenter> {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.calendar)
    public EmuiCalendar mCalendar;
    @BindView(R.id.tv_data)
    public TextView tvData;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    /**
     * Set only by onCalendarChanged: startDate and endDate are the first and last days on the
     * calendar's current page, and selectedDate is the day last reported by the calendar.
     */
    private String startDate;
    private String endDate;
    private String selectedDate;

    private CheckInfoAdapter adapter;
    /**
     * True when the user's menu list contains the submit URL; it decides where an item tap leads.
     */
    private boolean isSubmit = false;

    /**
     * States 215 and 217 always open SelfCheckActivity with "type" true: in the submit branch
     * "type" is isSubmit, which is true there, and in the other branch it is set to true directly.
     * Any other state opens SelfWaitActivity when isSubmit is true, and SelfCheckActivity with
     * "type" false otherwise. The task id travels under the "date" key, which SelfCheckActivity
     * reads as the task to load.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SelfCheckListBean listBean = (SelfCheckListBean) adapter.getData().get(position);
        if (isSubmit) {
            Intent intent = null;
            if (listBean.getTaskState() == 215 || listBean.getTaskState() == 217) {
                intent = new Intent(SelfCheckInfoActivity.this, SelfCheckActivity.class);
                intent.putExtra("date", listBean.getTaskId());
                intent.putExtra("state", listBean.getTaskState());
                intent.putExtra("type", isSubmit);
            } else {
                intent = new Intent(SelfCheckInfoActivity.this, SelfWaitActivity.class);
                intent.putExtra("date", listBean.getTaskId());
            }
            startActivity(intent);
        } else {
            Intent intent = new Intent(SelfCheckInfoActivity.this,
                    SelfCheckActivity.class);
            intent.putExtra("date", listBean.getTaskId());
            intent.putExtra("state", listBean.getTaskState());
            if (listBean.getTaskState() == 215 || listBean.getTaskState() == 217) {
                intent.putExtra("type", true);
            } else {
                intent.putExtra("type", isSubmit);
            }
            startActivity(intent);
        }
    }

    private void onCalendarChanged(BaseCalendar baseCalendar, int year, int month,
                                   LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
        // The page's date list may begin and end outside the displayed month, so the range sent
        // for statistics covers every day shown on the page.
        List<LocalDate> date = baseCalendar.getCurrPagerDateList();
        startDate = date.get(0).toString();
        endDate = date.get(date.size() - 1).toString();
        selectedDate = localDate.toString();
        // A page turn or the first layout reloads both the month statistics and the day list,
        // while a tap on a day changes only the list. Any other behaviour reloads nothing but
        // still refreshes both labels.
        if ("PAGE".equals(dateChangeBehavior.name())) {
            presenter.loadMonthTaskStatics(this, startDate, endDate, getOrgInfo().getOrgId());
            presenter.loadCheckList(this, selectedDate, getOrgInfo().getOrgId());
        } else if ("INITIALIZE".equals(dateChangeBehavior.name())) {
            presenter.loadMonthTaskStatics(this, startDate, endDate, getOrgInfo().getOrgId());
            presenter.loadCheckList(this, selectedDate, getOrgInfo().getOrgId());
        } else if ("CLICK".equals(dateChangeBehavior.name())) {
            presenter.loadCheckList(this, selectedDate, getOrgInfo().getOrgId());
        }
        // Pads the month to two digits: month 3 shows as the year, a hyphen and "03", while month
        // 11 shows as "11".
        tvDate.setText(year + "-" + (month < 10 ? "0" : "") + month);
        tvData.setText(selectedDate);
    }

    public void showRecords(List<SelfCheckListBean> list) {
        adapter.setNewData(list);
        tvCount.setText("共" + list.size() + "条记录");
    }

    /**
     * Dates from passedPoints go to the painter's second point list, failedPoints to the first and
     * uncheckedPoints to the third, and notifyCalendar then redraws. The cast requires the
     * calendar to use an InnerPainter.
     */
    public void showCalendarMarks(List<TimePointData> passedPoints, List<TimePointData> failedPoints,
                                  List<TimePointData> uncheckedPoints) {
        List<String> passedDays = new ArrayList<>();
        List<String> failedDays = new ArrayList<>();
        List<String> uncheckedDays = new ArrayList<>();
        for (TimePointData bean : passedPoints) {
            passedDays.add(bean.getYmd());
        }
        for (TimePointData bean : failedPoints) {
            failedDays.add(bean.getYmd());
        }
        for (TimePointData bean : uncheckedPoints) {
            uncheckedDays.add(bean.getYmd());
        }
        InnerPainter painter = (InnerPainter) mCalendar.getCalendarPainter();
        painter.setPointList2(passedDays);
        painter.setPointList(failedDays);
        painter.setPointList3(uncheckedDays);
        mCalendar.notifyCalendar();
    }

    public void showTimeStats(SelfTimeBean bean) {
        List<TimePointData> passedPoints = new ArrayList<>();
        List<TimePointData> failedPoints = new ArrayList<>();
        List<TimePointData> uncheckedPoints = new ArrayList<>();
        for (int i = 0; i < bean.getChildList().size(); i++) {
            HomeTimeBean homeTimeBean = bean.getChildList().get(i);
            // State 214 puts the day in the unchecked set, 215 in the failed set and 217 in the
            // passed set; a child with any other state gets no mark.
            if (homeTimeBean.getTaskState() == 214) {
                uncheckedPoints.add(new TimePointData(homeTimeBean.getDayTime()));
            } else if (homeTimeBean.getTaskState() == 215) {
                failedPoints.add(new TimePointData(homeTimeBean.getDayTime()));
            } else if (homeTimeBean.getTaskState() == 217) {
                passedPoints.add(new TimePointData(homeTimeBean.getDayTime()));
            }
        }
        showCalendarMarks(passedPoints, failedPoints, uncheckedPoints);
        tvTitle.setText("自查次数：" + bean.getTotalNum()
                + "次/月,已查" + bean.getCheckNum()
                + "次。合格" + bean.getPassNum()
                + "次，不合格" + bean.getNopassNum() + "次。");
    }

    @OnClick({R.id.ll_left, R.id.ll_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                mCalendar.toLastPager();
                break;
            case R.id.ll_right:
                mCalendar.toNextPager();
                break;
        }
    }

    /**
     * Toggles the calendar between week and month view; any state other than WEEK collapses to
     * week.
     */
    public void fold(View view) {
        if (mCalendar.getCalendarState() == CalendarState.WEEK) {
            mCalendar.toMonth();
        } else {
            mCalendar.toWeek();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // selectedDate is empty until the calendar has reported a change at least once, and until
        // then the calendar callback does the loading. Afterwards this reloads the same day and
        // range whenever the screen resumes.
        if (!TextUtils.isEmpty(selectedDate)) {
            presenter.loadCheckList(this, selectedDate, getOrgInfo().getOrgId());
            presenter.loadMonthTaskStatics(this, startDate, endDate, getOrgInfo().getOrgId());
        }
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("自查情况");
        isSubmit = AppUtils.containsMenuUrl("/app/home/zjzc/submit");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Shows today's date until the calendar reports a selection, which overwrites it with the
        // LocalDate string.
        tvData.setText(TimeUtils.date2String(new Date(), "yyyy年MM月dd"));
        adapter = new CheckInfoAdapter(R.layout.item_check_info, null);
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(AppUtils.createEmptyAltView(this, "暂无自查记录", R.mipmap.pic_zwnr));
        mCalendar.setOnCalendarChangedListener(
                (baseCalendar, year, month, localDate, dateChangeBehavior)
                        -> onCalendarChanged(baseCalendar, year, month, localDate, dateChangeBehavior));
        adapter.setOnItemClickListener((adapter, view, i) -> onItemClick(adapter, view, i));
    }

    @Override
    public void initEvents() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_info;
    }

    @Override
    public SelfCheckInfoPresenter createPresenter() {
        return new SelfCheckInfoPresenter();
    }
}
