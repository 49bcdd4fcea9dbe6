/*
 * Shows a paged list of check reports that can be filtered by keyword, status and date range. A
 * tapped row opens enterprise details, and a tapped child view opens the rectify upload screen.
 * Filter state lives in keyword, stateId, startDate and endDate. A search, a pick in a filter
 * popup, a custom range submit or a rectify refresh event each calls onRefresh(1), which resets
 * the pager to page 1 and calls initEvents. initEvents then asks the presenter for that page with
 * all current filters. Results return through showReportPage or finishLoading, and showFilterPopup
 * uses type 1 for status and type 3 for time.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.CheckReportAdapter;
import com.ixronix.MerchantEdition.adapter.FilterAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.CheckReportBean;
import com.ixronix.MerchantEdition.entry.ChildEvent;
import com.ixronix.MerchantEdition.entry.DistInfoBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

import app.presenter2.CheckReportPresenter;
import app.helper.AppUtils;
import app.helper.PopupUtils;
import app.ui.dialog.DialogUtils;
import app.ui.dialog.ReplyPopupWindow;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CheckReportActivity extends BasePActivity<CheckReportActivity, CheckReportPresenter> implements PagerRefreshView.PagerRefreshListener {

    @BindView(R.id.tv_state)
    public TextView tvState;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.ll_filter)
    public LinearLayout llFilter;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.ll_search)
    public LinearLayout llSearch;
    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;
    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;
    private CheckReportAdapter reportAdapter;
    /**
     * Set from etSearch only when the search button is tapped, so it stays null until then and is
     * sent to the presenter as it is.
     */
    private String keyword;
    /**
     * Dictionary id of the chosen status, set by onFilterItemSelected for type 1 popups.
     */
    private String stateId;
    /**
     * Both dates are yyyy-MM-dd strings or empty. They are set by the preset time options through
     * setDateRange, or one at a time by the custom range date pickers.
     */
    private String startDate;
    private String endDate;
    /**
     * Each popup is created on its first show and kept for later shows. onFilterItemSelected and
     * onCustomTimeSubmit dismiss them.
     */
    private ReplyPopupWindow statePopup, timePopup;

    /**
     * Stops the refresh animation and hides the loading overlay without changing the list data.
     */
    public void finishLoading() {
        mPagerRefreshView.finishRefresh();
        mLoadingLayout.showContent();
    }

    /**
     * The page requested comes from mPagerRefreshView.getCurrentPos(); a refresh sets it to the page asked for.
     */
    @Override
    public void onRefresh(int maxId) {
        mPagerRefreshView.setCurrentPos(maxId);
        initEvents();
    }

    @Override
    public void onLoadMore(int maxId) {
        initEvents();
    }

    /**
     * Passes the page's items and its total page count to the pager view, then hides the loading
     * overlay.
     */
    public void showReportPage(PagerBean<CheckReportBean> pagerBean) {
        mPagerRefreshView.setData(pagerBean.getList(), pagerBean.getPages());
        mLoadingLayout.showContent();
    }

    @OnClick({R.id.ll_time, R.id.ll_state, R.id.tv_search})
    public void onClick(View view) {
        // Time and status taps open a filter popup with type 3 or 1, which later tells
        // onFilterItemSelected which field to set. Search stores the trimmed text and reloads from
        // page 1.
        switch (view.getId()) {
            case R.id.ll_time:
                showFilterPopup(AppUtils.getTimeRangeOptions(), 3);
                break;
            case R.id.ll_state:
                showFilterPopup(AppUtils.getStatusOptions(), 1);
                break;
            case R.id.tv_search:
                keyword = etSearch.getText().toString().trim();
                onRefresh(1);
                break;
        }
    }

    @Override
    public void initData() {
        // Binding must come first because every later step uses the bound views.
        ButterKnife.bind(this);
        initTitleBar("检查报告");

        // The adapter starts with no data; rows arrive through showReportPage.
        reportAdapter = new CheckReportAdapter(R.layout.item_check_report, null);
        mPagerRefreshView.init(this, reportAdapter, 1, "暂无检查报告", R.mipmap.pic_zwnr,
                this);
        // Both listeners pass the row's executeId under the "date" extra: a row tap goes to
        // enterprise info, and a tap on a child view inside the row goes to the rectify upload
        // screen.
        reportAdapter.setOnItemClickListener((adapter, view, position) -> openEnterpriseInfo(adapter, view, position));
        reportAdapter.setOnItemChildClickListener((adapter, view, position) -> openRectify(adapter, view, position));
        // Without an org company id the search bar is hidden, so keyword never gets set and stays
        // null.
        if (TextUtils.isEmpty(getMyApp().getUserInfo().getOrgCompanyId())) {
            llSearch.setVisibility(View.GONE);
        } else {
            llSearch.setVisibility(View.VISIBLE);
        }
        // First load, with no filters set.
        initEvents();
    }

    @Subscribe
    public void onEvent(ChildEvent event) {
        if (event.type == ChildEvent.TYPE_RECTIFY_REFRESH) {
            onRefresh(1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_report;
    }

    @Override
    public void initEvents() {
        // Any filter may be null or empty and is passed unchanged, together with the org id and
        // the current page.
        presenter.loadCheckReports(this, keyword, stateId, startDate, endDate,
                getOrgInfo().getOrgId(), mPagerRefreshView.getCurrentPos());
    }

    @Override
    public CheckReportPresenter createPresenter() {
        return new CheckReportPresenter();
    }

    private void openEnterpriseInfo(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data list, and the cast expects every item to be a
        // CheckReportBean.
        CheckReportBean bean = (CheckReportBean) adapter.getData().get(position);
        Intent intent = new Intent(this, EnterpriseInfoActivity.class);
        intent.putExtra("date", bean.getExecuteId());
        startActivity(intent);
    }

    private void openRectify(BaseQuickAdapter adapter, View view, int position) {
        CheckReportBean bean = (CheckReportBean) adapter.getData().get(position);
        Intent intent = new Intent(this, UploadRectifyActivity.class);
        intent.putExtra("date", bean.getExecuteId());
        startActivity(intent);
    }

    /**
     * endDate is today and startDate is today plus dayInt days, so dayInt is meant to be negative.
     * With -7 on the 10th of a month, startDate is the 3rd. DAY_OF_MONTH arithmetic rolls back
     * into the previous month, so -30 from the 10th lands in the month before.
     */
    public void setDateRange(int dayInt) {
        endDate = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, dayInt);
        startDate = TimeUtils.millis2String(calendar.getTimeInMillis(), "yyyy-MM-dd");
    }

    /**
     * Only stores and shows the picked start date. The list is not reloaded until the custom range
     * is submitted.
     */
    private void setStartDate(TextView tvStart, Date date, View view) {
        startDate = TimeUtils.date2String(date, "yyyy-MM-dd");
        tvStart.setText(startDate);
    }

    private void setEndDate(TextView tvEnd, Date date, View view) {
        endDate = TimeUtils.date2String(date, "yyyy-MM-dd");
        tvEnd.setText(endDate);
    }

    /**
     * An item that is not a DistInfoBean changes no filter, but the list is still reloaded from
     * page 1.
     */
    private void onFilterItemSelected(FilterAdapter adapter, int type, TextView tvStart, TextView tvEnd, BaseQuickAdapter baseAdapter, View view, int position) {
        Object item = adapter.getData().get(position);
        if (item instanceof DistInfoBean) {
            if (type == 1) { //检查状态
                DistInfoBean distInfoBean = (DistInfoBean) item;
                stateId = distInfoBean.getDictId();
                tvState.setText(distInfoBean.getValue());
                adapter.setSelectedId(distInfoBean.getDictId());
                statePopup.dismiss();
            } else { //检查时间
                DistInfoBean distInfoBean = (DistInfoBean) item;
                // An empty id clears the range, and ids 1, 2 and 3 set ranges of 3, 7 and 30 days
                // ending today. Any other id leaves startDate and endDate as they were.
                if (distInfoBean.getDictId().equals("")) {
                    startDate = "";
                    endDate = "";
                } else if ("1".equals(distInfoBean.getDictId())) {
                    setDateRange(-3);
                } else if ("2".equals(distInfoBean.getDictId())) {
                    setDateRange(-7);
                } else if ("3".equals(distInfoBean.getDictId())) {
                    setDateRange(-30);
                }
                // A preset range replaces any custom one, so the custom start and end labels are
                // blanked.
                tvStart.setText("");
                tvEnd.setText("");
                tvTime.setText(distInfoBean.getValue());
                adapter.setSelectedId(distInfoBean.getDictId());
                timePopup.dismiss();
            }
        }
        onRefresh(1);
    }

    /**
     * Opens a date picker whose choice is only stored, through setStartDate; pickEndDate does the
     * same for the end date.
     */
    private void pickStartDate(TextView tvStart, View view) {
        DialogUtils.createTimePickerWithRange(this, true, false,
                (date, v) -> setStartDate(tvStart, date, v)).show();
    }

    private void pickEndDate(TextView tvEnd, View view) {
        DialogUtils.createTimePickerWithRange(this, true, false,
                (date, v) -> setEndDate(tvEnd, date, v)).show();
    }

    /**
     * Sends whatever startDate and endDate hold, so a date that was not picked keeps its earlier
     * value, which may come from a preset range.
     */
    private void onCustomTimeSubmit(View view) {
        if (timePopup != null) {
            timePopup.dismiss();
        }
        tvTime.setText("自定义");
        onRefresh(1);
    }

    private void showFilterPopup(List<?> list, int type) {
        // A fresh layout and a fresh FilterAdapter over the given options are made on every call.
        View popupView = View.inflate(this, R.layout.item_dialog, null);
        TextView tvStart = popupView.findViewById(R.id.tv_start);
        TextView tvEnd = popupView.findViewById(R.id.tv_end);
        View llTime = popupView.findViewById(R.id.ll_time);
        // Only types 1 and 3 show a popup, and only type 3 shows the custom time row.
        if (type == 1) {
            if (statePopup == null) {
                statePopup = new ReplyPopupWindow(popupView, -1, -2);
            }
            statePopup.setOutsideTouchable(true);
            statePopup.setFocusable(true);
            // A background drawable together with outside-touchable lets a tap outside close the
            // popup.
            statePopup.setBackgroundDrawable(new BitmapDrawable());
            PopupUtils.showPopupTransparent(statePopup, llFilter, false, false);
        } else if (type == 3) {
            if (timePopup == null) {
                timePopup = new ReplyPopupWindow(popupView, -1, -2);
            }
            llTime.setVisibility(View.VISIBLE);
            timePopup.setOutsideTouchable(true);
            timePopup.setFocusable(true);
            timePopup.setBackgroundDrawable(new BitmapDrawable());
            PopupUtils.showPopupTransparent(timePopup, llFilter, false, false);
        }
        RecyclerView mRecyclerView = popupView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        FilterAdapter filterAdapter = new FilterAdapter<>(R.layout.item_filter, list);
        // The listener is given this popup's own start and end labels so a preset choice can blank
        // them.
        filterAdapter.setOnItemClickListener((adapter, view, position) -> onFilterItemSelected(filterAdapter, type, tvStart, tvEnd, adapter, view, position));
        mRecyclerView.setAdapter(filterAdapter);
        tvStart.setOnClickListener(view -> pickStartDate(tvStart, view));
        tvEnd.setOnClickListener(view -> pickEndDate(tvEnd, view));
        popupView.findViewById(R.id.tv_submit).setOnClickListener(view -> onCustomTimeSubmit(view));
        // cap the list height once it has been laid out
        new Handler().postDelayed(() -> {
            View view = popupView.findViewById(R.id.recycler_view);
            // The 50 ms delay lets the list be measured first. The list is capped at a third of
            // ScreenUtils.getScreenHeight(), so a value of 1800 gives a cap of 600.
            if (view.getHeight() > ScreenUtils.getScreenHeight() / 3) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = ScreenUtils.getScreenHeight() / 3;
                view.setLayoutParams(layoutParams);
            }
        }, 50);
    }
}
