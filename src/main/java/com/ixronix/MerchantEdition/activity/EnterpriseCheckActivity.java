/*
 * Shows a paged list of enterprise check tasks that can be narrowed by state, department, time
 * range and a merchant-name keyword. The filter values live in searchKeyword, stateId, departId,
 * startDate and endDate. A pick in a filter list or a search submit writes one of them and calls
 * onLoadMore(1), which sets the page on mPagerRefreshView and calls initEvents. initEvents'
 * presenter query reads all of these fields together. State and department options are fetched
 * from the presenter on the first tap and arrive through onDistInfoLoaded and onDepartsLoaded,
 * which prepend an empty-id "all" entry and open the popup; later taps reopen the kept popup.
 * Results come back through showEnterprises and finishLoading.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.EnterpriseCheckAdapter;
import com.ixronix.MerchantEdition.adapter.FilterAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.DepartBean;
import com.ixronix.MerchantEdition.entry.DistInfoBean;
import com.ixronix.MerchantEdition.entry.EnterpriseBean;
import com.ixronix.MerchantEdition.entry.EnterpriseChildrenBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;
import com.ixronix.MerchantEdition.widget.SearchView;

import app.presenter2.EnterpriseCheckPresenter;
import app.helper.AppUtils;
import app.helper.PopupUtils;
import app.helper.ToastUtils2;
import app.ui.dialog.DialogUtils;
import app.ui.dialog.ReplyPopupWindow;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Lists enterprise checks with state, department and time filters. Every filter pick or search
 * goes through onLoadMore, which re-queries with all the current filter fields.
 */
public class EnterpriseCheckActivity extends BasePActivity<EnterpriseCheckActivity,EnterpriseCheckPresenter> implements PagerRefreshView.PagerRefreshListener {

    /**
     * Each popup is built lazily in showFilterPopup on its first use and then kept; onClick
     * reopens statePopup and departPopup directly once their option lists are non-empty.
     */
    private ReplyPopupWindow statePopup;
    private ReplyPopupWindow departPopup;
    private ReplyPopupWindow timePopup;

