/*
 * Shows a paged list of check tasks, filtered by a status picked from a horizontal menu of
 * dictionary entries. initData builds both adapters and asks the presenter for the status
 * dictionary, and showMenuData adds an all-statuses item at the front. Every list load calls
 * presenter.listTasks with a page number, selectedDictId and the org id. This happens on resume,
 * on a menu change, on refresh, on load-more and on a refresh event. onRecheckDataLoaded passes
 * each result page to the PagerRefreshView. Tapping a task opens a screen chosen by the task's
 * state.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.CheckMenuAdapter;
import com.ixronix.MerchantEdition.adapter.ReCheckListAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.ChildEvent;
import com.ixronix.MerchantEdition.entry.DistInfoBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.RecheckListBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

import app.presenter2.CheckListPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 检查记录Activity
 */
public class CheckListActivity extends BasePActivity<CheckListActivity, CheckListPresenter> implements PagerRefreshView.PagerRefreshListener {

    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;

    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;

    @BindView(R.id.recycler_menu)
    public RecyclerView mRecyclerMenu;

    private ReCheckListAdapter recheckAdapter;

    private CheckMenuAdapter menuAdapter;
    /**
     * Dictionary id of the chosen status, passed as-is to every listTasks call; it is null until a
     * menu item is tapped, and the all-statuses item sets it to the empty string.
     */
    private String selectedDictId;

    private void onRecheckItemClick(BaseQuickAdapter adapter, View view, int position) {
        RecheckListBean data = (RecheckListBean) adapter.getData().get(position);
        Intent intent;
        // The task state picks the screen: 189 opens WaitCheckActivity, 194 NotificationActivity,
        // 195 CheckResultActivity, and any other value ReCheckInfoActivity.
        if (data.getTaskState() == 189) {
            //待检查
            intent = new Intent(this, WaitCheckActivity.class);
        } else if (data.getTaskState() == 194) {
            //跳转到查看通知页面
            intent = new Intent(this, NotificationActivity.class);
        } else if (data.getTaskState() == 195) {
            intent = new Intent(this, CheckResultActivity.class);
            // The extras differ by screen: CheckResultActivity gets the task type under "type",
            // while ReCheckInfoActivity gets the state under "type" and the task type under "id".
            intent.putExtra("type", data.getTaskType());
        } else {
            intent = new Intent(this, ReCheckInfoActivity.class);
            intent.putExtra("type", data.getTaskState());
            intent.putExtra("id", data.getTaskType());
        }
        // Every branch adds the task id under the key "date" before starting the chosen screen.
        intent.putExtra("date", data.getTaskId());
        startActivity(intent);

    }


    private void onMenuItemClick(BaseQuickAdapter adapter, View view, int position) {
        DistInfoBean dictInfo = (DistInfoBean) adapter.getData().get(position);
        if (position == menuAdapter.getSelectedPosition()) {
            return;  //如果点中的是已选择的项，则不执行刷新
        }
        menuAdapter.setSelectedPosition(position);
        selectedDictId = dictInfo.getDictId();
        // A new filter restarts at page 1; the page held by the refresh view is then read back and
        // sent with the new dictionary id.
        mPagerRefreshView.setCurrentPos(1);
        presenter.listTasks(this, mPagerRefreshView.getCurrentPos(), selectedDictId, getOrgInfo().getOrgId());
    }

    public void onRecheckDataLoaded(PagerBean<RecheckListBean> pb) {
        // The total page count goes to the refresh view along with the rows; each load's rows are
        // handed to the view, and loading and page state are left to PagerRefreshView.
        mPagerRefreshView.setData(pb.getList(), pb.getPages());
        mLoadingLayout.showContent();
    }

    public void showMenuData(List<DistInfoBean> menuList) {
        //在数据源的首位插入一项全部项，全部项的字典编码设为空
        DistInfoBean allItem = new DistInfoBean();
        allItem.setValue("全部状态");
        allItem.setDictId("");
        // Inserting at index 0 shifts every server item by one, so menu position 0 is always the
        // all-statuses item. This changes the list passed in.
        menuList.add(0, allItem);
        menuAdapter.setNewData(menuList);
    }

    @Override
    public void onLoadMore(int pageNo) {
        // Load-more and refresh send the same request and differ only in the page number the
        // refresh view supplies.
        presenter.listTasks(this, pageNo, selectedDictId, getOrgInfo().getOrgId());
    }

    @Override
    public void onRefresh(int pageNo) {
        presenter.listTasks(this, pageNo, selectedDictId, getOrgInfo().getOrgId());
    }

    /**
     * 收到事件后从第一页重新加载数据
     */
    @Subscribe
    public void onEvent(ChildEvent childEvent) {
        if (childEvent.type == ChildEvent.TYPE_REFRESH) {
            // Goes through onLoadMore with page 1, which makes the same request as a refresh with
            // the current filter.
            mPagerRefreshView.setCurrentPos(1);
            onLoadMore(mPagerRefreshView.getCurrentPos());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the page the refresh view currently holds with the current filter, so the list
        // is reloaded each time the screen resumes, for example after coming back from a task
        // screen.
        presenter.listTasks(this, mPagerRefreshView.getCurrentPos(), selectedDictId, getOrgInfo().getOrgId());
    }

    @Override
    public void initData() {
        initTitleBar("检查记录");
        ButterKnife.bind(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The status menu scrolls horizontally; fixed size is set because menu items do not change
        // the RecyclerView's own size.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerMenu.setHasFixedSize(true);
        mRecyclerMenu.setLayoutManager(manager);
        // Both adapters start with no data; the menu is filled by showMenuData and the task list
        // by the refresh view.
        menuAdapter = new CheckMenuAdapter(R.layout.item_check_menu, null);
        mRecyclerMenu.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener((adapter, view, position) -> onMenuItemClick(adapter, view, position));
        //加载状态字典
        presenter.loadAllDicts(this);

        recheckAdapter = new ReCheckListAdapter(R.layout.item_recheck, null);
        mPagerRefreshView.init(this, recheckAdapter, 1, "暂无复查数据", R.mipmap.pic_zwnr, this);
        recheckAdapter.setOnItemClickListener((adapter, view, position) -> onRecheckItemClick(adapter, view, position));
    }

    @Override
    public void initEvents() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_list;
    }

    @Override
    public CheckListPresenter createPresenter() {
        return new CheckListPresenter();
    }
}
