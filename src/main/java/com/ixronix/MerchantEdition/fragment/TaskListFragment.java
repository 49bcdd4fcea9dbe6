/*
 * Shows a paged list of patrol tasks for one date and opens a task's detail when it is tapped.
 * Loading starts in initViews rather than lazyLoad. Refresh and load-more both run the same
 * loadData call, which takes the page from the pager view's current position. The presenter
 * reports back through showList, which passes the rows and page count to the pager, and through
 * finishLoading, which ends the refresh and shows the content.
 */
package com.ixronix.MerchantEdition.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.activity.TaskDetailActivity;
import com.ixronix.MerchantEdition.adapter.TaskListAdapter;
import com.ixronix.MerchantEdition.base.BaseLazyFragment;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.TaskListBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

import app.presenter2.TaskListPresenter;

public class TaskListFragment extends BaseLazyFragment<TaskListFragment, TaskListPresenter> implements PagerRefreshView.PagerRefreshListener {
    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;
    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;
    private TaskListAdapter adapter;
    private String date;

    public static TaskListFragment newInstance(String date) {
        TaskListFragment fragment = new TaskListFragment();
        Bundle args = new Bundle();
        args.putString("date", date);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadData() {
        // Sends the organisation id from the base class, the date, and the pager's current
        // position. The page argument of the callbacks is not used.
        presenter.loadPatrolTasks(getActivity(), getOrgInfo().getOrgId(), date, mPagerRefreshView.getCurrentPos());
    }

    @Override
    public void onRefresh(int page) {
        loadData();
    }

    @Override
    public void onLoadMore(int page) {
        loadData();
    }

    @Override
    public void initViews(View rootView) {
        date = getArguments().getString("date");
        adapter = new TaskListAdapter(R.layout.item_task_list, null);
        mPagerRefreshView.init(getActivity(), adapter, 1, "暂无巡查任务", R.mipmap.pic_zwnr, this);
        adapter.setOnItemClickListener((adapter, view, position) -> handleItemClick(adapter, view, position));
        // Loads right after setup, because lazyLoad below does nothing.
        loadData();
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public TaskListPresenter createPresenter() {
        return new TaskListPresenter();
    }

    public void finishLoading() {
        mPagerRefreshView.finishRefresh();
        mLoadingLayout.showContent();
    }

    public void showList(PagerBean<TaskListBean> data) {
        // The page count from the response goes to the pager together with the rows.
        mPagerRefreshView.setData(data.getList(), data.getPages());
        mLoadingLayout.showContent();
    }

    private void handleItemClick(BaseQuickAdapter adapter, View view, int pos) {
        TaskListBean bean = (TaskListBean) adapter.getData().get(pos);
        Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
        // The task's execute id is sent under the extra key "date".
        intent.putExtra("date", bean.getExecuteId());
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_list;
    }


}