    @BindView(R.id.ll_filter)
    public LinearLayout llFilter;
    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;
    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;
    @BindView(R.id.tv_state)
    public TextView tvState;
    @BindView(R.id.tv_depart)
    public TextView tvDepart;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.search_view)
    public SearchView searchView;

    private EnterpriseCheckAdapter enterpriseAdapter;
    private String searchKeyword;
    private List<DepartBean> departList = new ArrayList<>();
    private List<DistInfoBean> stateList = new ArrayList<>();
    /**
     * stateId and departId stay null until a pick; choosing an "all" entry sets them to an empty
     * string. Either value is passed unchanged to listExecuteTasks.
     */
    private String stateId;
    private String departId;
    /**
     * Dates use the yyyy-MM-dd format. They are set by the preset ranges or the custom pickers,
     * and cleared to "" by the empty-id time entry.
     */
    private String startDate;
    private String endDate;

    //处理item点击事件
    private void handleItemClick(EnterpriseChildrenBean item) {
        // Result codes 381 and 382 open the edit screen, but only when isAuthority is not 2; codes
        // 383, 384, 386 and 387 open the info screen; any other code does nothing. Both screens
        // receive the execute id under the extra key "date".
        int isAuthority = item.getIsAuthority();
        if (item.getExecuteResult() == 381 || item.getExecuteResult()==382) {
            if(isAuthority==2){
                ToastUtils2.showToastMessage("您暂无检查权限");
                return;
            }
            Intent intent = new Intent(this, EditEnterpriseActivity.class);
            intent.putExtra("date", item.getExecuteId());
            startActivity(intent);
        } else if (item.getExecuteResult() == 383 || item.getExecuteResult() == 384 || item.getExecuteResult()==386 || item.getExecuteResult()==387) {
            Intent intent = new Intent(this, EnterpriseInfoActivity.class);
            intent.putExtra("date", item.getExecuteId());
            startActivity(intent);
        }
    }

    //开始时间
    private void onStartDatePicked(TextView view, Date date, View clickView) {
        // A custom date is only stored and shown on the popup label; the list is not reloaded
        // until the submit button calls onCustomTimeSubmit.
        startDate = TimeUtils.date2String(date, "yyyy-MM-dd");
        view.setText(startDate);
    }

    //结束时间
    private void onEndDatePicked(TextView view, Date date, View clickView) {
        endDate = TimeUtils.date2String(date, "yyyy-MM-dd");
        view.setText(endDate);
    }

    //选择筛选项
    private void onFilterItemSelected(final FilterAdapter adapter, int type, TextView tv_start, TextView tv_end, BaseQuickAdapter ap, View v, int p) {
        // State and time options are both DistInfoBean, so type tells them apart (1 is state,
        // anything else here is time); departments are recognised by their class.
        Object item = adapter.getData().get(p);
        if (item instanceof DistInfoBean) {
            if (type == 1) {
                DistInfoBean bean = (DistInfoBean) item;
                stateId = bean.getDictId();
                tvState.setText(bean.getValue());
                adapter.setSelectedId(bean.getDictId());
                statePopup.dismiss();
            } else {
                DistInfoBean bean = (DistInfoBean) item;
                // Preset ids "1", "2" and "3" map to the last 3, 7 and 30 days, so id "2" calls
                // setDateRangeDays(-7). Any other non-empty id leaves the previous dates in place.
                if(bean.getDictId().equals("")){
                    startDate = "";
                    endDate = "";
                }else if ("1".equals(bean.getDictId())) {
                    setDateRangeDays(-3);
                } else if ("2".equals(bean.getDictId())) {
                    setDateRangeDays(-7);
                } else if("3".equals(bean.getDictId())){
                    setDateRangeDays(-30);
                }
                // The custom-date labels are cleared because a preset has just replaced the stored
                // dates.
                tv_start.setText("");
                tv_end.setText("");
                tvTime.setText(bean.getValue());
                adapter.setSelectedId(bean.getDictId());
                timePopup.dismiss();
            }
        } else if (item instanceof DepartBean) {
            DepartBean bean = (DepartBean) item;
            departId = bean.getDeptId();
            tvDepart.setText(bean.getDeptName());
            adapter.setSelectedId(bean.getDeptId());
            departPopup.dismiss();
        }
        // The reload starts again at page 1, so the new filter is not applied to a later page.
        onLoadMore(1);
    }

    //开始时间pick
    private void showStartDatePicker(TextView view, View v) {
        // The picked date goes to onStartDatePicked together with the label it must update.
        DialogUtils.createTimePickerWithRange(this, true, false, (date, clickView) -> onStartDatePicked(view, date, clickView)).show();
    }

    //结束时间pick
    private void showEndDatePicker(TextView view, View v) {
        DialogUtils.createTimePickerWithRange(this, true, false, (date, clickView) -> onEndDatePicked(view, date, clickView)).show();
    }

    //选择时间
    private void onCustomTimeSubmit(View v){
        // timePopup can still be null here, because the submit button belongs to the shared
        // item_dialog layout used by all three popup types.
        if (timePopup != null) {
            timePopup.dismiss();
        }
        tvTime.setText("自定义");
        onLoadMore(1);
    }

    //筛选弹框
    private void showFilterPopup(List<?> data, int type) {
        // A fresh content view is inflated on every call; the time row is made visible only for
        // type 3.
        View popupView = View.inflate(this, R.layout.item_dialog, null);
        TextView tv_start = popupView.findViewById(R.id.tv_start);
        TextView tv_end = popupView.findViewById(R.id.tv_end);
        View ll_time = popupView.findViewById(R.id.ll_time);
        if (type == 1) {//状态
            // The popup is built only the first time for each type, so later calls reuse it with
            // the content view from that first build.
            if (statePopup == null) {
                statePopup = new ReplyPopupWindow(popupView,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            statePopup.setOutsideTouchable(true);
            statePopup.setFocusable(true);
            // A background, together with the outside-touchable and focusable settings, lets a
            // touch outside the popup dismiss it.
            statePopup.setBackgroundDrawable(new BitmapDrawable());
            PopupUtils.showPopupTransparent(statePopup, llFilter, false, false);
        } else if (type == 2) {//部门
            if (departPopup == null) {
                departPopup = new ReplyPopupWindow(popupView,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            departPopup.setOutsideTouchable(true);
            departPopup.setFocusable(true);
            departPopup.setBackgroundDrawable(new BitmapDrawable());
            PopupUtils.showPopupTransparent(departPopup, llFilter, false, false);
        } else if (type == 3) {//时间
            if (timePopup == null) {
                timePopup = new ReplyPopupWindow(popupView,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            ll_time.setVisibility(View.VISIBLE);
            timePopup.setOutsideTouchable(true);
            timePopup.setFocusable(true);
            timePopup.setBackgroundDrawable(new BitmapDrawable());
            PopupUtils.showPopupTransparent(timePopup, llFilter, false, false);
        }
        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        FilterAdapter adapter = new FilterAdapter<>(R.layout.item_filter, data);
        // The handler captures type and the two date labels, so it knows which filter field to
        // write.
        adapter.setOnItemClickListener((ap, v, p) -> onFilterItemSelected(adapter, type, tv_start, tv_end, ap, v, p));
        recyclerView.setAdapter(adapter);
        tv_start.setOnClickListener(v -> showStartDatePicker(tv_start, v));
        tv_end.setOnClickListener(v -> showEndDatePicker(tv_end, v));
        popupView.findViewById(R.id.tv_submit).setOnClickListener(v -> onCustomTimeSubmit(v));
        //列表过高时，限制为屏幕高度的三分之一
        new Handler().postDelayed(() -> {
            View listView = popupView.findViewById(R.id.recycler_view);
            if (listView.getHeight() > ScreenUtils.getScreenHeight() / 3) {
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                params.height = ScreenUtils.getScreenHeight() / 3;
                listView.setLayoutParams(params);
            }
        }, 50);
    }

    //时间
    public void setDateRangeDays(int days) {
        //结束日期为今天，开始日期偏移days天
        endDate = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        // A negative days value moves the calendar back. With -3, startDate is three days before
        // today and endDate is today.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        startDate = TimeUtils.millis2String(calendar.getTimeInMillis(), "yyyy-MM-dd");
    }

    //加载数据
    public void showEnterprises(PagerBean<EnterpriseBean> data) {
        mLoadingLayout.showContent();
        // getPages gives the total page count, which the refresh view uses for paging.
        mPagerRefreshView.setData(data.getList(), data.getPages());
    }

    //部门
    public void onDepartsLoaded(List<DepartBean> departs) {
        // The "all departments" entry has an empty id and is inserted at index 0. departList
        // refers to the passed list itself, so the insert shows through both names.
        DepartBean bean = new DepartBean();
        bean.setDeptName("所有部门");
        bean.setDeptId("");
        departList = departs;
        departs.add(0, bean);
        showFilterPopup(departList, 2);
    }

    @Override
    public void onLoadMore(int page) {
        // The query reads the current position from mPagerRefreshView.
        mPagerRefreshView.setCurrentPos(page);
        // The query reads the page from mPagerRefreshView, so the position must be set before this
        // call.
        initEvents();
    }

    //检查状态
    public void onDistInfoLoaded(List<DistInfoBean> states) {
        // The entry whose dictId is "385" is removed before the list is cached and shown.
        for (int i = 0; i < states.size(); i++) {
            if ("385".equals(states.get(i).getDictId())) {
                states.remove(i);
            }
        }
        // The list is cached, so later taps on the state filter reopen statePopup instead of
        // fetching again.
        stateList = states;
        DistInfoBean bean = new DistInfoBean();
        bean.setDictId("");
        bean.setValue("全部状态");
        stateList.add(0, bean);
        showFilterPopup(stateList, 1);
    }

    public void finishLoading() {
        mPagerRefreshView.finishRefresh();
        mLoadingLayout.showContent();
    }

    @Override
    public void onRefresh(int page) {
        initEvents();
    }

    @OnClick({R.id.ll_state, R.id.ll_depart, R.id.ll_time, R.id.tv_check})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_state://状态
                // An empty list means the filter is being opened for the first time. The presenter
                // loads the options, and the popup opens from the onDistInfoLoaded callback.
                if (stateList.size() == 0) {
                    presenter.loadAllDict(this);
                } else {
                    PopupUtils.showPopupTransparent(statePopup, llFilter, false, false);
                }
                break;
            case R.id.ll_depart://部门
                if (departList.size() == 0) {
                    // Departments are fetched for the org id of the logged-in user held by the
                    // app.
                    String id = getMyApp().getUserInfo().getOrgId();
                    presenter.loadDepartments(this, id);
                } else {
                    PopupUtils.showPopupTransparent(departPopup, llFilter, false, false);
                }
                break;
            case R.id.ll_time://时间
                // The time popup is requested again on every tap, using the options from
                // AppUtils.getTimeRangeOptions.
                showFilterPopup(AppUtils.getTimeRangeOptions(), 3);
                break;
            case R.id.tv_check://发布检查
                startActivity(new Intent(this, AddEnterpriseCheckActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries on every resume with the current filters and page, so the list is refreshed
        // after returning from the edit, info or add screens.
        initEvents();
    }

    @Override
    public void initData() {
        // Views must be bound before mPagerRefreshView and searchView are used below.
        ButterKnife.bind(this);
        initTitleBar("企业检查");
        enterpriseAdapter = new EnterpriseCheckAdapter(R.layout.item_enterprise,null);
        // This activity is passed as the paging listener, so onRefresh and onLoadMore receive the
        // refresh view's callbacks.
        mPagerRefreshView.init(this,enterpriseAdapter, 1,"暂无检查", R.mipmap.pic_zwnr,this);
        enterpriseAdapter.setChildClickListener((item) -> handleItemClick(item));
        searchView.setEditHint("输入商家名称搜索");
        searchView.setOnEditResult(new SearchView.OnEditResultListener() {
            @Override
            public void onSearch(String edit) {
                // A search shows the loading state and resets to page 1; the keyword stays in
                // effect for later reloads.
                mLoadingLayout.showLoading();
                searchKeyword = edit;
                onLoadMore(1);
            }

            @Override
            public void onTextChanged(String edit) {

            }
        });
    }

    @Override
    public void initEvents() {
        // The page number is read from mPagerRefreshView, and all filter fields are passed as they
        // currently stand, including null or empty values.
        presenter.listExecuteTasks(this,searchKeyword,stateId,startDate,endDate,departId,mPagerRefreshView.getCurrentPos());
    }

    @Override
    public EnterpriseCheckPresenter createPresenter() {
        return new EnterpriseCheckPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_check;
    }

}
