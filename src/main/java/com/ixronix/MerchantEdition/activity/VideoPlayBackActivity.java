/*
 * Lets the user pick a day on a calendar and a time slot from a four-column grid, then opens
 * VideoBackPlayActivity with that slot's video list. initData starts with today's date, and every
 * calendar selection stores the day as "yyyy-MM-dd", shows it, and asks VideoPlaybackPresenter to
 * load that day's slots. The loaded slots arrive through updateVideoList or clearVideoList. Both
 * methods hide the bottom bar with the submit button when no slots are loaded.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.VideoPlayBackAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.VideoPlayBackBean;

import app.presenter2.VideoPlaybackPresenter;
import com.blankj.utilcode.util.TimeUtils;

import java.io.Serializable;
import java.util.List;

public class VideoPlayBackActivity extends BasePActivity<VideoPlayBackActivity, VideoPlaybackPresenter>
        implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.calendarView)
    public CalendarView mCalendarView;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;

    /**
     * date comes from the intent and goes to the presenter unchanged. selectedDate is the calendar
     * day as the TimeUtils.millis2String result for the pattern "yyyy-MM-dd".
     */
    private String date, selectedDate;
    private VideoPlayBackAdapter adapter;

    @Override
    public VideoPlaybackPresenter createPresenter() {
        return new VideoPlaybackPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play_back;
    }

    @Override
    public void initEvents() {
        // Loads data for the current selectedDate, so initData must set that date before calling
        // this; the intent's date is passed along unchanged.
        presenter.loadPlaybackForDay(this, selectedDate, date);
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);

        initTitleBar("选择回放时间");
        date = getIntent().getStringExtra("date");

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // Starts with no rows; rows arrive through updateVideoList.
        adapter = new VideoPlayBackAdapter(R.layout.item_play_back, null);
        mRecyclerView.setAdapter(adapter);
        // A tap only moves the adapter's selection; nothing opens until submit is pressed.
        adapter.setOnItemClickListener(this::onItemClick);

        mCalendarView.setOnYearChangeListener(this);
        //监听日期选择
        mCalendarView.setOnCalendarSelectListener(this);

        selectedDate = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        tvDate.setText(selectedDate);

        // Called last so that the first load uses today's date, which was set just above.
        initEvents();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.adapter.setSelectedPosition(position);
    }

    /**
     * Example: an empty list hides the bottom bar and a list of three slots shows it; in both
     * cases the selection resets to the first item before the new rows are set.
     */
    public void updateVideoList(List<VideoPlayBackBean> data) {
        if (data.size() == 0) {
            rlBottom.setVisibility(View.GONE);
        } else {
            rlBottom.setVisibility(View.VISIBLE);
        }
        adapter.setSelectedPosition(0);
        adapter.setNewData(data);
    }

    /**
     * Empties the grid and hides the bottom bar, so submit is not reachable while no slot is
     * loaded.
     */
    public void clearVideoList() {
        adapter.setNewData(null);
        rlBottom.setVisibility(View.GONE);
    }

    @OnClick({R.id.ll_left, R.id.ll_right, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                mCalendarView.scrollToPre();
                break;
            case R.id.ll_right:
                mCalendarView.scrollToNext();
                break;
            case R.id.tv_submit:
                // Reads the selected position, which updateVideoList resets to 0 and item taps
                // change; the slot's video list goes under the "date" key and must be Serializable
                // for the cast.
                VideoPlayBackBean videoPlayBackBean = adapter.getData().get(adapter.getSelectedPosition());
                Intent intent = new Intent(this, VideoBackPlayActivity.class);
                intent.putExtra("date", (Serializable) videoPlayBackBean.getVideoList());
                // The title joins the shown day with the slot's time, so a time of 9 gives the day
                // text followed by "9点回放".
                String date = tvDate.getText().toString().trim();
                String time = videoPlayBackBean.getTime() + "点回放";
                intent.putExtra("name", date + " " + time);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * isClick is not checked, so every selection event updates the shown day and reloads the
     * slots.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        selectedDate = TimeUtils.millis2String(calendar.getTimeInMillis(), "yyyy-MM-dd");
        tvDate.setText(selectedDate);
        initEvents();
    }
}
